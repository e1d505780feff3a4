/*
 * Tests the single-event build, in which the launcher skips the picker. It finishes at setup and
 * hands straight to LoginActivity with the event's confId already selected. One test signs in and
 * waits for the dashboard's menu of that event. The other opens Speakers, logs out through the
 * drawer, and checks that it lands on the same event's login with no picker row, and that back
 * from there leaves the app. Before each test, @Before removes the event's saved login prefs.
 */
package com.alrira.events;

import static com.alrira.LoggedIn.root;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import com.alrira.AppTestBase;
import com.alrira.BaseActivity;
import com.alrira.LoggedIn;
import com.alrira.MenuTap;
import com.alrira.dashboard.DashboardActivity;
import com.alrira.login.LoginActivity;
import com.alrira.model.SelectedEventModel;
import com.alrira.model.UservaluesModel;
import com.alrira.pref.LoginPref;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import alrira.com.R;

/**
 * A single-event build (run with -Dres.overlay=src/single-event/res: is_single_event_app, the
 * event's confId 4500 and app type Online): the launcher opens that event's login, no picker.
 */
public class StartSingleEventTest extends AppTestBase {

    @Before
    public void forgetTheRememberedLogin() {
        // Runs before each test so that a sign-in stored by an earlier test cannot carry over into
        // this one.
        LoginPref.removeLoginPrefs(RuntimeEnvironment.getApplication(), LoggedIn.EVENT_ID);
    }

    @Test
    public void theLauncherOpensTheEventsLoginAndLoginReachesItsDashboard() {
        EventListActivity launcher = Robolectric.buildActivity(EventListActivity.class).setup().get();
        // At setup the launcher is already finishing, because it hands off to the login screen
        // instead of showing a list.
        assertTrue(launcher.isFinishing());
        LoginActivity login = nextScreen(launcher, LoginActivity.class);
        assertEquals(LoggedIn.EVENT_ID, SelectedEventModel.getConfId());

        Activity home = LoggedIn.signIn(login, LoggedIn.USER, LoggedIn.PASSWORD);
        // If this fails, the message names the screen that actually opened.
        assertTrue("after login: " + home.getClass().getSimpleName(), home instanceof DashboardActivity);
        assertEquals(LoggedIn.EVENT_ID, UservaluesModel.getLoginUserValues().getFkConferenceId());
        // The menu fills in after the dashboard opens, so the test waits until both entries show.
        idleUntil("the event's menu", () -> shows(root(home), "Agenda") && shows(root(home), "Attendees"));
    }

    @Test
    public void logoutReturnsToTheEventsLoginAndBackLeavesTheApp() {
        EventListActivity launcher = Robolectric.buildActivity(EventListActivity.class).setup().get();
        Activity home = LoggedIn.signIn(nextScreen(launcher, LoginActivity.class), LoggedIn.USER, LoggedIn.PASSWORD);
        MenuTap.tap(root(home), "Speakers");
        BaseActivity speakers = (BaseActivity) LoggedIn.next(home);
        ListView drawer = speakers.findViewById(R.id.menuListView);
        // The drawer's adapter and its items arrive after the screen opens, so the test waits for
        // both before it looks up positions.
        idleUntil("the drawer's menu", () -> drawer.getAdapter() != null && row(speakers, "Logout") >= 0);
        // A result of -1 from row means the drawer has no "Back to Events" entry.
        assertEquals("no way back to a picker", -1, row(speakers, "Back to Events"));
        int logout = row(speakers, "Logout");
        // performItemClick needs the row's view, its position and its id; all three come from the
        // adapter at the position that row returned, which already counts the header.
        drawer.performItemClick(drawer.getAdapter().getView(logout, null, drawer), logout, drawer.getItemIdAtPosition(logout));

        LoginActivity login = nextScreen(speakers, LoginActivity.class);
        // Logout clears the signed-in user's values but keeps the selected event, so the next
        // login screen belongs to the same event.
        assertNull(UservaluesModel.getLoginUserValues());
        assertEquals(LoggedIn.EVENT_ID, SelectedEventModel.getConfId());
        assertFalse(login.findViewById(R.id.diff_event_txt).isShown());
        login.onBackPressed();
        assertTrue(login.isFinishing());
        // No next activity was started after back, so finishing the login screen leaves the app.
        assertNull(LoggedIn.nextComponent(login));
    }

    /** The list position of the drawer's row with that title (after the drawer's header), or -1. */
    static int row(BaseActivity screen, String title) {
        for (int i = 0; i < screen.menuItems.size(); i++) {
            if (title.equals(screen.menuItems.get(i).getTitle())) {
                // Position 0 of the drawer list is its header, so item i sits at position i + 1.
                // For example, Logout at menuItems index 5 is list position 6.
                return i + 1;
            }
        }
        // A title that matches no item gives -1, which callers treat as the row being absent.
        return -1;
    }
}
