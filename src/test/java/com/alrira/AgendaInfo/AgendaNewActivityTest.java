package com.alrira.AgendaInfo;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
        StandInData.reset();
    }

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
        listShows(agenda, title);
        View v = find(LoggedIn.root(agenda), title);
        assertNotNull("no row shows " + title, v);
        while (v.getId() != R.id.agenda_row) {
            ViewParent parent = v.getParent();
            v = (View) parent;
        }
        return v;
    }

    static View find(View root, String text) {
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
        EventDay.at("2030-06-10T10:00");
        AgendaNewActivity agenda = openAgenda();
        // The event's first day is today: its sessions show, the last day's do not.
        assertTrue(shows(LoggedIn.root(agenda), "Jun 10, 2030"));
        assertFalse(shows(LoggedIn.root(agenda), "Robots at the Registration Desk"));

        MenuTap.tap(LoggedIn.root(agenda), "By Track");
        idleUntil("every day's sessions", () -> listShows(agenda, "Robots at the Registration Desk"));
        assertTrue(shows(LoggedIn.root(agenda), "All"));
    }

    @Test
    public void addsASessionToMySchedule() {
        AgendaNewActivity agenda = openAgenda();
        // The user lets the app write the session into the device calendar.
        shadowOf(agenda.getApplication()).grantPermissions(Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR);
        row(agenda, "Scaling Event Platforms").findViewById(R.id.add_to_schView).performClick();
        AddorRemoveSchedule adding = nextScreen(agenda, AddorRemoveSchedule.class);
        idleUntil("the session in the schedule", () -> StandInData.row("schedules", "PersonId", "1001", "SessionId", "502") != null);
        idleUntil("the app's message", () -> "Added to schedule successfully.".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(adding.isFinishing());
    }

    @Test
    public void aFullSessionOffersTheWaitingList() {
        AgendaNewActivity agenda = openAgenda();
        MenuTap.tap(LoggedIn.root(agenda), "By Track");
        idleUntil("every day's sessions", () -> listShows(agenda, "Designing Wayfinding for Venues"));
        shadowOf(agenda.getApplication()).grantPermissions(Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR);
        row(agenda, "Designing Wayfinding for Venues").findViewById(R.id.add_to_schView).performClick();
        AddorRemoveSchedule adding = nextScreen(agenda, AddorRemoveSchedule.class);
        idleUntil("the app's question", () -> ShadowDialog.getLatestDialog() != null
                && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Session capacity is full"));
        assertTrue(StandInData.row("schedules", "PersonId", "1001", "SessionId", "505") == null);
    }
}
