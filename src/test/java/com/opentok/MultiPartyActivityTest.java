/*
 * Checks that requesting a meeting's OpenTok session and token starts MultiPartyActivity only for
 * a confirmed meeting, and that the call screen's chat accepts a typed message.
 * joinConfirmedMeeting fetches meeting 7002's details first, then requests the token with them and
 * returns the intent that starts the call screen. The two chat tests build the screen from that
 * intent, with and without camera and microphone permissions. Each test waits for asynchronous
 * results with idleUntil, which keeps checking its condition until it holds.
 */
package com.opentok;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.alrira.AppTestBase;
import com.alrira.LoggedIn;
import com.alrira.dashboard.DashboardActivity;
import com.alrira.bo.MeetingBO;
import com.alrira.endpoints.MeetingMethods;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import alrira.com.R;

/**
 * A meeting's video call: Meeting/GenerateMeetingSessionOrToken gives the OpenTok session and token,
 * then MultiPartyActivity opens and joins the call (on the plain SDK stand-in in stubs/opentok).
 */
public class MultiPartyActivityTest extends AppTestBase {

    @Test
    public void aConfirmedMeetingOpensItsVideoCall() {
        DashboardActivity home = LoggedIn.asAna();
        // Requests the token for meeting 7002 without its details; peekNextStartedActivity below
        // only looks at the queue of started screens and leaves it unchanged.
        MeetingMethods.getGenerateMeetingSessionOrToken(home, "7002", null, false, 0, null);
        idleUntil("the video call", () -> {
            Intent next = shadowOf(home).peekNextStartedActivity();
            return next != null && next.getComponent() != null && next.getComponent().getClassName().equals(MultiPartyActivity.class.getName());
        });
        // The request leaves the session id and token in OpenTokConfig's static fields, so they
        // are checked once the call screen has started.
        assertEquals("meeting-7002", OpenTokConfig.SESSION_ID);
        assertTrue(OpenTokConfig.TOKEN.length() > 0);
    }

    @Test
    public void aMeetingNotYetConfirmedHasNoCall() {
        DashboardActivity home = LoggedIn.asAna();
        // Empties the queue of screens the dashboard started, so the assertNull below sees only
        // what the 7001 request starts. Any leftover screen would fail that check.
        while (shadowOf(home).getNextStartedActivity() != null) {
            // screens the dashboard started earlier
        }
        MeetingMethods.getGenerateMeetingSessionOrToken(home, "7001", null, false, 0, null);
        // Nothing should start here, so the test waits for the backend's alert instead of a
        // screen.
        idleUntil("the backend's answer", () -> LoggedIn.alertShows("This meeting is not confirmed."));
        assertNull(shadowOf(home).peekNextStartedActivity());
    }

    @Test
    public void theCallConnectsAndItsChatShowsASentMessage() {
        Intent call = joinConfirmedMeeting();
        // Permissions are granted before the screen is built, so it has them when it is created.
        // The test without camera permission leaves this step out.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        MultiPartyActivity screen = Robolectric.buildActivity(MultiPartyActivity.class, call).setup().visible().get();
        assertTrue(shows(screen.getWindow().getDecorView(), "Lumen Labs partnership"));
        assertTrue(shows(screen.findViewById(R.id.publisher_view_id), "Ana Silva"));

        screen.findViewById(R.id.chat_btn).performClick();
        EditText message = screen.findViewById(R.id.message_edit_text);
        message.setText("Shall we start with the demo?");
        // The DONE action sends the text; the field is expected to be empty afterwards.
        message.onEditorAction(EditorInfo.IME_ACTION_DONE);
        ListView history = screen.findViewById(R.id.message_history_list_view);
        // The sent message reaches the history list asynchronously, so the test waits for the
        // adapter to hold exactly one row.
        idleUntil("the message in the chat", () -> history.getAdapter().getCount() == 1);
        View line = history.getAdapter().getView(0, null, history);
        assertTrue(shows(line, "Ana Silva\nShall we start with the demo?"));
        assertEquals("", message.getText().toString());
    }

    @Test
    public void withoutCameraPermissionTheChatStillTakesAMessage() {
        Intent call = joinConfirmedMeeting();
        // camera and microphone not granted: no session, the chat is still there
        MultiPartyActivity screen = Robolectric.buildActivity(MultiPartyActivity.class, call).setup().visible().get();
        screen.findViewById(R.id.chat_btn).performClick();
        EditText message = screen.findViewById(R.id.message_edit_text);
        message.setText("Can you hear me?");
        message.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertFalse(screen.isFinishing());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.chat_layout).getVisibility());
    }

    /** Ana joins her confirmed meeting 7002 as the join button of My Meetings does; returns the video call's intent. */
    static Intent joinConfirmedMeeting() {
        DashboardActivity home = LoggedIn.asAna();
        // A one-element array lets the callback lambda store the fetched meeting.
        MeetingBO[] meeting = new MeetingBO[1];
        MeetingMethods.callMobile_GetMeetingDetailsById(home, "7002", "Meeting", bo -> meeting[0] = bo);
        idleUntil("the meeting", () -> meeting[0] != null);
        // Unlike the first test, this call passes the fetched meeting object along with its id.
        MeetingMethods.getGenerateMeetingSessionOrToken(home, meeting[0].getMeetingId(), meeting[0], true, 7, null);
        Intent[] call = new Intent[1];
        idleUntil("the video call", () -> {
            // getNextStartedActivityForResult removes each entry it returns. The loop discards
            // other started screens until it finds the call's intent or the queue is empty, and
            // the outer wait retries until an intent is found.
            for (ShadowActivity.IntentForResult i = shadowOf(home).getNextStartedActivityForResult(); i != null && call[0] == null;
                 i = shadowOf(home).getNextStartedActivityForResult())
                if (i.intent.getComponent() != null && i.intent.getComponent().getClassName().equals(MultiPartyActivity.class.getName()))
                    call[0] = i.intent;
            return call[0] != null;
        });
        return call[0];
    }
}
