/*
 * Drives the networking event from start to finish. The event is picked by its code, the user
 * signs in, and the Speed Networking menu page lists the attendees. One attendee's options dialog
 * shows only the usual actions. Another's replaces the ordinary meeting request with the
 * speed-networking one, which opens RequestMeetingDialog. The form is sent once without a subject
 * to raise the required-fields alert, then with one, so the stored meeting and its invitation can
 * be checked in StandInData.
 */
package com.alrira.people;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alrira.AppTestBase;
import com.alrira.LoggedIn;
import com.alrira.MenuPages;
import com.alrira.MenuTap;
import com.alrira.People;
import com.alrira.PeopleTest;
import com.alrira.StandInData;
import com.alrira.dashboard.DashboardActivity;
import com.alrira.dialog.RequestMeetingDialog;
import com.alrira.events.EventListActivity;
import com.alrira.login.LoginActivity;
import com.alrira.model.StringsModel;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import alrira.com.R;

/**
 * Speed networking: the event published under the networking conference (NETWORK30) has a Speed
 * Networking menu listing the attendees; a key contact's options offer a meeting request in place
 * of the usual one.
 */
public class SpeedNetworkingTest extends AppTestBase {

    @Test
    public void requestsASpeedNetworkingMeetingWithAKeyContact() {
        EventListActivity picker = LoggedIn.pickEvent("NETWORK30", "Alrira Summit 2030 Networking");
        // nextScreen needs a screen that has already been started, so the test first waits until
        // the picker has started one.
        idleUntil("the login screen", () -> LoggedIn.nextComponent(picker) != null);
        LoginActivity login = nextScreen(picker, LoginActivity.class);
        Activity after = LoggedIn.signIn(login, LoggedIn.USER, LoggedIn.PASSWORD);
        // The message carries the class name of the screen reached, so a failure shows where
        // sign-in led instead of the dashboard.
        assertTrue("after login: " + after.getClass().getSimpleName(), after instanceof DashboardActivity);
        People people = MenuPages.open((DashboardActivity) after, "Speed Networking", People.class);
        RecyclerView list = people.findViewById(R.id.recycler_view);
        idleUntil("the attendees", () -> PeopleTest.row(list, "David Okafor") != null && PeopleTest.row(list, "Bruno Costa") != null);

        // an attendee who is no key contact: the usual options only
        PeopleTest.row(list, "Bruno Costa").findViewById(R.id.arrowicon).performClick();
        idleUntil("Bruno's options", () -> LoggedIn.alertShows(StringsModel.getValue(StringsModel.request_meeting)));
        // The speedNetworking option is in this dialog's layout but is not shown for an attendee
        // who is not a key contact.
        assertFalse(ShadowDialog.getLatestDialog().findViewById(R.id.speedNetworking).isShown());
        ShadowDialog.getLatestDialog().dismiss();

        // The previous dialog is kept so the wait below can tell the new options dialog from the
        // one just dismissed, since getLatestDialog keeps returning the old one until another is
        // shown.
        Dialog before = ShadowDialog.getLatestDialog();
        PeopleTest.row(list, "David Okafor").findViewById(R.id.arrowicon).performClick();
        idleUntil("David's options", () -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        Dialog options = ShadowDialog.getLatestDialog();
        assertTrue(options.findViewById(R.id.speedNetworking).isShown());
        // For the key contact the ordinary requestMetting option is hidden, so speed networking
        // replaces it rather than sitting beside it.
        assertFalse(options.findViewById(R.id.requestMetting).isShown());
        options.findViewById(R.id.speedNetworking).performClick();
        RequestMeetingDialog form = MenuTap.open(people, RequestMeetingDialog.class);
        idleUntil("the request form", () -> form.findViewById(R.id.invite) != null && form.findViewById(R.id.invite).isShown());
        EditText date = form.findViewById(R.id.dateText);
        EditText time = form.findViewById(R.id.timeText);
        // Tapping the date field fills it without any typing, and the time field likewise. The
        // test only checks that some text appeared in each.
        date.performClick();
        idleUntil("the first meeting date", () -> date.getText().length() > 0);
        time.performClick();
        idleUntil("the first free slot", () -> time.getText().length() > 0);

        // Sent with no subject, the form is refused with the required-fields alert, whose text is
        // read from StringsModel.
        form.findViewById(R.id.invite).performClick();
        idleUntil("the app's message", () -> LoggedIn.alertShows(StringsModel.getStrings().optString(StringsModel.alert_fill_all_req_fileds)));
        ShadowDialog.getLatestDialog().dismiss();

        ((EditText) form.findViewById(R.id.subject)).setText("Hosting for the captioning pilot");
        form.findViewById(R.id.invite).performClick();
        idleUntil("the stored request", () -> StandInData.row("meetings", "Subject", "Hosting for the captioning pilot") != null);
        JsonObject meeting = StandInData.row("meetings", "Subject", "Hosting for the captioning pilot");
        // MeetingId is read back from the stored meeting row so the invitation lookup matches
        // whatever id the meeting was stored under.
        assertEquals("1001", meeting.get("OrganizerId").getAsString());
        assertTrue(StandInData.row("meetingInvitations", "MeetingId", meeting.get("MeetingId").getAsString(), "ParticipantId", "1004") != null);
        StandInData.reset();
    }
}
