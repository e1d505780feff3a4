package com.renveLia;

import static com.alrira.MenuTap.tap;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import android.os.Looper;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;

import com.alrira.AppTestBase;
import com.alrira.LoggedIn;
import com.alrira.Room.Repository.JRepository;
import com.alrira.db.EventsDatabase;
import com.alrira.events.EventListActivity;
import com.alrira.model.StringsModel;
import com.renveLia.agenda.AgendaOfflineActivity;
import com.renveLia.litedashboard.LiteDashboardActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import alrira.com.R;

/**
 * The offline / hybrid / lite mode: the launcher's event picker opens an event whose type is
 * Hybrid, Offline or Lite (HYBRID30, OFFLINE30, LITE30 in the data file), asks its access code and
 * its terms, signs in with the service account and downloads the event into the Room database.
 */
public class OfflineModeTest extends AppTestBase {

    /**
     * Finds the event by its code in the launcher of a fresh install (the events database outlives
     * a test, and the launcher opens a lone saved event by itself) and picks it; the access code
     * prompt opens.
     */
    static EventListActivity pickEvent(String code, String name) {
        EventsDatabase.getInstance(RuntimeEnvironment.getApplication()).eventsDao().deleteAll();
        EventListActivity picker = Robolectric.buildActivity(EventListActivity.class).setup().visible().get();
        ((EditText) picker.findViewById(R.id.eventEditText)).setText(code);
        idleUntil("the event among the suggestions", () -> LoggedIn.suggestions(picker) != null
                && shows(LoggedIn.suggestions(picker), name));
        LoggedIn.pickSuggestion(picker, 0);
        idleUntil("the access code prompt", OfflineModeTest::prompted);
        return picker;
    }

    static boolean prompted() {
        return latest().isShowing() && latest().findViewById(R.id.pwdEdit) != null;
    }

    static Dialog latest() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null ? d : new Dialog(org.robolectric.RuntimeEnvironment.getApplication());
    }

    static void enterAccessCode(String code) {
        Dialog prompt = latest();
        ((EditText) prompt.findViewById(R.id.pwdEdit)).setText(code);
        prompt.findViewById(R.id.verify).performClick();
    }

    /** Picks the event, enters its code and accepts its terms; returns the picker. */
    static EventListActivity openEvent(String code, String name) {
        EventListActivity picker = pickEvent(code, name);
        enterAccessCode(code);
        idleUntil("the terms", () -> latest().findViewById(R.id.acceptBtn) != null);
        latest().findViewById(R.id.acceptBtn).performClick();
        idleUntil("the next screen", () -> shadowOf(picker).peekNextStartedActivity() != null);
        return picker;
    }

    /** The screen the event opens with: its dashboard, after the splash when the event has one. */
    static <T extends Activity> T dashboard(Activity from, Class<T> type) {
        if (shadowOf(from).peekNextStartedActivity().getComponent().getClassName().equals(SplashScreen.class.getName())) {
            SplashScreen splash = nextScreen(from, SplashScreen.class);
            idleUntil("the splash to end", () -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                return shadowOf(splash).peekNextStartedActivity() != null;
            });
            from = splash;
        }
        return nextScreen(from, type);
    }

    /** The hybrid event's dashboard once its data is downloaded. */
    static AlriRaDemoActivity hybridDashboard() {
        AlriRaDemoActivity dashboard = dashboard(openEvent("HYBRID30", "Alrira Summit 2030 Hybrid"), AlriRaDemoActivity.class);
        JRepository db = JRepository.getInstance();
        idleUntil("the misc data stored", () -> db.getMiscDao().getMISCSize("4501") >= 2);
        return dashboard;
    }

    @Test
    public void hybridEventDownloadsItsDataIntoTheOfflineDashboard() {
        AlriRaDemoActivity dashboard = hybridDashboard();
        JRepository db = JRepository.getInstance();
        assertTrue(db.getSpeakersDao().getSpeakersSize("4501") >= 2);
        assertTrue(db.getAgendaDao().getAgendaSize("4501") >= 2);
        assertTrue(db.getSponcersDao().getSponcersSize("4501") >= 2);
        idleUntil("the menus", () -> shows(dashboard.getWindow().getDecorView(), "Agenda")
                && shows(dashboard.getWindow().getDecorView(), "Speakers"));
    }

    @Test
    public void aWrongAccessCodeShowsTheAppsMessage() {
        EventListActivity picker = pickEvent("HYBRID30", "Alrira Summit 2030 Hybrid");
        Dialog prompt = latest();
        enterAccessCode("HYBRID31");
        String message = StringsModel.getStrings().optString(StringsModel.enter_valid_access_code);
        idleUntil("the message", () -> latest() != prompt && shows(latest().getWindow().getDecorView(), message));
        assertTrue(prompt.isShowing());
    }

    @Test
    public void liteEventOpensTheLiteDashboard() {
        LiteDashboardActivity lite = dashboard(openEvent("LITE30", "Alrira Summit 2030 Lite"), LiteDashboardActivity.class);
        idleUntil("the lite menus", () -> shows(lite.getWindow().getDecorView(), "Agenda"));
    }

    /** The sign-ins with the service account send its credentials in the body, not in the request's address. */
    @Test
    public void theSignInKeepsItsPasswordOutOfTheAddress() {
        java.util.List<String> addresses = new java.util.concurrent.CopyOnWriteArrayList<>();
        requestQueue().addRequestFinishedListener(request -> addresses.add(request.getUrl()));
        EventListActivity picker = openEvent("HYBRID30", "Alrira Summit 2030 Hybrid");
        // and the sign-in again when a token has expired
        String[] answer = new String[1];
        com.renveLia.endpoints.RESTServiceCall.callOfflineAuthenticateUser(picker, result -> answer[0] = result);
        idleUntil("the sign-in again", () -> "success".equals(answer[0]));
        assertTrue(addresses.toString(), addresses.stream().anyMatch(a -> a.contains("AuthenticateUser")));
        assertTrue(addresses.toString(), addresses.stream().noneMatch(a -> a.contains("password")));
    }

    @Test
    public void agendaByTimeShowsTheSessions() {
        SponsorOptions subConferences = openMenu("Agenda", SponsorOptions.class);
        idleUntil("the sub-conferences", () -> shows(subConferences.getWindow().getDecorView(), "Main Summit"));
        tap(subConferences.getWindow().getDecorView(), "Main Summit");
        AgendaOfflineActivity agenda = nextScreen(subConferences, AgendaOfflineActivity.class);
        idleUntil("the first session", () -> shows(agenda.getWindow().getDecorView(), "Opening Keynote: Events in 2030"));
        RecyclerView sessions = (RecyclerView) rowOf(agenda.getWindow().getDecorView(), "Opening Keynote: Events in 2030").getParent();
        assertTrue("the first day's four sessions", sessions.getAdapter().getItemCount() >= 4);
    }

    /** A search over all days keeps the day header above each session it finds: the Main Hall has one on each day. */
    @Test
    public void aSearchShowsTheDayOfEachSessionFound() {
        SponsorOptions subConferences = openMenu("Agenda", SponsorOptions.class);
        idleUntil("the sub-conferences", () -> shows(subConferences.getWindow().getDecorView(), "Main Summit"));
        tap(subConferences.getWindow().getDecorView(), "Main Summit");
        AgendaOfflineActivity agenda = nextScreen(subConferences, AgendaOfflineActivity.class);
        idleUntil("the first session", () -> shows(agenda.getWindow().getDecorView(), "Opening Keynote: Events in 2030"));
        ((EditText) agenda.findViewById(R.id.searchkeyword)).setText("Main Hall");
        idleUntil("the sessions in the Main Hall", () -> shows(agenda.getWindow().getDecorView(), "Closing Remarks")
                && !shows(agenda.getWindow().getDecorView(), "Scaling Event Platforms"));
        android.view.View panel = rowOf(agenda.getWindow().getDecorView(), "Panel: The Hybrid Event Business");
        assertTrue("the second day's header", shows(panel.findViewById(R.id.separator), "Jun 11, 2030"));
    }

    /** Opens a menu item of the hybrid dashboard (paging the menu grid to it) and returns the screen it starts. */
    static <T extends Activity> T openMenu(String menu, Class<T> screen) {
        return openMenu(hybridDashboard(), menu, screen);
    }

    /** Opens a menu item of the given offline dashboard (paging the menu grid to it) and returns the screen it starts. */
    static <T extends Activity> T openMenu(AlriRaDemoActivity dashboard, String menu, Class<T> screen) {
        androidx.viewpager.widget.ViewPager pages = dashboard.findViewById(R.id.menuGrid);
        idleUntil("the menus", () -> pages.getAdapter() != null);
        for (int page = 0; page < pages.getAdapter().getCount() && !shows(dashboard.getWindow().getDecorView(), menu); page++) {
            pages.setCurrentItem(page);
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (shows(dashboard.getWindow().getDecorView(), menu)) {
            tap(dashboard.getWindow().getDecorView(), menu);
        } else {
            // a tile the test screen's grid does not lay out: opened as its tile does
            for (com.alrira.Room.Tables.MenuTableRT row : BaseActivity.menuItems) {
                if (row.KEY_M_DP_TITLE.equals(menu)) {
                    Utils.CURRENT_MENU = row;
                    Utils.menuItemsClick(dashboard, row);
                }
            }
        }
        return nextScreen(dashboard, screen);
    }

    /** Waits until a list of the screen shows the first row's text and holds at least the given number of rows. */
    static void listsRows(Activity screen, String firstRow, int rows) {
        idleUntil(rows + " rows from " + firstRow, () -> listWith(screen.getWindow().getDecorView(), firstRow, rows));
    }

    static boolean listWith(android.view.View v, String firstRow, int rows) {
        if (v instanceof ListView && v.isShown() && ((ListView) v).getAdapter() != null) {
            ListView list = (ListView) v;
            return list.getAdapter().getCount() >= rows && shows(list.getAdapter().getView(0, null, list), firstRow);
        }
        if (v instanceof RecyclerView && v.isShown() && ((RecyclerView) v).getAdapter() != null) {
            return ((RecyclerView) v).getAdapter().getItemCount() >= rows && shows(v, firstRow);
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                if (listWith(((android.view.ViewGroup) v).getChildAt(i), firstRow, rows)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void faqsShowTheQuestions() {
        listsRows(openMenu("FAQ's", Faqs.class), "Where do I pick up my badge?", 2);
    }

    @Test
    public void floorPlansListTheEventsPlans() {
        listsRows(openMenu("Floor Plans", FloorPlanList.class), "Exhibition Hall", 2);
    }

    @Test
    public void socialMediaListsTheEventsChannels() {
        SponsorOptions subConferences = openMenu("Social Media", SponsorOptions.class);
        idleUntil("the sub-conferences", () -> shows(subConferences.getWindow().getDecorView(), "Design Day"));
        tap(subConferences.getWindow().getDecorView(), "Design Day");
        listsRows(nextScreen(subConferences, Sociamedia.class), "Twitter", 3);
    }

    @Test
    public void speakersListTheSpeakers() {
        listsRows(openMenu("Speakers", com.renveLia.OfflinePeople.PeopleOfflineActivity.class), "Carla Mendes", 3);
    }

    @Test
    public void sponsorsOfASubConferenceListItsSponsors() {
        SponsorOptions subConferences = openMenu("Sponsors", SponsorOptions.class);
        idleUntil("the sub-conferences", () -> shows(subConferences.getWindow().getDecorView(), "Main Summit"));
        tap(subConferences.getWindow().getDecorView(), "Main Summit");
        listsRows(nextScreen(subConferences, com.renveLia.sponsers.SponsorsOfflineActivity.class), "Northwind Cloud", 2);
    }

    @Test
    public void exhibitorsListTheExhibitors() {
        listsRows(openMenu("Exhibitors", com.renveLia.Exhibitors.ExhibitorsOfflineActivity.class), "Atlas Robotics", 3);
    }

    /** The child of a list (RecyclerView or ListView) whose row shows the text. */
    static android.view.View rowOf(android.view.View root, String text) {
        android.view.View v = find(root, text);
        while (!(v.getParent() instanceof RecyclerView) && !(v.getParent() instanceof ListView)) {
            v = (android.view.View) v.getParent();
        }
        return v;
    }

    static android.view.View find(android.view.View root, String text) {
        if (root instanceof android.widget.TextView && ((android.widget.TextView) root).getText().toString().equals(text)) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                android.view.View found = find(((android.view.ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
