/*
 * Tests the my-schedule screen and the agenda's more menu: listing sessions together with personal
 * items, emailing and printing, and adding or editing a personal item. Menu actions go through the
 * latest popup menu's click listener, by item id. Printing is checked by reading the page that the
 * view model's repository publishes, reached by reflection. Tests that add rows reset StandInData
 * themselves, because this class has no @After.
 */
package com.alrira.AgendaInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TimePicker;

import androidx.lifecycle.ViewModelProviders;

import com.aigestudio.wheelpicker.WheelPicker;

import com.alrira.AppTestBase;
import com.alrira.LoggedIn;
import com.alrira.ManagePersonalAgenda;
import com.alrira.MenuTap;
import com.alrira.StandInData;
import com.alrira.dashboard.DashboardActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import alrira.com.R;

/** My schedule from the dashboard's menu: sessions and personal items, and adding a personal item. */
public class MyScheduleActivityTest extends AppTestBase {

    static MyScheduleActivity openMySchedule() {
        DashboardActivity home = LoggedIn.asAna();
        MenuTap.tap(LoggedIn.root(home), "My Schedule");
        MyScheduleActivity schedule = nextScreen(home, MyScheduleActivity.class);
        // Returns once a scheduled session shows, so the schedule has loaded.
        idleUntil("the scheduled session", () -> shows(LoggedIn.root(schedule), "Opening Keynote: Events in 2030"));
        return schedule;
    }

    @Test
    public void showsSessionsAndPersonalItems() {
        MyScheduleActivity schedule = openMySchedule();
        // A personal item and a session appear in the same list.
        assertTrue(shows(LoggedIn.root(schedule), "Call the office"));
        assertTrue(shows(LoggedIn.root(schedule), "Measuring Audience Engagement"));
    }

    @Test
    public void emailsTheSchedule() {
        MyScheduleActivity schedule = openMySchedule();
        shadowOf(schedule).clickMenuItem(R.id.imageButton);
        PopupMenu more = ShadowPopupMenu.getLatestPopupMenu();
        // Item id 3 on this screen's menu is expected to email the schedule; only the start of the
        // toast is matched because the address follows it.
        shadowOf(more).getOnMenuItemClickListener().onMenuItemClick(more.getMenu().findItem(3));
        idleUntil("the app's message", () -> ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().startsWith("Your schedule has been sent to"));
    }

    /** The page that the screen hands to the print service once its print request is answered. */
    static String printedPage(androidx.fragment.app.FragmentActivity screen) throws ReflectiveOperationException {
        // The private agendaRepository field of the screen's AgendaViewModel holds the printable
        // page.
        java.lang.reflect.Field repository = AgendaViewModel.class.getDeclaredField("agendaRepository");
        repository.setAccessible(true);
        // ViewModelProviders.of(screen) returns the view model scoped to that activity, so this is
        // the same instance the screen uses.
        AgendaRepository printing = (AgendaRepository) repository.get(ViewModelProviders.of(screen).get(AgendaViewModel.class));
        // The page is set on the LiveData once the request returns, so the test polls its value
        // instead of observing it.
        idleUntil("the printable page", () -> printing.mutableprintmessage.getValue() != null);
        return printing.mutableprintmessage.getValue();
    }

    @Test
    public void printsTheSchedule() throws ReflectiveOperationException {
        MyScheduleActivity schedule = openMySchedule();
        shadowOf(schedule).clickMenuItem(R.id.imageButton);
        PopupMenu more = ShadowPopupMenu.getLatestPopupMenu();
        // Item id 2 on this screen's menu starts printing.
        shadowOf(more).getOnMenuItemClickListener().onMenuItemClick(more.getMenu().findItem(2));
        String page = printedPage(schedule);
        assertTrue(page.contains("Ana Silva - My Schedule"));
        assertTrue(page.contains("Opening Keynote: Events in 2030"));
    }

    @Test
    public void emailsAndPrintsTheWholeAgenda() throws ReflectiveOperationException {
        AgendaNewActivity agenda = AgendaNewActivityTest.openAgenda();
        shadowOf(agenda).clickMenuItem(R.id.imageButton);
        PopupMenu more = ShadowPopupMenu.getLatestPopupMenu();
        // On the agenda's menu, id 2 emails and id 1 prints, unlike on the schedule's menu.
        shadowOf(more).getOnMenuItemClickListener().onMenuItemClick(more.getMenu().findItem(2));
        idleUntil("the app's message", () -> "The agenda has been sent to ana.silva@summit.example successfully.".equals(ShadowToast.getTextOfLatestToast()));
        // The mail body stored in the outbox table must contain one of the agenda's sessions.
        assertTrue(StandInData.row("outbox", "To", "ana.silva@summit.example").get("Body").getAsString().contains("Networking Lunch"));

        shadowOf(more).getOnMenuItemClickListener().onMenuItemClick(more.getMenu().findItem(1));
        String page = printedPage(agenda);
        // Only the ending of the page title is matched.
        assertTrue(page.contains("- Agenda"));
        assertTrue(page.contains("Robots at the Registration Desk"));
        // Reset here because the sent mail is written to the outbox and this class has no @After.
        StandInData.reset();
    }

    @Test
    public void addsAPersonalItem() {
        MyScheduleActivity schedule = openMySchedule();
        ManagePersonalAgenda adding = startAdding(schedule);
        idleUntil("the event's days", () -> shows(LoggedIn.root(adding), "Select Date"));
        // The last day, picked on the wheel; then the times and the subject.
        adding.findViewById(R.id.date).performClick();
        // A drag from y 400 to y 0 inside the wheel, released after three seconds, moves the wheel
        // toward its later items; idling for two seconds lets the wheel settle and report its
        // pick.
        WheelPicker wheel = adding.findViewById(R.id.p1);
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 400, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 50, 0, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 3000, MotionEvent.ACTION_UP, 50, 0, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // each picker starts at the current hour and reports only a change: an hour before the one wanted comes first
        ((TimePicker) adding.findViewById(R.id.timePicker)).setHour(17);
        ((TimePicker) adding.findViewById(R.id.timePicker)).setHour(18);
        ((TimePicker) adding.findViewById(R.id.etimePicker)).setHour(18);
        ((TimePicker) adding.findViewById(R.id.etimePicker)).setHour(19);
        ((EditText) adding.findViewById(R.id.subject)).setText("Dinner with speakers");
        adding.findViewById(R.id.add).performClick();
        // Polls the personalAgenda table for the new item by its subject.
        idleUntil("the item in the schedule", () -> StandInData.row("personalAgenda", "PersonId", "1001", "Subject", "Dinner with speakers") != null);
        // Clears the added row for later tests.
        StandInData.reset();
    }

    @Test
    public void aStartMovedPastTheStoredEndClearsTheEnd() {
        MyScheduleActivity schedule = openMySchedule();
        MenuTap.tap(LoggedIn.root(schedule), "Call the office");
        ManagePersonalAgenda editing = nextScreen(schedule, ManagePersonalAgenda.class);
        EditText end = editing.findViewById(R.id.endtime);
        // The item opens with its stored end time already filled in.
        assertEquals("01:30 PM", end.getText().toString());
        // the start moved past the stored end (01:00 PM - 01:30 PM), the end untouched
        ((TimePicker) editing.findViewById(R.id.timePicker)).setHour(15);
        ((TimePicker) editing.findViewById(R.id.timePicker)).setHour(14);
        assertEquals("", end.getText().toString());
    }

    static ManagePersonalAgenda startAdding(MyScheduleActivity schedule) {
        // Item id 1 on the schedule's menu opens the personal-item screen, which nextScreen waits
        // for.
        shadowOf(schedule).clickMenuItem(R.id.imageButton);
        PopupMenu more = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(more).getOnMenuItemClickListener().onMenuItemClick(more.getMenu().findItem(1));
        return nextScreen(schedule, ManagePersonalAgenda.class);
    }

    @Test
    public void aPersonalItemNeedsADate() {
        MyScheduleActivity schedule = openMySchedule();
        ManagePersonalAgenda adding = startAdding(schedule);
        // Add is pressed before any date is picked, and the screen answers with an alert dialog
        // instead of saving.
        adding.findViewById(R.id.add).performClick();
        idleUntil("the app's message", () -> ShadowDialog.getLatestDialog() != null
                && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Please select date"));
    }
}
