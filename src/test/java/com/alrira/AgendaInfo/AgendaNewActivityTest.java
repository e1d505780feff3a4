/*
 * Tests the agenda screen end to end as a logged-in user: the day and track views, adding a
 * session or joining a full session's waiting list, the track selector and pull to refresh, the
 * advanced search, and the offline and update-interval cache paths. The helpers open the agenda,
 * search the recycler view by scrolling it row by row, find a session's row, and fire the refresh
 * listener. Writes to StandInData are undone by the @After reset, and EventDay.at fixes today's
 * date where the day shown matters.
 */
package com.alrira.AgendaInfo;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alrira.AddorRemoveSchedule;
import com.alrira.AppTestBase;
import com.alrira.EventDay;
import com.alrira.LoggedIn;
import com.alrira.MenuTap;
import com.alrira.StandInData;
import com.alrira.dashboard.DashboardActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import alrira.com.R;

/** The agenda from the dashboard's menu: sessions by date and by track, adding to my schedule. */
public class AgendaNewActivityTest extends AppTestBase {

    @After
    public void undoChanges() {
        // Runs after every test, so rows written to StandInData, such as schedule and waiting-list
        // entries, do not carry into the next test.
        StandInData.reset();
    }

    /**
     * Returns only after the first session title is on screen, so callers act on a loaded list;
     * other tests in the package use it too.
     */
    public static AgendaNewActivity openAgenda() {
        DashboardActivity home = LoggedIn.asAna();
        MenuTap.tap(LoggedIn.root(home), "Agenda");
        AgendaNewActivity agenda = nextScreen(home, AgendaNewActivity.class);
        idleUntil("the sessions", () -> shows(LoggedIn.root(agenda), "Opening Keynote: Events in 2030"));
        return agenda;
    }

    /** Whether the list shows the text, scrolling it down as a user would. */
    static boolean listShows(AgendaNewActivity agenda, String text) {
        RecyclerView list = agenda.findViewById(R.id.recycler_view);
        // Only rows bound near the scrolled position exist in the view tree. So the list scrolls
        // to each position and idles the main looper for layout before it searches. An empty
        // adapter gives false, and the first match stops the scan.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            if (find(LoggedIn.root(agenda), text) != null) {
                return true;
            }
        }
        return false;
    }

    /** The row (agenda_row) that shows the session's title, scrolled into view. */
    static View row(AgendaNewActivity agenda, String title) {
        // Scrolls until the title is in the tree. The result is ignored because the null check
        // below reports a missing row, naming the title.
        listShows(agenda, title);
        View v = find(LoggedIn.root(agenda), title);
        assertNotNull("no row shows " + title, v);
        // Climbs from the title's text view to the agenda_row that holds it; a title outside such
        // a row would climb past the root and fail the cast.
        while (v.getId() != R.id.agenda_row) {
            v = (View) v.getParent();
        }
        return v;
    }

    static View find(View root, String text) {
        // Matches the whole text exactly, on a view that is shown, searching depth first; the
        // first match in child order wins, and null means none was found.
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text) && root.isShown()) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                View found = find(((android.view.ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void showsTheDaysSessionsThenAllByTrack() {
        // Fixes today as the event's first day, so the day view it opens on is known.
        EventDay.at("2030-06-10T10:00");
        AgendaNewActivity agenda = openAgenda();
        // The event's first day is today: its sessions show, the last day's do not.
        assertTrue(shows(LoggedIn.root(agenda), "Jun 10, 2030"));
        assertFalse(shows(LoggedIn.root(agenda), "Robots at the Registration Desk"));

        MenuTap.tap(LoggedIn.root(agenda), "By Track");
        idleUntil("every day's sessions", () -> listShows(agenda, "Robots at the Registration Desk"));
        // The track view's filter starts at All.
        assertTrue(shows(LoggedIn.root(agenda), "All"));
    }

    @Test
    public void addsASessionToMySchedule() {
        AgendaNewActivity agenda = openAgenda();
        // The user lets the app write the session into the device calendar.
        shadowOf(agenda.getApplication()).grantPermissions(Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR);
        // Clicking the row's add control opens the add-or-remove screen, which writes the schedule
        // entry.
        row(agenda, "Scaling Event Platforms").findViewById(R.id.add_to_schView).performClick();
        AddorRemoveSchedule adding = nextScreen(agenda, AddorRemoveSchedule.class);
        // Polls the schedules table until a row with PersonId 1001 and SessionId 502 appears.
        idleUntil("the session in the schedule", () -> StandInData.row("schedules", "PersonId", "1001", "SessionId", "502") != null);
        idleUntil("the app's message", () -> "Added to schedule successfully.".equals(ShadowToast.getTextOfLatestToast()));
        // The add screen closes itself once the entry is written.
        assertTrue(adding.isFinishing());
    }

    @Test
    public void aFullSessionOffersTheWaitingListAndTheUserJoinsIt() {
        AgendaNewActivity agenda = openAgenda();
        MenuTap.tap(LoggedIn.root(agenda), "By Track");
        // By Track lists every day's sessions, so the full session can be reached whatever day
        // today is.
        idleUntil("every day's sessions", () -> listShows(agenda, "Designing Wayfinding for Venues"));
        shadowOf(agenda.getApplication()).grantPermissions(Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR);
        row(agenda, "Designing Wayfinding for Venues").findViewById(R.id.add_to_schView).performClick();
        AddorRemoveSchedule adding = nextScreen(agenda, AddorRemoveSchedule.class);
        idleUntil("the app's question", () -> ShadowDialog.getLatestDialog() != null
                && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Session capacity is full"));
        // Nothing is added to the schedule until the question is answered.
        assertTrue(StandInData.row("schedules", "PersonId", "1001", "SessionId", "505") == null);

        // Yes: the user joins the waiting list.
        ShadowDialog.getLatestDialog().findViewById(R.id.pos_btn).performClick();
        // A yes puts the entry in scheduleQueue, not in schedules.
        idleUntil("the user on the waiting list", () -> StandInData.row("scheduleQueue", "PersonId", "1001", "SessionId", "505") != null);
        idleUntil("the app's message", () -> "Added to schedule(waitlist) successfully.".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aRefreshAfterATrackWasPickedShowsEveryTracksSessions() {
        EventDay.at("2030-06-10T10:00");
        AgendaNewActivity agenda = openAgenda();
        MenuTap.tap(LoggedIn.root(agenda), "By Track");
        idleUntil("every day's sessions", () -> listShows(agenda, "Robots at the Registration Desk"));
        // The Technology track picked from the selector: only its sessions.
        agenda.findViewById(R.id.filterLayout).performClick();
        ListView tracks = ShadowDialog.getLatestDialog().findViewById(R.id.listView1);
        // Each track row is built through getView and clicked if it shows Technology; the loop
        // runs through the whole list and does not stop at the match.
        for (int i = 0; i < tracks.getAdapter().getCount(); i++) {
            View track = tracks.getAdapter().getView(i, null, tracks);
            if (shows(track, "Technology"))
                track.performClick();
        }
        // Waits until a session from another track is gone from the list.
        idleUntil("the track's sessions", () -> !listShows(agenda, "Measuring Audience Engagement"));

        // Pulled down to refresh: the selector goes back to All, and so does the list.
        pull(agenda.findViewById(R.id.swipeRefreshLayout));
        // Polls the selector's label until the refresh has set it back to All.
        idleUntil("All again", () -> "All".equals(((TextView) agenda.findViewById(R.id.ft_value)).getText().toString()));
        idleUntil("every track's sessions", () -> listShows(agenda, "Measuring Audience Engagement"));
    }

    /** The advanced search, opened from the agenda's search button once its filters have loaded. */
    static Dialog advancedSearch(AgendaNewActivity agenda) {
        // The search opens from the options menu, and its list of types fills in only after the
        // filters load.
        shadowOf(agenda).clickMenuItem(R.id.searchButton);
        Dialog search = ShadowDialog.getLatestDialog();
        ListView types = search.findViewById(R.id.advTypeList);
        // More than one type row counts as loaded.
        idleUntil("the filters", () -> types.getAdapter() != null && types.getAdapter().getCount() > 1);
        return search;
    }

    @Test
    public void searchesByKeywordThenBySubConference() {
        AgendaNewActivity agenda = openAgenda();
        Dialog search = advancedSearch(agenda);
        ((EditText) search.findViewById(R.id.keywordEdit)).setText("registration");
        search.findViewById(R.id.search).performClick();
        idleUntil("the sessions found", () -> listShows(agenda, "Robots at the Registration Desk"));
        assertTrue(listShows(agenda, "Scaling Event Platforms"));
        assertFalse(listShows(agenda, "Opening Keynote: Events in 2030"));

        Dialog again = advancedSearch(agenda);
        ((EditText) again.findViewById(R.id.keywordEdit)).setText("");
        // Both taps go by text inside the dialog: first the filter type, then its value.
        MenuTap.tap(again.getWindow().getDecorView(), "Filter Conference");
        MenuTap.tap(again.getWindow().getDecorView(), "Design Day");
        again.findViewById(R.id.search).performClick();
        idleUntil("the sub-conference's session", () -> listShows(agenda, "Designing Wayfinding for Venues"));
        assertFalse(listShows(agenda, "Robots at the Registration Desk"));
    }

    @Test
    public void offlineARefreshSaysSoAndTheListComesFromTheCache() {
        EventDay.at("2030-06-10T10:00");
        DashboardActivity home = LoggedIn.asAna();
        MenuTap.tap(LoggedIn.root(home), "Agenda");
        AgendaNewActivity agenda = nextScreen(home, AgendaNewActivity.class);
        idleUntil("the sessions", () -> shows(LoggedIn.root(agenda), "Opening Keynote: Events in 2030"));
        ConnectivityManager network = (ConnectivityManager) agenda.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With a null active network the app sees no connection, while the list it already loaded
        // stays on screen.
        shadowOf(network).setActiveNetworkInfo(null);

        // Pulled down to refresh, offline (the pull ends in the layout's refresh listener).
        pull(agenda.findViewById(R.id.swipeRefreshLayout));
        idleUntil("the app's message", () -> LoggedIn.alertShows("No working Internet connection is found."));
        // The alert is dismissed so the dashboard can be tapped again.
        ShadowDialog.getLatestDialog().dismiss();

        // Opened again offline: the day's sessions come from the list cache.
        MenuTap.tap(LoggedIn.root(home), "Agenda");
        AgendaNewActivity again = nextScreen(home, AgendaNewActivity.class);
        // The network is still off when the agenda opens again, so the list can only come from the
        // cache.
        idleUntil("the cached sessions", () -> listShows(again, "Opening Keynote: Events in 2030"));
    }

    @Test
    public void reopenedWithinTheEventsUpdateIntervalTheListComesFromTheCacheWithoutARequest() {
        DashboardActivity home = LoggedIn.asAna();
        // The event's update interval (its setting 76) of 15 minutes, stored as the login stores it; the
        // stored settings outlive a test, so the interval is given back at the end.
        com.alrira.utils.ConfPrefData.setUpdateInterval(home, 15);
        try {
            MenuTap.tap(LoggedIn.root(home), "Agenda");
            AgendaNewActivity agenda = nextScreen(home, AgendaNewActivity.class);
            idleUntil("the sessions", () -> shows(LoggedIn.root(agenda), "Opening Keynote: Events in 2030"));

            // Opened again at once, online: the agenda asks the server nothing.
            java.util.List<String> asked = new java.util.ArrayList<>();
            // requestQueue comes from the test base. The listener records each request when it is
            // queued, including one that Volley then serves from its cache, so any agenda request
            // at all is caught.
            com.android.volley.RequestQueue queue = requestQueue();
            com.android.volley.RequestQueue.RequestEventListener listener = (request, event) -> {
                if (event == com.android.volley.RequestQueue.RequestEvent.REQUEST_QUEUED) {
                    asked.add(request.getUrl());
                }
            };
            queue.addRequestEventListener(listener);
            MenuTap.tap(LoggedIn.root(home), "Agenda");
            AgendaNewActivity again = nextScreen(home, AgendaNewActivity.class);
            idleUntil("the cached sessions", () -> listShows(again, "Opening Keynote: Events in 2030"));
            // Removed before the assertion, so a failure still leaves the shared queue without
            // this listener.
            queue.removeRequestEventListener(listener);
            // The message lists every queued URL, so a failure shows which request went out; only
            // the two agenda endpoints count, and other requests may pass.
            assertTrue(asked.toString(), asked.stream().noneMatch(url -> url.contains("GetAllSessionsBySearch") || url.contains("GetAgendaDates")));
        } finally {
            // 0 is written back in finally, so a failing test still restores the stored interval.
            com.alrira.utils.ConfPrefData.setUpdateInterval(home, 0);
        }
    }

    static void pull(SwipeRefreshLayout layout) {
        try {
            // SwipeRefreshLayout offers no public way to fire its refresh listener, so the private
            // mListener field is read and onRefresh is called directly, as a finished pull would.
            java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        } catch (ReflectiveOperationException e) {
            // A renamed field or a failed access fails the test instead of quietly skipping the
            // refresh.
            throw new AssertionError(e);
        }
    }
}
