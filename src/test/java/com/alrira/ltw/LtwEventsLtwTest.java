/*
 * Exercises the LTW build from its login onward. myEvents signs the data file's user in and waits
 * for the events screen, and each test opens an event and checks where it leads: a page in the web
 * view or a screen of the app. Pages are checked by the web view's last loaded address, and app
 * screens by MenuTap.open and by the values left in the selected-event and header models. A
 * private helper and row walk the side menu to the sponsors screen for the toolbar tests.
 */
package com.alrira.ltw;

import static com.alrira.LoggedIn.alertShows;
import static com.alrira.LoggedIn.root;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.alrira.AppTestBase;
import com.alrira.BaseActivity;
import com.alrira.LoggedIn;
import com.alrira.MenuTap;
import com.alrira.StandInData;
import com.alrira.dashboard.DashboardActivity;
import com.alrira.login.LoginActivity;
import com.alrira.model.HeaderValuesModel;
import com.alrira.notifications.NotificationActivity;
import com.alrira.sponsors.SponsorsActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import alrira.com.R;

/**
 * The LTW build (-Dbuildtype=LTW): its login, the list of the person's events, an event opened in
 * the portal's web view or into the app, and the choice among TechXLR8's events.
 */
public class LtwEventsLtwTest extends AppTestBase {

    /** Launcher → the event → the LTW login as ana.silva → her events. */
    static LtwEventsActivty myEvents() {
        // In this build a successful sign-in opens the events screen, which the cast relies on;
        // waiting for a known tile makes sure the list has loaded.
        LtwEventsActivty events = (LtwEventsActivty) LoggedIn.signIn(LoggedIn.atLogin(), LoggedIn.USER, LoggedIn.PASSWORD);
        idleUntil("her events", () -> shows(root(events), "TechXLR8 London"));
        return events;
    }

    @Test
    public void loginOpensThePersonsEventsWithAPortalSession() {
        LtwEventsActivty events = myEvents();
        assertTrue(shows(root(events), "Main Summit") && shows(root(events), "Design Day"));
        assertFalse(shows(root(events), "No events found."));
        // The portal token the app saved must equal the one in the person's portalSessions row.
        assertEquals(StandInData.row("portalSessions", "PersonId", "1001").get("LTWtoken").getAsString(),
                LTWLoginData.getToken(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void aWrongPasswordShowsTheMessageAndForgotPasswordOpensThePortalPage() {
        LoginActivity login = LoggedIn.atLogin();
        ((TextView) login.findViewById(R.id.loginname)).setText(LoggedIn.USER);
        ((TextView) login.findViewById(R.id.loginpassword)).setText("summit#2030");
        login.findViewById(R.id.homeloginbutton).performClick();
        idleUntil("the refusal", () -> alertShows("Invalid username or password."));
        // The refusal alert is dismissed before the forgot-password button is pressed.
        ShadowDialog.getLatestDialog().dismiss();

        login.findViewById(R.id.retriveloginbutton).performClick();
        WebviewLTW page = MenuTap.open(login, WebviewLTW.class);
        assertTrue(shows(root(page), "Forgot password?"));
        assertEquals("https://account-portal.example/account/forgotten-password", shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void anEventWithAPageOpensItInThePortalView() {
        LtwEventsActivty events = myEvents();
        MenuTap.tap(root(events), "Design Day");
        WebviewLTW page = MenuTap.open(events, WebviewLTW.class);
        assertTrue(shows(root(page), "Design Day"));
        // An event with a page opens the web view at that page's address.
        assertEquals("https://eventportal.example/design-day", shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void anEventWithoutAPageOpensIntoTheApp() {
        LtwEventsActivty events = myEvents();
        MenuTap.tap(root(events), "Main Summit");
        // no default screen in the settings: the first menu item (Notifications)
        MenuTap.open(events, NotificationActivity.class);
        assertEquals("Main Summit", SelectedSubconfModel_LTW.getSelSubConfBo().name);
        // Opening the event into the app leaves it in the selected-event model and its id, here 1,
        // in the header values.
        assertEquals("1", HeaderValuesModel.getInstance().SUB_CONF_ID_LTW);
    }

    @Test
    public void theTechXlr8TileListsItsEventsAndOpensTheirPages() {
        LtwEventsActivty events = myEvents();
        MenuTap.tap(root(events), "TechXLR8");
        // This tile opens a list of its own events rather than a page.
        TechxlrEventsActivty techXlr8 = MenuTap.open(events, TechxlrEventsActivty.class);
        idleUntil("its events", () -> shows(root(techXlr8), "IoT World"));
        assertTrue(shows(root(techXlr8), "5G World"));
        MenuTap.tap(root(techXlr8), "IoT World");
        WebviewLTW page = MenuTap.open(techXlr8, WebviewLTW.class);
        assertEquals("https://eventportal.example/techxlr8/iot-world", shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void techXlr8sEventsAreChosenInItsSponsors() {
        SponsorsActivity sponsors = techXlr8LondonsSponsors();
        // the toolbar's filter: TechXLR8's events that list sponsors
        assertTrue(((Toolbar) sponsors.findViewById(R.id.toolbar)).getMenu().findItem(R.id.searchButton).isVisible());
        shadowOf(sponsors).clickMenuItem(R.id.searchButton);
        android.app.Dialog choice = ShadowDialog.getLatestDialog();
        // The filter opens the multi-event choice dialog, whose events load after it shows.
        assertTrue(choice instanceof LTWMultiSubConfDialog);
        idleUntil("TechXLR8's events", () -> shows(choice.getWindow().getDecorView(), "5G World"));
        MenuTap.tap(choice.getWindow().getDecorView(), "IoT World");
        // Tapping a choice sets the header's event id to that event's id, here 32, and the
        // sponsors screen shows the chosen name.
        assertEquals("32", HeaderValuesModel.getInstance().SUB_CONF_ID_LTW);
        assertTrue(shows(root(sponsors), "IoT World"));
    }

    @Test
    public void homeOpensTheEventsAndLeavesNoDashboardBehind() {
        SponsorsActivity sponsors = techXlr8LondonsSponsors();
        // the toolbar's home: the LTW build's home is the person's events
        shadowOf(sponsors).clickMenuItem(R.id.homeButton);
        DashboardActivity home = MenuTap.open(sponsors, DashboardActivity.class);
        MenuTap.open(home, LtwEventsActivty.class);
        // The dashboard opened by home at once starts the events screen and finishes itself.
        assertTrue(home.isFinishing());
    }

    /** My events → TechXLR8 London → the side menu's Sponsors (the list's first row is its header). */
    private static SponsorsActivity techXlr8LondonsSponsors() {
        LtwEventsActivty events = myEvents();
        MenuTap.tap(root(events), "TechXLR8 London");
        // With no default screen set, the event opens on its first menu item, notifications.
        NotificationActivity first = MenuTap.open(events, NotificationActivity.class);
        ListView menu = first.findViewById(R.id.menuListView);
        // row returns -1 until the menu items load, so the wait also needs a Sponsors row past the
        // header.
        idleUntil("the side menu", () -> menu.getAdapter() != null && row(first, "Sponsors") > 0);
        int row = row(first, "Sponsors");
        // The tap is simulated with the row's own view, position and id.
        menu.performItemClick(menu.getAdapter().getView(row, null, menu), row, menu.getItemIdAtPosition(row));
        SponsorsActivity sponsors = MenuTap.open(first, SponsorsActivity.class);
        return sponsors;
    }

    /** The side menu's row of the menu item with the given title (after the menu's header), or -1. */
    static int row(BaseActivity screen, String title) {
        for (int i = 0; i < screen.menuItems.size(); i++) {
            if (title.equals(screen.menuItems.get(i).getTitle())) {
                // The position is offset by one for the header row; the first title that matches
                // wins.
                return i + 1;
            }
        }
        return -1;
    }
}
