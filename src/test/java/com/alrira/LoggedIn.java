package com.alrira;

import static com.alrira.AppTestBase.idleUntil;
import static com.alrira.AppTestBase.nextScreen;
import static com.alrira.AppTestBase.shows;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrira.dashboard.DashboardActivity;
import com.alrira.db.EventsDatabase;
import com.alrira.events.EventListActivity;
import com.alrira.login.LoginActivity;
import com.alrira.model.SelectedEventModel;
import com.alrira.pref.LoginPref;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import alrira.com.R;

/**
 * Logs in through the program's own path, for tests that start from a logged-in state:
 * EventListActivity (launcher) → the event found by its code SUMMIT30 → LoginActivity → user name and
 * password of the data file's user → the screens the program opens after login → DashboardActivity.
 * The whole chain runs (ana.silva goes from login straight to the dashboard: terms agreed, no one-time
 * password, no splash, survey or interests pending). LoginActivity's notification-permission request
 * (an intent without a component) is skipped.
 * <p>
 * {@code DashboardActivity home = LoggedIn.asAna();} — each call runs the whole path again (within one
 * test the app's stored login and the stand-in's store carry on from earlier calls).
 */
public final class LoggedIn {

    public static final String EVENT_CODE = "SUMMIT30";
    public static final String EVENT_ID = "4500";
    public static final String EVENT_NAME = "Alrira Summit 2030";
    public static final String USER = "ana.silva";
    public static final String PASSWORD = "Summit#2030";

    private LoggedIn() {
    }

    /**
     * Launcher → find the event by its code → pick it → the login screen, waiting for the user: a login
     * remembered by an earlier test is forgotten first (remember me is checked by default, and a
     * remembered login signs in by itself).
     */
    public static LoginActivity atLogin() {
        LoginPref.removeLoginPrefs(RuntimeEnvironment.getApplication(), EVENT_ID);
        return openEvent();
    }

    /** Launcher → the event found by its code → the login screen. */
    public static LoginActivity openEvent() {
        EventListActivity picker = pickEvent(EVENT_CODE, EVENT_NAME);
        idleUntil("the login screen", () -> nextComponent(picker) != null);
        LoginActivity login = nextScreen(picker, LoginActivity.class);
        // A saved event the launcher opened by itself as the pick went on starts the login screen a second
        // time (CLEAR_TOP): as on a device, one login screen shows.
        while (nextComponent(picker) != null && nextComponent(picker).getComponent().getClassName().equals(LoginActivity.class.getName())) {
            shadowOf(picker).getNextStartedActivity();
        }
        return login;
    }

    /**
     * Launcher → the event found by its code is picked, as a user does; returns the launcher. Where
     * events are already saved (the events database outlives a test), the launcher may open a single
     * one by itself, or the picked event joins the saved ones and its row is tapped.
     */
    public static EventListActivity pickEvent(String code, String name) {
        EventListActivity picker = launcher(Robolectric.buildActivity(EventListActivity.class), code);
        if (nextComponent(picker) != null && !name.equals(SelectedEventModel.getSelEvent().confName)) {
            // it opened the single saved event, another one: back from its login to the list
            shadowOf(picker).getNextStartedActivity();
            picker = launcher(Robolectric.buildActivity(EventListActivity.class, new Intent(picker, EventListActivity.class)
                    .putExtra("isBackClicked", true)), code);
        }
        EventListActivity shown = picker;
        if (nextComponent(shown) == null) {
            pickSuggestion(shown, 0);
            idleUntil("the event opened or saved", () -> nextComponent(shown) != null || promptFor(name)
                    || (suggestions(shown) == null && savedRow(shown, name) != null));
            if (nextComponent(shown) == null && !promptFor(name)) {
                if (dialogShowing()) {
                    // the access code prompt of the saved event the launcher opened by itself
                    org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
                }
                savedRow(shown, name).findViewById(R.id.mainlayout).performClick();
            }
        }
        return shown;
    }

    /** Starts the launcher and types the code; returns once it suggests events or opened one by itself. */
    static EventListActivity launcher(ActivityController<EventListActivity> start, String code) {
        // With one saved event the launcher opens it (or asks its access code) by itself once it has read it; that may come after a pick.
        boolean opensSaved = EventsDatabase.getInstance(RuntimeEnvironment.getApplication()).eventsDao().getAllEventsConfIds().size() == 1;
        EventListActivity picker = start.setup().visible().get();
        if (opensSaved && !picker.getIntent().getBooleanExtra("isBackClicked", false)) {
            idleUntil("the saved event opened", () -> nextComponent(picker) != null || dialogShowing());
        }
        ((EditText) picker.findViewById(R.id.eventEditText)).setText(code);
        idleUntil("the event among the suggestions", () -> nextComponent(picker) != null || suggestions(picker) != null);
        return picker;
    }

    /** Whether the launcher asks for the access code of the named event. */
    static boolean promptFor(String name) {
        return dialogShowing() && name.equals(SelectedEventModel.getSelEvent().confName);
    }

    /** Whether the launcher asks for an event's access code. */
    static boolean dialogShowing() {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.pwdEdit) != null;
    }

    /** The row of the launcher's saved events ("My Events") with the given title, or null. */
    public static View savedRow(Activity picker, String title) {
        RecyclerView saved = picker.findViewById(R.id.eventsList);
        for (int i = 0; saved != null && saved.isShown() && i < saved.getChildCount(); i++) {
            TextView name = saved.getChildAt(i).findViewById(R.id.evnttitle);
            if (name != null && name.getText().toString().equals(title)) {
                return saved.getChildAt(i);
            }
        }
        return null;
    }

    /** The suggestion list the picker shows, or null. */
    public static ListView suggestions(Activity picker) {
        for (int id : new int[] {R.id.auto_list_init, R.id.auto_list}) {
            ListView list = picker.findViewById(id);
            if (list != null && list.isShown() && list.getAdapter() != null && list.getAdapter().getCount() > 0) {
                return list;
            }
        }
        return null;
    }

    /** Taps "add" on the given row of the visible suggestion list, as a user does. */
    public static void pickSuggestion(Activity picker, int position) {
        ListView list = suggestions(picker);
        assertNotNull("no suggestion list is shown", list);
        list.getAdapter().getView(position, null, list).findViewById(R.id.add).performClick();
    }

    /** Types the user name and password and taps the login button; returns the screen the login screen started next. */
    public static Activity signIn(LoginActivity login, String user, String password) {
        ((EditText) login.findViewById(R.id.loginname)).setText(user);
        ((EditText) login.findViewById(R.id.loginpassword)).setText(password);
        login.findViewById(R.id.homeloginbutton).performClick();
        return next(login);
    }

    /** Waits for the next screen the activity starts and starts it, whatever its class. */
    public static Activity next(Activity from) {
        idleUntil("the screen after " + from.getClass().getSimpleName(), () -> {
            Intent started = nextComponent(from);
            if (started != null && started.getComponent().getClassName().equals(from.getClass().getName())) {
                // the launcher's late second start of this screen (a saved event it opened by itself): one shows
                shadowOf(from).getNextStartedActivity();
                return false;
            }
            return started != null;
        });
        try {
            return nextScreen(from, Class.forName(nextComponent(from).getComponent().getClassName()).asSubclass(Activity.class));
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The next screen the activity started, skipping intents without a component (e.g. a system
     * settings page); null while none.
     */
    public static Intent nextComponent(Activity from) {
        Intent next;
        while ((next = shadowOf(from).peekNextStartedActivity()) != null && next.getComponent() == null) {
            System.out.println("LoggedIn: " + from.getClass().getSimpleName() + " started " + shadowOf(from).getNextStartedActivity());
        }
        return next;
    }

    /**
     * Launcher → another event of the data file, found by its code (a login it remembers forgotten first) →
     * signed in as the given user; returns the screen the program opens after login.
     */
    public static Activity signInTo(String eventId, String code, String name, String user, String password) {
        LoginPref.removeLoginPrefs(RuntimeEnvironment.getApplication(), eventId);
        EventListActivity picker = pickEvent(code, name);
        idleUntil("the login screen", () -> nextComponent(picker) != null);
        return signIn(nextScreen(picker, LoginActivity.class), user, password);
    }

    /** Logs in as the data file's user ana.silva and returns the dashboard. */
    public static DashboardActivity asAna() {
        return as(USER, PASSWORD);
    }

    /** Logs in as the given user and follows the program's screens after login to the dashboard. */
    public static DashboardActivity as(String user, String password) {
        Activity screen = signIn(atLogin(), user, password);
        assertNotNull(screen);
        if (!(screen instanceof DashboardActivity)) {
            fail("after login the program opened " + screen.getClass().getSimpleName() + ", not the dashboard");
        }
        return (DashboardActivity) screen;
    }

    /** Whether the latest dialog is showing and shows the text (e.g. the app's alert). */
    public static boolean alertShows(String text) {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && shows(dialog.getWindow().getDecorView(), text);
    }

    /** The root view of a screen, for {@link AppTestBase#shows}. */
    public static View root(Activity screen) {
        return screen.getWindow().getDecorView();
    }
}
