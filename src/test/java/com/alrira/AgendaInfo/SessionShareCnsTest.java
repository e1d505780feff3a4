/*
 * Checks the summit build end to end against the test backend: a login screen is reached through
 * the event picker by event code, after clearing any remembered login for that event id. One test
 * follows a session share from the agenda row's options, through the share dialog, to the system
 * chooser and its send intent. Two tests use the Presentations screen, where one ListView serves
 * every tab, to check loading by year and that a search keyword is cleared on a tab change. The
 * last test checks that sign-in is refused for a non key contact and for a key contact of another
 * conference.
 */
package com.alrira.AgendaInfo;

import static com.alrira.LoggedIn.alertShows;
import static com.alrira.LoggedIn.root;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alrira.AppTestBase;
import com.alrira.CNSPresentationsListActivity;
import com.alrira.LoggedIn;
import com.alrira.MenuPages;
import com.alrira.MenuTap;
import com.alrira.dashboard.DashboardActivity;
import com.alrira.events.EventListActivity;
import com.alrira.login.LoginActivity;
import com.alrira.model.StringsModel;
import com.alrira.pref.LoginPref;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import alrira.com.R;

/**
 * The CNSSummit build (-Dbuildtype=CNSSummit): only the summit's own conferences (the data's
 * PARTNERS30, conference 4258) and only key contacts get in; a session's options offer sharing.
 */
public class SessionShareCnsTest extends AppTestBase {

    /** Launcher → the event found by its code → its login screen, no login remembered. */
    static LoginActivity login(String code, String eventId, String name) {
        // The remembered login is removed before the picker runs, so the event opens with none
        // stored for this event id.
        LoginPref.removeLoginPrefs(RuntimeEnvironment.getApplication(), eventId);
        EventListActivity picker = LoggedIn.pickEvent(code, name);
        // nextScreen takes the picker's last started intent at once and asserts it is not null, so
        // the test first idles until the picker has actually started its next screen.
        idleUntil("the login screen", () -> LoggedIn.nextComponent(picker) != null);
        return nextScreen(picker, LoginActivity.class);
    }

    /**
     * Reaches the summit's own partners conference by its code, id and listed name.
     */
    static LoginActivity partnersLogin() {
        return login("PARTNERS30", "4258", "Alrira Summit 2030 Partners");
    }

    @Test
    public void aKeyContactSharesASessionFromTheAgenda() {
        // signIn returns whatever screen the login led to; the assert below requires the
        // dashboard.
        Activity after = LoggedIn.signIn(partnersLogin(), "david.okafor", "Cloud-2030");
        assertEquals(DashboardActivity.class, after.getClass());
        MenuTap.tap(root(after), "Agenda");
        AgendaNewActivity agenda = nextScreen(after, AgendaNewActivity.class);
        idleUntil("the sessions", () -> shows(root(agenda), "Opening Keynote: Events in 2030"));

        // The session's "more" control is found inside the agenda row that shows its title.
        AgendaNewActivityTest.row(agenda, "Scaling Event Platforms").findViewById(R.id.more).performClick();
        // The options dialog is built after the click, so the test waits for a dialog that already
        // holds the share control, not just any dialog.
        idleUntil("the session's options", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.share) != null);
        Dialog options = ShadowDialog.getLatestDialog();
        assertTrue(options.findViewById(R.id.share).isShown());
        options.findViewById(R.id.share).performClick();
        // The share dialog is recognised by its social media title, read from StringsModel so that
        // it matches the app's own text.
        idleUntil("the share dialog", () -> alertShows(StringsModel.getValue(StringsModel.share_on_social_media)));
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(shows(share.getWindow().getDecorView(), StringsModel.getValue(StringsModel.agenda_share_ln)));

        // shareOther starts the chooser from the agenda screen itself, which is why the started
        // intent is read from the agenda's shadow.
        share.findViewById(R.id.shareOther).performClick();
        Intent chooser = shadowOf(agenda).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent in EXTRA_INTENT, and the subject and text are
        // checked on that inner intent.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Scaling Event Platforms", send.getStringExtra(Intent.EXTRA_SUBJECT));
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        // The shared text opens with the title line, holds the start time and ends with the room
        // line, for example "Scaling Event Platforms\n…10:30…\nRoom 1"; the text itself is the
        // failure message.
        assertTrue(text, text.startsWith("Scaling Event Platforms\n") && text.contains("10:30") && text.endsWith("\nRoom 1"));
        // The share dialog has to close once the chooser is launched.
        assertTrue(!share.isShowing());
    }

    /** The dashboard's Presentations open the summit's own list: posters, presentations and videos by year. */
    @Test
    public void presentationsOpenTheSummitsListByYear() {
        // A partners key contact lands on the dashboard, so the cast holds.
        DashboardActivity home = (DashboardActivity) LoggedIn.signIn(partnersLogin(), "david.okafor", "Cloud-2030");
        CNSPresentationsListActivity list = MenuPages.open(home, "Presentations", CNSPresentationsListActivity.class);
        ListView rows = list.findViewById(R.id.list);
        // The year label reads "2030" once the summit's year has loaded, and only then are the
        // tabs tapped.
        TextView year = list.findViewById(R.id.ft_value);
        idleUntil("the year", () -> "2030".equals(year.getText().toString()));

        list.findViewById(R.id.presenView).performClick();
        // The presentations tab lists both session titles in the same ListView that every tab
        // fills.
        idleUntil("the session presentations", () -> MenuPages.listed(rows, "Events in 2030") && MenuPages.listed(rows, "Scaling Event Platforms"));
        list.findViewById(R.id.videosView).performClick();
        // The videos tab fills the same rows with the year's videos.
        idleUntil("the year's videos", () -> MenuPages.listed(rows, "Live captions demo"));
    }

    /** A keyword searched on one tab is dropped with its emptied box when another tab opens. */
    @Test
    public void aSearchedKeywordIsDroppedWhenTheTabChanges() {
        // The same key contact as in the share test, since only key contacts get past login.
        DashboardActivity home = (DashboardActivity) LoggedIn.signIn(partnersLogin(), "david.okafor", "Cloud-2030");
        CNSPresentationsListActivity list = MenuPages.open(home, "Presentations", CNSPresentationsListActivity.class);
        ListView rows = list.findViewById(R.id.list);
        // The screen opens on the tab the last one left; its list must arrive before another tab is chosen.
        idleUntil("the opening tab's list", () -> rows.getAdapter().getCount() > 0 || list.findViewById(R.id.nodataLayout).isShown());
        // The presentations tab is chosen explicitly, because the screen may open on another tab.
        list.findViewById(R.id.presenView).performClick();
        idleUntil("the session presentations", () -> MenuPages.listed(rows, "Events in 2030"));

        EditText keyword = list.findViewById(R.id.searchkeyword);
        keyword.setText("scaling");
        // The search runs on the keyboard's search action, not on each typed letter.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The filter must hide the keynote and keep the scaling session, which shows that the
        // search was applied.
        idleUntil("only the matching presentation", () -> !MenuPages.listed(rows, "Events in 2030") && MenuPages.listed(rows, "Scaling Event Platforms"));
        // Going to posters and back to presentations is the tab change that has to drop the
        // keyword.
        list.findViewById(R.id.posterView).performClick();
        list.findViewById(R.id.presenView).performClick();
        idleUntil("all the session presentations again", () -> MenuPages.listed(rows, "Events in 2030") && MenuPages.listed(rows, "Scaling Event Platforms"));
        // The box must be emptied along with the dropped filter.
        assertEquals("", keyword.getText().toString());
    }

    @Test
    public void onlyKeyContactsOfTheSummitsConferencesGetIn() {
        // Not a key contact: the server's restriction text.
        LoginActivity login = partnersLogin();
        ((TextView) login.findViewById(R.id.loginname)).setText(LoggedIn.USER);
        ((TextView) login.findViewById(R.id.loginpassword)).setText(LoggedIn.PASSWORD);
        // The default test user is not a key contact, so the server's restriction text is shown.
        login.findViewById(R.id.homeloginbutton).performClick();
        idleUntil("the refusal", () -> alertShows("This app is open to key contacts only."));
        // The refusal is closed before the second sign-in, so the next alert check reads the new
        // dialog.
        ShadowDialog.getLatestDialog().dismiss();

        // A key contact of another conference (SUMMIT30, 4500): not authorized.
        LoginActivity other = login(LoggedIn.EVENT_CODE, LoggedIn.EVENT_ID, LoggedIn.EVENT_NAME);
        ((TextView) other.findViewById(R.id.loginname)).setText("david.okafor");
        ((TextView) other.findViewById(R.id.loginpassword)).setText("Cloud-2030");
        // These credentials get in on the partners conference, but here the event picked is a
        // different conference.
        other.findViewById(R.id.homeloginbutton).performClick();
        // This refusal is the app's own not-authorized message for the conference, not the
        // server's key-contact text.
        idleUntil("the refusal", () -> alertShows(StringsModel.getValue(StringsModel.alert_not_authorized_to_access_conf)));
    }
}
