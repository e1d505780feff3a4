/*
 * Drives the meeting-request flow from My Meetings under Robolectric. The request button opens a
 * category list dialog, and the chosen row opens a QuickMeetingSetupDialog people picker. Ticking
 * people and pressing add turns that picker into a request form, whose wheels, subject and
 * location are filled before it is sent. Static helpers build each step: openPeoplePicker, choose,
 * pick, turn, filled and alertShows. Results are read back as StandInData rows in the meetings and
 * meetingInvitations tables, and the @After hook resets StandInData after each test.
 */
package com.alrira.meetings;

import static com.alrira.meetings.MyMeetingsActivityTest.next;
import static com.alrira.meetings.MyMeetingsActivityTest.openMyMeetings;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.alrira.AppTestBase;
import com.alrira.LoggedIn;
import com.alrira.MeetingCategoryOptions;
import com.alrira.StandInData;
import com.alrira.dialog.QuickMeetingSetupAddMoreDialog;
import com.alrira.dialog.QuickMeetingSetupDialog;
import com.alrira.fragments.PlanMeetingRequestFragment;
import com.alrira.model.StringsModel;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import alrira.com.R;

/** Requesting a meeting from My Meetings: the category, the people, then the request form. */
public class RequestMeetingTest extends AppTestBase {

    @After
    public void undo() {
        StandInData.reset();
    }

    static boolean alertShows(String text) {
        // The null check comes before isShowing, so an absent dialog gives false instead of a
        // NullPointerException. A dismissed dialog also gives false, which lets this serve as an
        // idleUntil condition that only holds while the alert is up.
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() && shows(d.getWindow().getDecorView(), text);
    }

    /** My Meetings → Send Request → "during event hours" → the people picker. */
    static QuickMeetingSetupDialog openPeoplePicker() {
        // Category row 0 is used, and openPeoplePicker(int) opens a fresh My Meetings screen
        // through openMyMeetings.
        return openPeoplePicker(0);
    }

    @Test
    public void theRequestNeedsPeopleAndTheFormsFields() {
        // Checks both validation stops on the one-to-one path: adding with nobody ticked, then
        // sending a form on which nothing was filled.
        QuickMeetingSetupDialog picker = openPeoplePicker();
        ListView people = picker.findViewById(R.id.list);
        // Waiting for at least one row means the later alert comes from nobody being ticked, not
        // from an empty list.
        idleUntil("the attendees", () -> people.getAdapter() != null && people.getAdapter().getCount() > 0);

        picker.findViewById(R.id.addtoinvitelist).performClick();
        // The expected text comes from StringsModel, so the check follows whichever localized
        // table is loaded.
        idleUntil("the app's message", () -> alertShows(StringsModel.getStrings().optString(StringsModel.alert_select_people)));
        // Dismissing matters because getLatestDialog keeps returning this alert, and a later
        // alertShows check would otherwise still see it showing.
        ShadowDialog.getLatestDialog().dismiss();

        choose(picker, "Carla Mendes");
        picker.findViewById(R.id.addtoinvitelist).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        idleUntil("the request form", () -> picker.findViewById(R.id.invite) != null && picker.findViewById(R.id.invite).isShown());
        // With one person ticked, the form's counter reads "1 " followed by the localized
        // recipients-selected label.
        assertTrue(shows(LoggedIn.root(picker), "1 " + StringsModel.getValue(StringsModel.recipints_selected)));

        // No date, time, location or subject has been set, so sending must stop at the
        // required-fields alert.
        picker.findViewById(R.id.invite).performClick();
        idleUntil("the app's message", () -> alertShows(StringsModel.getValue(StringsModel.alert_fill_all_req_fileds)));
    }

    /** Turns a wheel by a little, as a finger does; it comes to rest on its first item and reports it. */
    static void turn(View wheel) {
        // All three events share downTime t. The finger moves one pixel, from y=50 to y=49 at x=5,
        // and lifts 900 ms after touching down. idleFor then advances the main looper's clock by
        // two seconds, so delayed posts from the wheel's settling run before the caller reads the
        // field.
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 50, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 5, 49, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 900, MotionEvent.ACTION_UP, 5, 49, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** Taps the field, waits for its wheel (filled from the stand-in) and picks the wheel's first item. */
    static void pick(QuickMeetingSetupDialog form, int field, int wheel) {
        // The field's resource entry name goes into the idleUntil label, so a stall names the
        // field that never filled.
        form.findViewById(field).performClick();
        // A wheel may show before its choices arrive (the date wheel is shown from the start).
        idleUntil("the choices of " + form.getResources().getResourceEntryName(field), () -> form.findViewById(wheel).isShown() && filled(form.findViewById(wheel)));
        // The wheel is turned only after filled reports data, because turning an empty wheel has
        // nothing to rest on.
        turn(form.findViewById(wheel));
    }

    @Test
    public void aOneToOneRequestReachesTheInvitedPerson() {
        // Full one-to-one path: one person, each wheel's first item, a subject, send, then a
        // confirm on the dialog that follows. The stored meeting's OrganizerId and a Pending
        // invitation for participant 1003 prove the request was written.
        QuickMeetingSetupDialog form = openPeoplePicker();
        choose(form, "Carla Mendes");
        form.findViewById(R.id.addtoinvitelist).performClick();
        idleUntil("the request form", () -> form.findViewById(R.id.invite) != null && form.findViewById(R.id.invite).isShown());

        pick(form, R.id.dateText, R.id.dateWheel);
        pick(form, R.id.timeText, R.id.timeWheel);
        pick(form, R.id.locationText, R.id.locationWheel);
        ((EditText) form.findViewById(R.id.subject)).setText("Captioning pilot, next steps");
        form.findViewById(R.id.invite).performClick();

        // The second dialog is recognised by its view showing the localized attendees-tab label.
        // Its add button confirms the request, and only after that is the meeting row expected.
        idleUntil("who is free then", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), StringsModel.getValue(StringsModel.tab_attendees)));
        ShadowDialog.getLatestDialog().findViewById(R.id.addtoinvitelist).performClick();
        // The row is awaited before the lookup below, which would otherwise return null and fail
        // on get.
        idleUntil("the stored request", () -> StandInData.row("meetings", "Subject", "Captioning pilot, next steps") != null);
        JsonObject meeting = StandInData.row("meetings", "Subject", "Captioning pilot, next steps");
        assertEquals("1001", meeting.get("OrganizerId").getAsString());
        // row takes column/value pairs and needs all of them to match, so an invitation with any
        // status other than Pending fails the check.
        assertTrue(StandInData.row("meetingInvitations", "MeetingId", meeting.get("MeetingId").getAsString(), "ParticipantId", "1003", "Status", "Pending") != null);
    }

    /** The Industry Forum (conference 3956) limits meeting requests to 3 a person and shows a slot in both time zones: its My Meetings. */
    static MyMeetingsActivity forumMeetings(String user, String password) {
        // The cast assumes that sign-in to event 3956 lands on DashboardActivity; any other screen
        // throws a ClassCastException. The My Meetings tile is then tapped, and the activity
        // started next is returned.
        com.alrira.dashboard.DashboardActivity home = (com.alrira.dashboard.DashboardActivity) LoggedIn.signInTo(
                "3956", "FORUM30", "Alrira Summit 2030 Industry Forum", user, password);
        MyMeetingsActivityTest.tapGridMenu(home, "My Meetings");
        return next(home, MyMeetingsActivity.class);
    }

    /** ana has sent 3 requests, so the app refuses her another. */
    @Test
    public void aRequestBeyondTheEventsLimitIsRefused() {
        // Tapping the request button alone must raise the limit-reached alert; no picker step is
        // involved.
        forumMeetings("ana.silva", "Summit#2030").findViewById(R.id.requestBtn).performClick();
        idleUntil("the app's refusal", () -> alertShows(StringsModel.getValue(StringsModel.note_meeting_invitation_limit_reached)));
    }

    /** david has sent one and lives in another time zone: his request goes on, its slot shown in his time and the event's. */
    @Test
    public void aRequestWithinTheLimitShowsTheSlotInBothTimeZones() {
        // The two-argument openPeoplePicker opens the picker from this forum's My Meetings instead
        // of the default screen that openMyMeetings gives.
        QuickMeetingSetupDialog form = openPeoplePicker(forumMeetings("david.okafor", "Cloud-2030"), 0);
        choose(form, "Carla Mendes");
        form.findViewById(R.id.addtoinvitelist).performClick();
        idleUntil("the request form", () -> form.findViewById(R.id.invite) != null && form.findViewById(R.id.invite).isShown());
        pick(form, R.id.dateText, R.id.dateWheel);
        pick(form, R.id.timeText, R.id.timeWheel);
        // No location is picked, because only a date and time are needed for the slot text. It
        // must show one zone label followed by " / " and also the "(GMT Standard Time)" label.
        idleUntil("the slot in both time zones", () -> shows(LoggedIn.root(form), "(W. Europe Standard Time) / ")
                && shows(LoggedIn.root(form), "(GMT Standard Time)"));
    }

    /** The after-hours picker → Carla chosen and added: the after-hours form, ready to fill. */
    private static QuickMeetingSetupDialog afterHoursFormForCarla() {
        // Category row 1 leads to the after-hours picker. Both flows use the invite id, so the
        // form counts as ready only when the fragment tagged AfterEventHoursFragmentTAG also
        // exists.
        QuickMeetingSetupDialog form = openPeoplePicker(1);
        choose(form, "Carla Mendes");
        form.findViewById(R.id.addtoinvitelist).performClick();
        idleUntil("the after-hours form", () -> form.getSupportFragmentManager().findFragmentByTag("AfterEventHoursFragmentTAG") != null
                && form.findViewById(R.id.invite) != null && form.findViewById(R.id.invite).isShown());
        return form;
    }

    /** My Meetings → Send Request → the category at the given row → the people picker. */
    static QuickMeetingSetupDialog openPeoplePicker(int category) {
        return openPeoplePicker(openMyMeetings(), category);
    }

    static QuickMeetingSetupDialog openPeoplePicker(MyMeetingsActivity meetings, int category) {
        // Waits until the latest dialog is a MeetingCategoryOptions, then builds the row at the
        // given index from its adapter and clicks it. The row is never attached to the ListView,
        // so the click reaches only listeners set on the row view itself, not an item-click
        // listener. The picker is the activity started next from meetings.
        meetings.findViewById(R.id.requestBtn).performClick();
        idleUntil("the meeting categories", () -> ShadowDialog.getLatestDialog() instanceof MeetingCategoryOptions);
        ListView categories = ShadowDialog.getLatestDialog().findViewById(R.id.listView1);
        categories.getAdapter().getView(category, null, categories).performClick();
        return next(meetings, QuickMeetingSetupDialog.class);
    }

    /** Ticks the named people in the picker's list. */
    static void choose(android.app.Activity picker, String... names) {
        // The picker is typed as Activity so that both QuickMeetingSetupDialog and
        // QuickMeetingSetupAddMoreDialog can be passed.
        ListView people = picker.findViewById(R.id.list);
        idleUntil("the attendees", () -> people.getAdapter() != null && people.getAdapter().getCount() > 0);
        // For each name, the first row that shows it gets its checkbox clicked. A name that no row
        // shows is skipped without failing, and a name given twice clicks the same checkbox twice.
        for (String name : names) {
            for (int i = 0; i < people.getAdapter().getCount(); i++) {
                // Each row is freshly built with a null convertView, so the loop does not depend
                // on which rows are on screen.
                View row = people.getAdapter().getView(i, null, people);
                if (shows(row, name)) {
                    row.findViewById(R.id.checkBox1).performClick();
                    break;
                }
            }
        }
    }

    @Test
    public void aGroupRequestNeedsTwoPeopleAndInvitesThemToOneMeeting() {
        // The group type requires two people. With one ticked, the at-least-two alert appears; a
        // second tick lets the form open. The stored meeting must have IsGroupMeeting true and one
        // invitation each for 1003 and 1002 under its MeetingId.
        QuickMeetingSetupDialog form = openPeoplePicker(0);
        form.findViewById(R.id.meetingtypegroup).performClick();
        choose(form, "Carla Mendes");
        form.findViewById(R.id.addtoinvitelist).performClick();
        idleUntil("the app's message", () -> alertShows(StringsModel.getStrings().optString(StringsModel.alert_select_atleast_two_people)));
        ShadowDialog.getLatestDialog().dismiss();

        // The earlier tick stays in place, so this brings the selection to two.
        choose(form, "Bruno Costa");
        form.findViewById(R.id.addtoinvitelist).performClick();
        idleUntil("the request form", () -> form.findViewById(R.id.invite) != null && form.findViewById(R.id.invite).isShown());
        pick(form, R.id.dateText, R.id.dateWheel);
        pick(form, R.id.timeText, R.id.timeWheel);
        pick(form, R.id.locationText, R.id.locationWheel);
        ((EditText) form.findViewById(R.id.subject)).setText("Captioning round table");
        form.findViewById(R.id.invite).performClick();
        // alertShows does here the same check that the one-to-one test spells out inline.
        idleUntil("who is free then", () -> alertShows(StringsModel.getValue(StringsModel.tab_attendees)));
        ShadowDialog.getLatestDialog().findViewById(R.id.addtoinvitelist).performClick();

        idleUntil("the stored request", () -> StandInData.row("meetings", "Subject", "Captioning round table") != null);
        JsonObject meeting = StandInData.row("meetings", "Subject", "Captioning round table");
        assertTrue(meeting.get("IsGroupMeeting").getAsBoolean());
        String id = meeting.get("MeetingId").getAsString();
        assertTrue(StandInData.row("meetingInvitations", "MeetingId", id, "ParticipantId", "1003") != null);
        assertTrue(StandInData.row("meetingInvitations", "MeetingId", id, "ParticipantId", "1002") != null);
    }

    @Test
    public void aOneToOneRequestToSeveralPeopleIsPlannedWithoutATime() {
        // Two people on a one-to-one request open PlanMeetingRequestFragment, tagged
        // SendQuickMeetingFragmentTAG. No wheel is picked and only a subject is set. The stored
        // meeting's MeetingCategory must be PlanAMeeting, with one invitation for each person.
        QuickMeetingSetupDialog form = openPeoplePicker(0);
        choose(form, "Carla Mendes", "Bruno Costa");
        form.findViewById(R.id.addtoinvitelist).performClick();
        idleUntil("the plan-a-meeting form", () -> form.getSupportFragmentManager().findFragmentByTag("SendQuickMeetingFragmentTAG") instanceof PlanMeetingRequestFragment
                && form.findViewById(R.id.invite) != null && form.findViewById(R.id.invite).isShown());

        // An empty subject is refused first with the required-fields alert.
        form.findViewById(R.id.invite).performClick();
        idleUntil("the app's message", () -> alertShows(StringsModel.getValue(StringsModel.alert_fill_all_req_fileds)));
        ShadowDialog.getLatestDialog().dismiss();

        ((EditText) form.findViewById(R.id.subject)).setText("Accessibility roadmap");
        form.findViewById(R.id.invite).performClick();
        idleUntil("the stored invitations", () -> StandInData.row("meetings", "Subject", "Accessibility roadmap", "MeetingCategory", "PlanAMeeting") != null);
        // The lookup by Subject alone is safe here because the wait above already proved such a
        // row exists.
        String id = StandInData.row("meetings", "Subject", "Accessibility roadmap").get("MeetingId").getAsString();
        assertTrue(StandInData.row("meetingInvitations", "MeetingId", id, "ParticipantId", "1003") != null);
        assertTrue(StandInData.row("meetingInvitations", "MeetingId", id, "ParticipantId", "1002") != null);
    }

    @Test
    public void anAfterHoursRequestNeedsAPlaceAndGoesOutAsAVirtualMeeting() {
        // On the after-hours form, date and duration wheels are picked and a subject is set, but
        // with no suggested location the send is refused. Once a location is given, the conflict
        // question appears, and its positive button stores an AfterHours meeting holding that
        // location.
        QuickMeetingSetupDialog form = afterHoursFormForCarla();

        pick(form, R.id.dateText, R.id.dateWheel);
        pick(form, R.id.durationText, R.id.durationWheel);
        // The time field is only tapped and the looper idled; no time wheel is turned.
        form.findViewById(R.id.timeText).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) form.findViewById(R.id.subject)).setText("Dinner by the harbour");
        form.findViewById(R.id.invite).performClick();
        // This form reports the missing field as a Toast, read right after the click with no
        // idleUntil.
        assertEquals(StringsModel.getValue(StringsModel.alert_fill_all_req_fileds), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        ((EditText) form.findViewById(R.id.suggestlocationfield)).setText("Harbour Grill");
        form.findViewById(R.id.invite).performClick();
        // Ana has a session at the first hour: the app asks whether to request the meeting anyway.
        idleUntil("the question", () -> alertShows(StringsModel.getStrings().optString(StringsModel.alertForSendMeetingIfAlreadySession)));
        // pos_btn answers the conflict question with yes, which lets the request be stored.
        ShadowDialog.getLatestDialog().findViewById(R.id.pos_btn).performClick();
        idleUntil("the stored request", () -> StandInData.row("meetings", "Subject", "Dinner by the harbour", "MeetingCategory", "AfterHours") != null);
        JsonObject meeting = StandInData.row("meetings", "Subject", "Dinner by the harbour");
        assertEquals("Harbour Grill", meeting.get("Location").getAsString());
    }

    /** Bruno added to Carla on the after-hours form: the request goes to each of them once. */
    @Test
    public void anAfterHoursRequestGoesToThePeopleAddedOnItsForm() {
        // The invitee field starts QuickMeetingSetupAddMoreDialog for a result. The test runs that
        // picker itself and then passes its result code and intent to the form through
        // receiveResult, using the intent captured at the start.
        QuickMeetingSetupDialog form = afterHoursFormForCarla();
        form.findViewById(R.id.inviteename).performClick();
        // peek reads the started intent without removing it, and it is captured before next is
        // called.
        android.content.Intent adding = shadowOf(form).peekNextStartedActivityForResult().intent;
        QuickMeetingSetupAddMoreDialog more = next(form, QuickMeetingSetupAddMoreDialog.class);
        choose(more, "Bruno Costa");
        more.findViewById(R.id.addtoinvitelist).performClick();
        shadowOf(form).receiveResult(adding, shadowOf(more).getResultCode(), shadowOf(more).getResultIntent());

        pick(form, R.id.dateText, R.id.dateWheel);
        pick(form, R.id.durationText, R.id.durationWheel);
        form.findViewById(R.id.timeText).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) form.findViewById(R.id.subject)).setText("Dinner for three");
        ((EditText) form.findViewById(R.id.suggestlocationfield)).setText("Harbour Grill");
        form.findViewById(R.id.invite).performClick();
        idleUntil("the question", () -> alertShows(StringsModel.getStrings().optString(StringsModel.alertForSendMeetingIfAlreadySession)));
        ShadowDialog.getLatestDialog().findViewById(R.id.pos_btn).performClick();
        idleUntil("the stored request", () -> StandInData.row("meetings", "Subject", "Dinner for three") != null);
        String id = StandInData.row("meetings", "Subject", "Dinner for three").get("MeetingId").getAsString();
        assertTrue(StandInData.row("meetingInvitations", "MeetingId", id, "ParticipantId", "1003") != null);
        assertTrue(StandInData.row("meetingInvitations", "MeetingId", id, "ParticipantId", "1002") != null);
        // Counting every invitation that has this MeetingId shows that adding from the form
        // created no duplicate: exactly two rows, the 1003 and 1002 ones found above.
        assertEquals(2, StandInData.store().getAsJsonArray("meetingInvitations").asList().stream()
                .filter(i -> i.getAsJsonObject().get("MeetingId").getAsString().equals(id)).count());
    }

    /** Whether the wheel holds choices (the wheel keeps them to itself). */
    static boolean filled(View wheel) {
        try {
            // getDeclaredField searches only the wheel's own class, not its superclasses. A
            // missing field becomes an AssertionError wrapping the reflection error. A value that
            // is not a List throws ClassCastException, and a null list throws
            // NullPointerException.
            java.lang.reflect.Field data = wheel.getClass().getDeclaredField("data");
            data.setAccessible(true);
            return !((java.util.List<?>) data.get(wheel)).isEmpty();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
