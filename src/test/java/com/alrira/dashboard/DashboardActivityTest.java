/*
 * Covers the dashboard after login: the menu grid and its sponsor banners, menus that show a
 * splash before their links or text, the happening-now dialog, the list-style dashboard's photo
 * upload, the help icon of locked polls, and a grid in a very short window. Tests move between
 * screens with nextScreen and Utils.menuItemsClick, advance time with the wait helper on the main
 * looper, and check side effects as StandInData rows. Some assertions read static fields the app
 * sets, such as FloorPlan.pdf, People.contextParam and DashboardActivity.mCurSessions, and the
 * class has no @After hook, so each test that writes data resets it at its own end.
 */
package com.alrira.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.ViewFlipper;

import com.alrira.AboutThisApp;
import com.alrira.AppTestBase;
import com.alrira.ConfUrlsActivity;
import com.alrira.FloorPlan;
import com.alrira.LoggedIn;
import com.alrira.MenuSplashActivity;
import com.alrira.MenuTap;
import com.alrira.People;
import com.alrira.StandInData;
import com.alrira.dialog.CurrentSessionsDialog;
import com.alrira.model.UservaluesModel;
import com.alrira.service.DownloadSponsorImagesService;
import com.alrira.utils.Utils;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import alrira.com.R;

/** The dashboard after login: the menu grid, the sponsor banners, the menus' screens with their drawer and footer. */
public class DashboardActivityTest extends AppTestBase {

    /** Lets the main looper's clock run on, as the screens' timers need. */
    static void wait(Duration time) {
        // idleFor moves the main looper's clock forward and runs every message due within that
        // time, so delayed posts fire without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    @Test
    public void showsTheMenusAndFlipsTheSponsorBannersOnceDownloaded() throws Exception {
        DashboardActivity home = LoggedIn.asAna();
        View root = LoggedIn.root(home);
        assertTrue(shows(root, "Agenda") && shows(root, "Attendees"));

        // the settings' parse started the banner download; run it as the platform would
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // Started services are queued in the order they were started; this drains other ones until
        // the banner download intent turns up, leaving null if the queue runs out first.
        while (download != null && !download.getComponent().getClassName().equals(DownloadSponsorImagesService.class.getName())) {
            download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        assertNotNull("the banner download was not started", download);
        // Robolectric only records started services, so the service is built from the captured
        // intent and its start command is run directly.
        Robolectric.buildService(DownloadSponsorImagesService.class, download).create().startCommand(0, 1);

        ViewFlipper banners = home.findViewById(R.id.sponsorFlipper1);
        // Each poll moves the clock three seconds so downloads and the flipper's timed work can go
        // on; two children means both banners were added.
        idleUntil("both banners in the flipper", () -> {
            wait(Duration.ofSeconds(3));
            return banners.getChildCount() == 2;
        });
        assertEquals(View.VISIBLE, home.findViewById(R.id.sponsorFlipper_layout1).getVisibility());
        assertTrue(banners.isFlipping());

        // Which banner is current depends on how far the flipper has turned, so either sponsor's
        // link is accepted in FloorPlan.pdf.
        banners.getCurrentView().performClick();
        assertTrue(FloorPlan.pdf.equals("https://northwind.example") || FloorPlan.pdf.equals("https://harbor.example"));
        nextScreen(home, FloorPlan.class);
        // the sponsor's tap is tracked
        idleUntil("the tap tracked", () -> StandInData.row("trackViews", "EntityType", "Sponsor", "EntityId", FloorPlan.pdf, "ViewerId", "1001") != null);
        // Reset here because the class has no @After hook; the tracked tap would otherwise stay in
        // the data for later tests.
        StandInData.reset();
    }

    @Test
    public void aMenuWithASplashShowsItOnceThenItsLinks() {
        DashboardActivity home = LoggedIn.asAna();
        // a later page of the grid; the grid's tap makes this call
        Utils.menuItemsClick(home, UservaluesModel.getMenuByTitle("Venue Info"));
        // The menu opens its splash first; after three seconds of looper time the splash is
        // expected to start the links screen.
        MenuSplashActivity splash = nextScreen(home, MenuSplashActivity.class);
        wait(Duration.ofSeconds(3));
        idleUntil("the menu's links", () -> shadowOf(splash).peekNextStartedActivity() != null);
        ConfUrlsActivity links = nextScreen(splash, ConfUrlsActivity.class);
        ListView list = links.findViewById(R.id.list);
        // The event's three links: index 0 opens a web page, index 1 the opening-hours text, index
        // 2 has no address.
        assertEquals(3, list.getAdapter().getCount());
        // a link the event left empty shows the app's message
        list.getAdapter().getView(2, null, list).performClick();
        assertEquals("Parking url not found.", ShadowToast.getTextOfLatestToast());
        // getView builds a fresh row for position 1, carrying its own click handler, which opens
        // the text page.
        View hours = list.getAdapter().getView(1, null, list);
        assertTrue(shows(hours, "Opening Hours"));
        hours.performClick();
        AboutThisApp about = nextScreen(links, AboutThisApp.class);
        assertTrue(shows(LoggedIn.root(about), "Opening Hours"));
        // The text page renders HTML through loadDataWithBaseURL, so the shadow's last loaded data
        // is searched for a phrase of it.
        assertTrue(shadowOf((WebView) about.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data.contains("north entrance"));

        // The first link opens in FloorPlan, which receives its address through the static
        // FloorPlan.pdf.
        list.getAdapter().getView(0, null, list).performClick();
        nextScreen(links, FloorPlan.class);
        assertEquals("https://eventapp.example/summit/index.html", FloorPlan.pdf);

        // the links screen's drawer opens the other modules
        ListView drawer = links.findViewById(R.id.menuListView);
        int speakers = -1;
        // The loop stops at the first match; speakers stays -1 when the drawer has no Speakers
        // entry.
        for (int i = 0; i < drawer.getAdapter().getCount() && speakers < 0; i++) {
            if (shows(drawer.getAdapter().getView(i, null, drawer), "Speakers")) {
                speakers = i;
            }
        }
        // The check needs an index above 0, so Speakers must not be the drawer's first entry.
        assertTrue("the drawer lists no Speakers", speakers > 0);
        // performItemClick calls the drawer's item listener directly with the found position as
        // both position and id.
        drawer.performItemClick(null, speakers, speakers);
        // People reads its mode from the static contextParam, which the drawer's Speakers entry
        // sets to speaker before starting it.
        assertEquals("speaker", People.contextParam);
        assertEquals(People.class.getName(), shadowOf(links).getNextStartedActivity().getComponent().getClassName());

        // the splash's display count is one: the second visit goes straight to the links
        Utils.menuItemsClick(home, UservaluesModel.getMenuByTitle("Venue Info"));
        // With the splash already shown once, the dashboard itself starts the links screen, so its
        // own started intent is awaited.
        idleUntil("the links again", () -> shadowOf(home).peekNextStartedActivity() != null);
        nextScreen(home, ConfUrlsActivity.class);
    }

    @Test
    public void aMenuWithOneTextShowsItWithTheFooter() {
        DashboardActivity home = LoggedIn.asAna();
        // a later page of the grid; the grid's tap makes this call
        Utils.menuItemsClick(home, UservaluesModel.getMenuByTitle("Wi-Fi"));
        MenuSplashActivity splash = nextScreen(home, MenuSplashActivity.class);
        wait(Duration.ofSeconds(3));
        idleUntil("the text", () -> shadowOf(splash).peekNextStartedActivity() != null);
        AboutThisApp wifi = nextScreen(splash, AboutThisApp.class);
        // The menu's single text is shown directly in AboutThisApp, after its splash.
        assertTrue(shows(LoggedIn.root(wifi), "password: keynote2030"));
        // The footer is a fragment tagged FRAGMENT_FOOTER; its Home entry is expected to start the
        // dashboard again.
        assertNotNull(wifi.getSupportFragmentManager().findFragmentByTag("FRAGMENT_FOOTER"));
        assertTrue(shows(wifi.findViewById(R.id.footer_profiles), "Home"));
        MenuTap.tap(wifi.findViewById(R.id.footer_profiles), "Home");
        assertEquals(DashboardActivity.class.getName(), shadowOf(wifi).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void happeningNowListsTheSessionsStillToCome() throws Exception {
        // the stand-in's clock on the event's first morning (a reset of its store)
        HttpURLConnection clock = (HttpURLConnection) new URL("http://" + System.getProperty("standin.host", "127.0.0.1")
                + "/standin/now?at=2030-06-10T10:40").openConnection();
        // A POST sets the service's clock; any answer but 200 fails the test before the app reads
        // the sessions.
        clock.setRequestMethod("POST");
        assertEquals(200, clock.getResponseCode());
        DashboardActivity home = LoggedIn.asAna();
        // mCurSessions is a static list the dashboard fills once the current sessions arrive, so
        // it is polled until it is not empty.
        idleUntil("the current sessions", () -> DashboardActivity.mCurSessions.size() > 0);
        assertEquals("Scaling Event Platforms", DashboardActivity.mCurSessions.get(0).getTitle());

        home.findViewById(R.id.happeningBtn).performClick();
        CurrentSessionsDialog now = nextScreen(home, CurrentSessionsDialog.class);
        // grouped by their hour, the first hour open
        idleUntil("the sessions", () -> shows(LoggedIn.root(now), "Scaling Event Platforms"));
        // A session that has already started is left out; only sessions still to come are listed.
        assertTrue(!shows(LoggedIn.root(now), "Opening Keynote"));
        ExpandableListView hours = now.findViewById(R.id.expandableList);
        // At least three hour groups are expected in the expandable list.
        assertTrue(hours.getExpandableListAdapter().getGroupCount() >= 3);
        StandInData.reset();
    }

    @Test
    public void theListDashboardUploadsMyPhoto() throws Exception {
        LoggedIn.asAna();
        // an event whose menus show as a list (setting 51, as the app stores it)
        com.alrira.utils.ConfPrefData.setDashboardType(RuntimeEnvironment.getApplication(), "List");
        // The dashboard is built directly with isFromLogin set, rather than through the login
        // again, so the stored layout takes effect.
        DashboardActivity home = Robolectric.buildActivity(DashboardActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DashboardActivity.class).putExtra("isFromLogin", true)).setup().visible().get();
        assertTrue(shows(home.findViewById(R.id.relativeHeader), "Ana Silva"));
        home.findViewById(R.id.userimage).performClick();
        // The photo tap starts the upload screen for a result; its intent is kept so that screen
        // can be built here and its result fed back.
        Intent asked = shadowOf(home).getNextStartedActivityForResult().intent;
        com.alrira.ImageUploadActivity upload = Robolectric.buildActivity(com.alrira.ImageUploadActivity.class, asked).setup().visible().get();

        // a photo picked from the gallery
        pickPhoto(upload, "me.png");
        // Picking a photo must finish the upload screen, which has then set its result.
        assertTrue(upload.isFinishing());

        // receiveResult hands the upload screen's result code and intent to the dashboard's
        // onActivityResult.
        shadowOf(home).receiveResult(asked, shadowOf(upload).getResultCode(), shadowOf(upload).getResultIntent());
        // The person row's PhotoGuid starts empty and is set once the photo is stored.
        idleUntil("the photo stored", () -> !StandInData.row("people", "UserId", "1001").get("PhotoGuid").getAsString().isEmpty());
        idleUntil("the stored photo shown", () -> DashboardActivity.userPhoto != null);
        StandInData.reset();
    }

    @Test
    public void theHelpIconOfLockedPollsExplainsThePasscode() {
        com.alrira.PollingActivity polls = com.alrira.MenuPages.open("Polls", com.alrira.PollingActivity.class);
        android.widget.TextView help = polls.findViewById(R.id.help_text);
        idleUntil("the passcode help", help::isShown);
        // The x coordinate of the centre of the right compound drawable (index 2 of
        // getCompoundDrawables): the view's right edge, minus its right padding, minus half the
        // drawable's width. With a right edge of 300 px, padding of 10 px and a 40 px icon, x =
        // 300 - 10 - 20 = 270.
        int x = help.getRight() - help.getPaddingRight() - help.getCompoundDrawables()[2].getBounds().width() / 2;
        // A single ACTION_DOWN at that point, halfway down the view, is expected to open the help.
        help.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, x, help.getHeight() / 2f, 0));
        com.alrira.AlriraHelpAlert alert = nextScreen(polls, com.alrira.AlriraHelpAlert.class);
        assertTrue(shows(LoggedIn.root(alert), "Polls"));
        // Only the first 20 characters of the help string are checked in the alert's text.
        assertTrue(shows(alert.findViewById(R.id.help_text),
                com.alrira.model.StringsModel.getStrings().optString(com.alrira.model.StringsModel.help_unlock_polls).substring(0, 20)));
    }

    /** A window whose menu grid is shorter than one row (split screen): the grid shows a row a page and turns its pages. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h280dp-xhdpi")
    public void aGridShorterThanARowShowsARowAPage() {
        DashboardActivity home = LoggedIn.asAna();
        assertTrue(shows(LoggedIn.root(home), "Agenda"));
        androidx.viewpager.widget.ViewPager grid = home.findViewById(R.id.menuGrid);
        // Moving to page 1 must succeed, so with a row a page the grid needs at least two pages.
        grid.setCurrentItem(1);
        assertEquals(1, grid.getCurrentItem());
    }
}
