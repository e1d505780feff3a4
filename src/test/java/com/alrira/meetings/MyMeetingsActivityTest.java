/*
 * Drives the My Meetings screen under Robolectric. Each test signs in, finds the "My Meetings"
 * tile by paging through the dashboard's grid, and then works with the meeting list, its state
 * filter, a meeting's details screen or its options dialog. Results are checked both on screen and
 * in StandInData's tables. next() drains the intents a screen has started and builds the screen of
 * the wanted class, so each move between screens goes through it. The find, grids and waits
 * helpers walk view trees depth-first. The @After hook resets StandInData after every test, so
 * rows a test stores do not reach the next one.
 */
package com.alrira.meetings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alrira.AppTestBase;
import com.alrira.LoggedIn;
import com.alrira.MeetingAvailabillityDialog;
import com.alrira.Meetingdetails;
import com.alrira.MenuPages;
import com.alrira.MenuTap;
import com.alrira.StandInData;
import com.alrira.TransferMeeting;
import com.alrira.dashboard.DashboardActivity;
import com.alrira.dialog.RescheduleDialog;
import com.alrira.dialog.TypesDialog;
import com.alrira.model.StringsModel;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import alrira.com.R;

/** My meetings: the list by state, the details of a meeting, and answering it. */
public class MyMeetingsActivityTest extends AppTestBase {

    /** Dashboard → the grid page holding "My Meetings" (swiped to, as a user does) → tap it. */
    static MyMeetingsActivity openMyMeetings() {
        // Most tests start from this sign-in; the two tests at the end sign in as other users and
        // call tapGridMenu and next themselves.
        DashboardActivity home = LoggedIn.asAna();
        tapGridMenu(home, "My Meetings");
        return next(home, MyMeetingsActivity.class);
    }

    /** The screen of the given type that the other one starts (the dashboard may start others meanwhile). */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        // A one-element array lets the lambda store the intent it finds, since captured locals
        // must be effectively final.
        Intent[] found = new Intent[1];
        idleUntil(type.getSimpleName(), () -> {
            // Every recorded intent is popped on each poll; intents for other classes are
            // discarded, and if several match, the last one wins.
            for (Intent i = shadowOf(from).getNextStartedActivity(); i != null; i = shadowOf(from).getNextStartedActivity())
                if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName()))
                    found[0] = i;
            return found[0] != null;
        });
        // Robolectric only records started intents, so the wanted screen is built from the
        // captured intent and run through setup and visible.
        return Robolectric.buildActivity(type, found[0]).setup().visible().get();
    }

    /** The grid lays out only the rows that fit, so each page's menu items are taken from its adapter. */
    static void tapGridMenu(DashboardActivity home, String title) {
        ViewPager pager = home.findViewById(R.id.menuGrid);
        for (int page = 0; page < pager.getAdapter().getCount(); page++) {
            // Switching pages without smooth scrolling and then idling the main looper lets the
            // pager build that page's views before they are searched.
            pager.setCurrentItem(page, false);
            shadowOf(Looper.getMainLooper()).idle();
            // Every GridView under the pager is collected, which may include neighboring pages
            // already built; the first tile that matches is used.
            for (GridView grid : grids(pager, new ArrayList<>())) {
                for (int i = 0; i < grid.getAdapter().getCount(); i++) {
                    // The tap goes to the row view built here, not through the grid, so this works
                    // only for tiles whose row handles its own click.
                    View item = grid.getAdapter().getView(i, null, grid);
                    if (find(item, title) != null) {
                        item.performClick();
                        return;
                    }
                }
            }
        }
        // Reached only after every page has been searched without a match.
        fail("no menu item " + title);
    }

    /**
     * Recursive and depth-first; a GridView's own children are not searched for nested grids. The
     * list passed in collects the results and is also returned.
     */
    static List<GridView> grids(View root, List<GridView> found) {
        if (root instanceof GridView)
            found.add((GridView) root);
        else if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++)
                grids(((ViewGroup) root).getChildAt(i), found);
        return found;
    }

    /**
     * Text must match exactly after trimming: " My Meetings " matches "My Meetings", but "My
     * Meetings (3)" does not. The first match in depth-first order is returned, or null when there
     * is none.
     */
    static View find(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().trim().equals(text))
            return root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), text);
                if (v != null)
                    return v;
            }
        return null;
    }

    /** Whether the list's rows hold the text (the swipe cards may show a name before the list has it). */
    static boolean listed(MyMeetingsActivity screen, String text) {
        return MenuPages.boundRow((RecyclerView) screen.findViewById(R.id.recycler_view), text) != null;
    }

    /** Taps the list row that shows the text and waits for the details screen the row opens. */
    static Meetingdetails openDetails(MyMeetingsActivity list, String name) {
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        View[] row = new View[1];
        // The assignment inside the lambda keeps the most recently found row for use after the
        // wait ends.
        idleUntil(name + " in the list", () -> (row[0] = MenuPages.boundRow(rows, name)) != null);
        // The click goes to the listrow view inside the row, not to the row itself.
        row[0].findViewById(R.id.listrow).performClick();
        return next(list, Meetingdetails.class);
    }

    /** Opens the confirmed group meeting "Booth walk-through" from the list and waits for its two participants. */
    private static Meetingdetails openGroupMeeting() {
        MyMeetingsActivity screen = openMyMeetings();
        // The default list has to load before the filter is used, because the state labels are
        // matched together with their counts.
        idleUntil("the awaiting meetings", () -> listed(screen, "Eva Lindqvist"));
        // The label is the localized state followed by its count, such as the confirmed text plus
        // " (2)"; a different count matches no row, and the filter then taps nothing.
        filter(screen, StringsModel.getValue(StringsModel.confirmed) + " (2)");
        Meetingdetails details = openDetails(screen, "Booth walk-through");
        LinearLayout participants = details.findViewById(R.id.participantsLayout);
        // The details screen shows one view per participant, and this group meeting needs two.
        idleUntil("the participants", () -> participants.getChildCount() == 2);
        return details;
    }

    @After
    public void undo() {
        // JUnit runs this after every test, including tests that fail.
        StandInData.reset();
    }

    @Test
    public void listsTheAwaitingMeetingsWithTheirCountAndOpensOne() {
        MyMeetingsActivity screen = openMyMeetings();
        idleUntil("the awaiting meetings", () -> listed(screen, "Eva Lindqvist"));
        TextView filter = screen.findViewById(R.id.ft_value);
        // The filter shows the default state together with the number of meetings in it.
        assertEquals(StringsModel.getValue(StringsModel.awaiting_confirm) + " (2)", filter.getText().toString());

        Meetingdetails details = openDetails(screen, "David Okafor");
        idleUntil("the meeting's subject", () -> shows(LoggedIn.root(details), "Coffee after the keynote?"));
        assertTrue(shows(LoggedIn.root(details), "Booth A12"));
        assertTrue(shows(LoggedIn.root(details), StringsModel.getValue(StringsModel.accept_btn)));
    }

    @Test
    public void acceptingFromTheDetailsConfirmsTheMeeting() {
        Meetingdetails details = openDetails(openMyMeetings(), "David Okafor");
        View accept = details.findViewById(R.id.acceptView);
        // The action is clicked only once it is shown, since it may become visible only after the
        // details load.
        idleUntil("the accept action", accept::isShown);
        accept.performClick();
        idleUntil("the confirmed meeting", () -> shows(LoggedIn.root(details), "Confirmed"));
        // Confirms that the acceptance was stored on the invitation, not only shown on screen.
        assertNotNull(StandInData.row("meetingInvitations", "MeetingInvitationId", "7001", "Status", "Accepted"));
    }

    @Test
    public void decliningAsksForOneOfTheEventsReasons() {
        Meetingdetails details = openDetails(openMyMeetings(), "Eva Lindqvist");
        View decline = details.findViewById(R.id.declineView);
        idleUntil("the decline action", decline::isShown);
        decline.performClick();
        // The reasons come up in a TypesDialog; waiting for that type avoids picking up an earlier
        // dialog.
        idleUntil("the reasons", () -> ShadowDialog.getLatestDialog() instanceof TypesDialog);
        ListView reasons = ShadowDialog.getLatestDialog().findViewById(R.id.listView1);
        // Every row that shows the reason is clicked; the loop does not stop after the first.
        for (int i = 0; i < reasons.getAdapter().getCount(); i++) {
            View reason = reasons.getAdapter().getView(i, null, reasons);
            if (shows(reason, "No time available"))
                reason.performClick();
        }
        idleUntil("the declined meeting", () -> StandInData.row("meetingInvitations", "MeetingInvitationId", "7003", "Status", "Declined") != null);
        // The chosen reason's text is stored on the invitation as well as the status.
        assertEquals("No time available", StandInData.row("meetingInvitations", "MeetingInvitationId", "7003").get("Reason").getAsString());
    }

    @Test
    public void onlyConfirmedMeetingsCanBePrinted() {
        MyMeetingsActivity screen = openMyMeetings();
        idleUntil("the awaiting meetings", () -> listed(screen, "Eva Lindqvist"));
        // The default list holds only meetings that are waiting for an answer, so printing it
        // should give the alert instead of a printout.
        screen.findViewById(R.id.printView).performClick();
        idleUntil("the app's message", () -> ShadowDialog.getLatestDialog() != null);
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                StringsModel.getValue(StringsModel.alert_print_only_confirmed_meetings)));
    }

    @Test
    public void theOrganizerRemindsAndRemovesGroupParticipants() {
        Meetingdetails details = openGroupMeeting();
        LinearLayout participants = details.findViewById(R.id.participantsLayout);

        // Eva has not answered yet: a reminder goes to her
        View eva = participants.getChildAt(shows(participants.getChildAt(0), "Eva Lindqvist") ? 0 : 1);
        eva.findViewById(R.id.reminderView).performClick();
        // The reminder is confirmed by an outbox row addressed to that participant.
        idleUntil("the reminder", () -> StandInData.row("outbox", "To", "eva.lindqvist@harbor.example") != null);

        // Farid is taken out of the meeting after the confirmation
        View farid = participants.getChildAt(shows(participants.getChildAt(0), "Farid Haddad") ? 0 : 1);
        farid.findViewById(R.id.removeView).performClick();
        // The confirmation is ready once the latest dialog has its positive button.
        idleUntil("the confirmation", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.pos_btn) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.pos_btn).performClick();
        idleUntil("the meeting without Farid", () -> participants.getChildCount() == 1 && shows(participants, "Eva Lindqvist"));
        // Removal deletes the participant's invitation row rather than changing its status.
        assertNull(StandInData.row("meetingInvitations", "MeetingInvitationId", "7005"));
    }

    @Test
    public void commentsOnAMeetingNeedText() {
        Meetingdetails details = openDetails(openMyMeetings(), "David Okafor");
        View comments = details.findViewById(R.id.commentsView);
        idleUntil("the comments link", comments::isShown);
        comments.performClick();
        idleUntil("the comments", () -> details.getSupportFragmentManager().findFragmentByTag("MeetingCommentsTAG") != null);
        // The fragment's dialog has its own window, so its decor view is searched instead of the
        // activity's.
        View dialog = ((DialogFragment) details.getSupportFragmentManager().findFragmentByTag("MeetingCommentsTAG")).getDialog().getWindow().getDecorView();

        // Sending with no text must only show a toast. It is checked without idling, so the toast
        // must appear within the click.
        dialog.findViewById(R.id.send).performClick();
        // optString gives an empty string for a missing key, so a missing text would only match an
        // empty toast.
        assertEquals(StringsModel.getStrings().optString(StringsModel.alert_enter_comment), ShadowToast.getTextOfLatestToast());

        ((EditText) dialog.findViewById(R.id.editView)).setText("See you at the booth");
        dialog.findViewById(R.id.send).performClick();
        // A posted comment is shown with its author's name, a colon and the text.
        idleUntil("the new comment", () -> shows(dialog, "Ana Silva: See you at the booth"));
    }

    /** Opens the options of the meeting listed with the person and taps the given one. */
    static void tapOption(MyMeetingsActivity screen, String person, int option) {
        RecyclerView rows = screen.findViewById(R.id.recycler_view);
        View[] row = new View[1];
        idleUntil("the meeting with " + person, () -> (row[0] = MenuPages.boundRow(rows, person)) != null);
        // The more icon opens a dialog of options; option is the view id to tap inside it.
        row[0].findViewById(R.id.moreIcon).performClick();
        idleUntil("the meeting's options", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(option) != null);
        ShadowDialog.getLatestDialog().findViewById(option).performClick();
    }

    /** Shows the meetings of one state, chosen in the filter as a user does. */
    static void filter(MyMeetingsActivity screen, String state) {
        screen.findViewById(R.id.typeLayout).performClick();
        idleUntil("the meeting states", () -> ShadowDialog.getLatestDialog() instanceof TypesDialog);
        ListView states = ShadowDialog.getLatestDialog().findViewById(R.id.listView1);
        for (int i = 0; i < states.getAdapter().getCount(); i++) {
            View row = states.getAdapter().getView(i, null, states);
            // Every state row that shows the exact label is clicked.
            if (shows(row, state))
                row.performClick();
        }
    }

    @Test
    public void theOrganizerCancelsARequestedMeeting() {
        MyMeetingsActivity screen = openMyMeetings();
        idleUntil("the awaiting meetings", () -> listed(screen, "Eva Lindqvist"));
        // One meeting that the signed-in user asked for is expected in the requested state.
        filter(screen, StringsModel.getValue(StringsModel.requested) + " (1)");
        RecyclerView rows = screen.findViewById(R.id.recycler_view);
        View[] row = new View[1];
        idleUntil("the requested meeting", () -> (row[0] = MenuPages.boundRow(rows, "Hosting for the event app")) != null);
        TextView cancel = row[0].findViewById(R.id.declineTxt);
        // On a meeting the user requested, the decline slot reads as Cancel.
        assertEquals(StringsModel.getValue(StringsModel.cancel_btn), cancel.getText().toString());
        cancel.performClick();
        idleUntil("the confirmation", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.pos_btn) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.pos_btn).performClick();
        // Cancelling sets a flag on the meeting row instead of deleting it.
        idleUntil("the cancelled meeting", () -> StandInData.row("meetings", "MeetingId", "7004", "Cancelled", "true") != null);

        // its details name Ana as the organizer and offer no reminder for David's unanswered invitation
        filter(screen, StringsModel.getValue(StringsModel.cancelled) + " (1)");
        Meetingdetails details = openDetails(screen, "Hosting for the event app");
        LinearLayout participants = details.findViewById(R.id.participantsLayout);
        idleUntil("the participant", () -> participants.getChildCount() == 1);
        // The organizer line is the localized label, a colon, then the name and company.
        assertEquals(StringsModel.getValue(StringsModel.organizer) + ": Ana Silva, Lumen Labs", ((TextView) details.findViewById(R.id.organizerText)).getText().toString());
        // A cancelled meeting offers no reminder even though its invitation was never answered.
        assertEquals(View.GONE, participants.getChildAt(0).findViewById(R.id.reminderView).getVisibility());
    }

    /** Offline, choosing another state says so and leaves no progress bar over the screen. */
    @Test
    public void offlineChoosingAStateLeavesNoProgressBar() {
        MyMeetingsActivity screen = openMyMeetings();
        // It also waits until no progress bar is showing, so the final check sees only a bar
        // raised by the filter.
        idleUntil("the awaiting meetings", () -> listed(screen, "Eva Lindqvist") && !waits(LoggedIn.root(screen)));
        // With no active network info, the app sees no connection when the filter asks for data.
        shadowOf(screen.getSystemService(android.net.ConnectivityManager.class)).setActiveNetworkInfo(null);
        filter(screen, StringsModel.getValue(StringsModel.confirmed) + " (2)");
        // Runs the work the filter posted, so any progress bar it shows and hides has settled.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(waits(LoggedIn.root(screen)));
    }

    /** Whether a progress bar shows in the view or below it. */
    static boolean waits(View view) {
        // isShown also requires the view to be attached and all its ancestors to be visible.
        if (view instanceof android.widget.ProgressBar && view.isShown())
            return true;
        // The instanceof check is in the loop condition, so leaf views end the loop at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
            if (waits(((ViewGroup) view).getChildAt(i)))
                return true;
        return false;
    }

    @Test
    public void aSlotClosedInTheAvailabilityIsStored() {
        MyMeetingsActivity screen = openMyMeetings();
        idleUntil("the awaiting meetings", () -> listed(screen, "Eva Lindqvist"));
        screen.findViewById(R.id.availText).performClick();
        idleUntil("the availability", () -> ShadowDialog.getLatestDialog() instanceof MeetingAvailabillityDialog);
        ListView slots = ShadowDialog.getLatestDialog().findViewById(R.id.list1);
        // The slots load after the dialog opens, so at least one row must be awaited.
        idleUntil("the day's slots", () -> slots.getAdapter() != null && slots.getAdapter().getCount() > 0);
        // the first slot still open (sessions and meetings have no switch)
        SwitchCompat open = null;
        // Stops at the first visible switch that is on; rows whose switch is hidden are skipped.
        for (int i = 0; open == null && i < slots.getAdapter().getCount(); i++) {
            SwitchCompat slot = slots.getAdapter().getView(i, null, slots).findViewById(R.id.switch1);
            if (slot.getVisibility() == View.VISIBLE && slot.isChecked())
                open = slot;
        }
        assertNotNull(open);
        // No unavailable slot is stored before the change, so the row awaited below can only come
        // from this switch.
        assertNull(StandInData.row("unavailableSlots", "PersonId", "1001"));
        // setChecked triggers the switch's change listener just as a tap would, which is what
        // stores the slot.
        open.setChecked(false);
        idleUntil("the closed slot", () -> StandInData.row("unavailableSlots", "PersonId", "1001") != null);
    }

    @Test
    public void anInvitationIsTransferredToAColleague() {
        MyMeetingsActivity screen = openMyMeetings();
        tapOption(screen, "Eva Lindqvist", R.id.transfer);
        TransferMeeting transfer = next(screen, TransferMeeting.class);

        // Confirming with no colleague chosen should raise the select-people alert.
        transfer.findViewById(R.id.addtoinvitelist).performClick();
        idleUntil("the app's message", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), StringsModel.getValue(StringsModel.alert_select_people)));
        // The alert is dismissed so it no longer covers the list.
        ShadowDialog.getLatestDialog().dismiss();

        ListView colleagues = transfer.findViewById(R.id.list);
        idleUntil("the colleagues", () -> colleagues.getAdapter() != null && colleagues.getAdapter().getCount() > 0);
        // The first colleague in the list is expected to be the one the check below names.
        View carla = colleagues.getAdapter().getView(0, null, colleagues);
        assertTrue(shows(carla, "Carla Mendes"));
        carla.findViewById(R.id.checkBox1).performClick();
        transfer.findViewById(R.id.addtoinvitelist).performClick();
        // The original invitation is marked Transferred, and the next check expects a new pending
        // invitation for the colleague.
        idleUntil("the transferred invitation", () -> StandInData.row("meetingInvitations", "MeetingInvitationId", "7003", "Status", "Transferred") != null);
        assertNotNull(StandInData.row("meetingInvitations", "MeetingId", "7003", "ParticipantId", "1003", "Status", "Pending"));
    }

    @Test
    public void theOrganizerChangesASuggestedLocation() {
        MyMeetingsActivity screen = openMyMeetings();
        idleUntil("the awaiting meetings", () -> listed(screen, "Eva Lindqvist"));
        filter(screen, StringsModel.getValue(StringsModel.confirmed) + " (2)");
        tapOption(screen, "Carla Mendes", R.id.edit_location);
        idleUntil("the location form", () -> screen.getSupportFragmentManager().findFragmentByTag("EditMeetingSuggestedLocationDialog") != null);
        View form = ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("EditMeetingSuggestedLocationDialog")).getDialog().getWindow().getDecorView();

        ((EditText) form.findViewById(R.id.location_edit)).setText(" ");
        form.findViewById(R.id.update).performClick();
        assertEquals(StringsModel.getStrings().optString(StringsModel.alert_enter_suggest_location), ShadowToast.getTextOfLatestToast());

        ((EditText) form.findViewById(R.id.location_edit)).setText("Terrace Bar");
        form.findViewById(R.id.update).performClick();
        idleUntil("the new location", () -> StandInData.row("meetings", "MeetingId", "7002", "Location", "Terrace Bar") != null);
    }

    @Test
    public void aMeetingIsRescheduledToAnotherSlot() {
        Meetingdetails details = openDetails(openMyMeetings(), "David Okafor");
        View reschedule = details.findViewById(R.id.rescheduleView);
        idleUntil("the reschedule action", reschedule::isShown);
        reschedule.performClick();
        idleUntil("the new time's form", () -> ShadowDialog.getLatestDialog() instanceof RescheduleDialog);
        Dialog form = ShadowDialog.getLatestDialog();

        // Adding before a date and time are picked should open an alert as a new dialog, separate
        // from the form.
        form.findViewById(R.id.add).performClick();
        idleUntil("the app's message", () -> ShadowDialog.getLatestDialog() != form
                && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), StringsModel.getValue(StringsModel.alert_select_date_time)));
        ShadowDialog.getLatestDialog().dismiss();

        form.findViewById(R.id.selectdate).performClick();
        // Each picker is turned only once it is shown and has values.
        idleUntil("the dates", () -> form.findViewById(R.id.p1).isShown() && RequestMeetingTest.filled(form.findViewById(R.id.p1)));
        RequestMeetingTest.turn(form.findViewById(R.id.p1));
        form.findViewById(R.id.selecttime).performClick();
        idleUntil("the free slots", () -> form.findViewById(R.id.time_w_picker).isShown() && RequestMeetingTest.filled(form.findViewById(R.id.time_w_picker)));
        RequestMeetingTest.turn(form.findViewById(R.id.time_w_picker));
        form.findViewById(R.id.add).performClick();
        // The reschedule is confirmed by the log entry it writes for the meeting.
        idleUntil("the new time", () -> StandInData.row("meetingLog", "MeetingId", "7001", "Description", "Meeting rescheduled by Ana Silva.") != null);
        // The start time has to differ from the slot the meeting held before.
        assertNotEquals("10:15", StandInData.row("meetings", "MeetingId", "7001").get("StartTime").getAsString());
    }

    @Test
    public void aMeetingsHistoryListsWhoRequestedAndWhoAccepted() {
        MyMeetingsActivity screen = openMyMeetings();
        idleUntil("the awaiting meetings", () -> listed(screen, "Eva Lindqvist"));
        filter(screen, StringsModel.getValue(StringsModel.confirmed) + " (2)");
        tapOption(screen, "Carla Mendes", R.id.meeting_history);
        com.alrira.ViewHistory history = next(screen, com.alrira.ViewHistory.class);
        ListView entries = history.findViewById(R.id.list);
        // Two history entries are expected, with the request first and the acceptance second.
        idleUntil("the history", () -> entries.getAdapter() != null && entries.getAdapter().getCount() == 2);
        assertTrue(shows(entries.getAdapter().getView(0, null, entries), "Meeting requested by Ana Silva."));
        assertTrue(shows(entries.getAdapter().getView(1, null, entries), "Meeting accepted by Carla Mendes."));
    }

    /** The history screen made again (as on a rotation) lists each entry once, not appended to the first load's rows. */
    @Test
    public void aMeetingsHistoryMadeAgainListsEachEntryOnce() {
        MyMeetingsActivity screen = openMyMeetings();
        idleUntil("the awaiting meetings", () -> listed(screen, "Eva Lindqvist"));
        filter(screen, StringsModel.getValue(StringsModel.confirmed) + " (2)");
        tapOption(screen, "Carla Mendes", R.id.meeting_history);
        com.alrira.ViewHistory history = next(screen, com.alrira.ViewHistory.class);
        ListView entries = history.findViewById(R.id.list);
        idleUntil("the history", () -> entries.getAdapter() != null && entries.getAdapter().getCount() == 2);
        // A second screen is built from the same intent, which is how the test makes the screen
        // again.
        com.alrira.ViewHistory again = Robolectric.buildActivity(com.alrira.ViewHistory.class, history.getIntent()).setup().visible().get();
        ListView entriesAgain = again.findViewById(R.id.list);
        idleUntil("the history again", () -> entriesAgain.getAdapter() != null);
        // The count stays two rather than growing with the earlier load.
        assertEquals(2, entriesAgain.getAdapter().getCount());
    }

    @Test
    public void theOrganizerAddsAFreeAttendeeToAGroupMeeting() {
        Meetingdetails details = openGroupMeeting();
        LinearLayout participants = details.findViewById(R.id.participantsLayout);

        details.findViewById(R.id.inviteMoreView).performClick();
        // Robolectric only records the start-for-result, so the picker is built from its intent
        // and its result is later passed back by hand.
        Intent toPick = shadowOf(details).getNextStartedActivityForResult().intent;
        com.alrira.AddMorePeople picker = Robolectric.buildActivity(com.alrira.AddMorePeople.class, toPick).setup().visible().get();
        ListView people = picker.findViewById(R.id.list);
        View[] bruno = new View[1];
        idleUntil("the free attendees", () -> {
            for (int i = 0; people.getAdapter() != null && i < people.getAdapter().getCount(); i++)
                if (shows(bruno[0] = people.getAdapter().getView(i, null, people), "Bruno Costa"))
                    return true;
            return false;
        });
        // Adding with nobody picked should raise the select-people alert.
        picker.findViewById(R.id.addtoinvitelist).performClick();
        idleUntil("the app's message", () -> RequestMeetingTest.alertShows(StringsModel.getValue(StringsModel.alert_select_people)));
        ShadowDialog.getLatestDialog().dismiss();

        bruno[0].performClick();
        picker.findViewById(R.id.addtoinvitelist).performClick();
        // Adding someone closes the picker; its result intent is then handed back to the details
        // screen.
        assertTrue(picker.isFinishing());
        shadowOf(details).receiveResult(toPick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        idleUntil("Bruno in the meeting", () -> participants.getChildCount() == 3 && shows(participants, "Bruno Costa"));
        // The new participant gets an invitation row on the group meeting.
        assertNotNull(StandInData.row("meetingInvitations", "MeetingId", "7005", "ParticipantId", "1002"));
    }

    @Test
    public void aVirtualAttendeeJoinsAConfirmedVirtualMeetingByVideo() {
        // ten minutes before the meeting
        com.alrira.EventDay.at("2030-06-11T15:50");
        // A different user signs in here, so this test does not use openMyMeetings.
        DashboardActivity home = LoggedIn.as("ines.moreira", "Stream#2030");
        tapGridMenu(home, "My Meetings");
        MyMeetingsActivity screen = next(home, MyMeetingsActivity.class);
        idleUntil("the awaiting meetings", () -> listed(screen, "Hugo Pereira"));
        // This user has a single confirmed meeting.
        filter(screen, StringsModel.getValue(StringsModel.confirmed) + " (1)");
        ExpandableListView confirmed = screen.findViewById(R.id.expandableList);
        // The confirmed meetings appear in an expandable list, and the one meeting is group 0's
        // only child.
        idleUntil("the confirmed virtual meeting", () -> confirmed.isShown() && confirmed.getExpandableListAdapter() != null
                && confirmed.getExpandableListAdapter().getChildrenCount(0) == 1);
        // The row is built from the adapter with no view to reuse, as the list's own children may
        // not be laid out.
        View row = confirmed.getExpandableListAdapter().getChildView(0, 0, true, null, confirmed);
        assertTrue(shows(row, "Hugo Pereira"));
        View join = row.findViewById(R.id.joinView);
        assertEquals(View.VISIBLE, join.getVisibility());

        // The three permissions are granted on the application before the join is tapped.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.INTERNET,
                android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO);
        join.performClick();
        com.opentok.MultiPartyActivity video = next(screen, com.opentok.MultiPartyActivity.class);
        // Joining sets the session id on OpenTokConfig's static field, which is how the video
        // screen's session is checked.
        assertEquals("meeting-7007", com.opentok.OpenTokConfig.SESSION_ID);
        assertTrue(shows(LoggedIn.root(video), "Remote booth tour"));
        assertTrue(shows(video.findViewById(R.id.publisher_view_id), "Ines Moreira"));
    }

    @Test
    public void aSalesLeadIsRecommendedForAConfirmedMeetingOfTheVirtualConference() {
        // the virtual conference (4192) offers it to its partner company's people (company 1078269)
        Activity home = LoggedIn.signInTo("4192", "VIRTUAL30", "Alrira Summit 2030 Virtual", "tomas.vieira", "Leads#2030");
        // signInTo returns an Activity, which is cast to the dashboard so its grid can be
        // searched.
        tapGridMenu((DashboardActivity) home, "My Meetings");
        MyMeetingsActivity screen = next(home, MyMeetingsActivity.class);
        filter(screen, StringsModel.getValue(StringsModel.confirmed) + " (2)");
        ExpandableListView confirmed = screen.findViewById(R.id.expandableList);
        idleUntil("the confirmed meetings", () -> confirmed.isShown() && confirmed.getExpandableListAdapter() != null
                && confirmed.getExpandableListAdapter().getChildrenCount(0) == 2);
        // The first confirmed row is the meeting the recommendation is about.
        View row = confirmed.getExpandableListAdapter().getChildView(0, 0, false, null, confirmed);
        row.findViewById(R.id.more_options).performClick();
        idleUntil("the meeting's options", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.add_edit_sales_lead) != null);
        View option = ShadowDialog.getLatestDialog().findViewById(R.id.add_edit_sales_lead);
        // The sales-lead option must be visible for this meeting.
        assertEquals(View.VISIBLE, option.getVisibility());
        option.performClick();
        idleUntil("the recommendation form", () -> screen.getSupportFragmentManager().findFragmentByTag("AddOrEditSaleLeadDialog") != null);
        View form = ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("AddOrEditSaleLeadDialog")).getDialog().getWindow().getDecorView();
        EditText names = form.findViewById(R.id.descriptionedit);
        // The form opens filled with the earlier recommendation and the user's name.
        idleUntil("the earlier recommendation", () -> names.getText().toString().equals("Lumen Labs") && shows(form, "Tomas Vieira"));

        // A blank description is rejected with a toast before anything is stored.
        names.setText(" ");
        form.findViewById(R.id.update).performClick();
        assertEquals(StringsModel.getStrings().optString(StringsModel.alert_enter_message), ShadowToast.getTextOfLatestToast());

        names.setText("Lumen Labs, Harbor Analytics");
        form.findViewById(R.id.update).performClick();
        // The stored description is the full new text, replacing the earlier one on the meeting.
        idleUntil("the recommendation stored", () -> StandInData.row("meetingRecommendations", "MeetingId", "7009", "Description", "Lumen Labs, Harbor Analytics") != null);
    }
}
