/*
 * Robolectric tests of the event picker. The first test picks an event that needs an access code
 * and types codes into its prompt dialog: a wrong code raises an alert and keeps the prompt open,
 * and the right code closes it and stores a per-event flag in the default shared preferences. The
 * second test goes back from the login screen to the picker, turns on edit mode, removes the saved
 * event through its confirm alert, and checks that the events database no longer lists confId
 * 4500. Screens load in the background, so each step waits with idleUntil before it touches views.
 */
package com.alrira.events;

import static com.alrira.LoggedIn.alertShows;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.EditText;

import com.alrira.AppTestBase;
import com.alrira.LoggedIn;
import com.alrira.MenuTap;
import com.alrira.db.EventsDatabase;
import com.alrira.login.LoginActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import alrira.com.R;

/** The launcher's event picker: an event with an access code, and removing a saved event. */
public class EventPickerTest extends AppTestBase {

    @Test
    public void anEventWithAnAccessCodeOpensOnlyWithTheRightCode() {
        EventListActivity picker = LoggedIn.pickEvent("HYBRID30", "Alrira Summit 2030 Hybrid");
        // The prompt counts only once the latest dialog is showing and holds the pwdEdit field, so
        // a showing dialog without that field is not mistaken for it.
        idleUntil("the access code prompt", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.pwdEdit) != null);
        Dialog prompt = ShadowDialog.getLatestDialog();
        EditText code = prompt.findViewById(R.id.pwdEdit);

        // SUMMIT30 is not the code HYBRID30 that was passed to pickEvent, so verify must refuse
        // it.
        code.setText("SUMMIT30");
        prompt.findViewById(R.id.verify).performClick();
        assertTrue(alertShows("Please enter a valid access code"));
        assertTrue(prompt.isShowing());

        code.setText("HYBRID30");
        prompt.findViewById(R.id.verify).performClick();
        assertFalse(prompt.isShowing());
        // The key is "ISEVENTLOGIN" followed by the event's code, for example
        // ISEVENTLOGINHYBRID30; the default of false makes an unset key fail the assertion.
        assertTrue(android.preference.PreferenceManager.getDefaultSharedPreferences(picker).getBoolean("ISEVENTLOGIN" + "HYBRID30", false));
    }

    @Test
    public void aSavedEventIsRemoved() {
        LoginActivity login = LoggedIn.atLogin();
        login.onBackPressed();
        EventListActivity picker = nextScreen(login, EventListActivity.class);
        idleUntil("the saved event", () -> LoggedIn.savedRow(picker, LoggedIn.EVENT_NAME) != null);

        // The eventedit menu item reveals each row's minimise control, so the test waits until
        // that control is shown before it clicks it.
        shadowOf(picker).clickMenuItem(R.id.eventedit);
        idleUntil("the remove control", () -> LoggedIn.savedRow(picker, LoggedIn.EVENT_NAME).findViewById(R.id.minimise).isShown());
        LoggedIn.savedRow(picker, LoggedIn.EVENT_NAME).findViewById(R.id.minimise).performClick();
        assertTrue(alertShows("Remove this event from your list?"));
        // The confirm alert is answered by tapping the view that shows "Yes" in the dialog's
        // window.
        MenuTap.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Yes");

        idleUntil("the event gone", () -> LoggedIn.savedRow(picker, LoggedIn.EVENT_NAME) == null);
        // The saved row is gone from the list; this also checks that its confId is no longer
        // stored.
        assertFalse(EventsDatabase.getInstance(RuntimeEnvironment.getApplication()).eventsDao().getAllEventsConfIds().contains(4500));
    }
}
