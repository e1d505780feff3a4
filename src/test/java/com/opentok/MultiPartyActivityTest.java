package com.opentok;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alrira.AppTestBase;
import com.alrira.LoggedIn;
import com.alrira.dashboard.DashboardActivity;
import com.alrira.endpoints.MeetingMethods;

import org.junit.Test;

/**
 * A meeting's video call: Meeting/GenerateMeetingSessionOrToken gives the OpenTok session and token,
 * then MultiPartyActivity opens (its SDK's native part doesn't load under Robolectric, so the call
 * itself is not started here).
 */
public class MultiPartyActivityTest extends AppTestBase {

    @Test
    public void aConfirmedMeetingOpensItsVideoCall() {
        DashboardActivity home = LoggedIn.asAna();
        MeetingMethods.getGenerateMeetingSessionOrToken(home, "7002", null, false, 0, null);
        idleUntil("the video call", () -> {
            Intent next = shadowOf(home).peekNextStartedActivity();
            return next != null && next.getComponent() != null && next.getComponent().getClassName().equals(MultiPartyActivity.class.getName());
        });
        assertEquals("meeting-7002", OpenTokConfig.SESSION_ID);
        assertTrue(OpenTokConfig.TOKEN.length() > 0);
    }

    @Test
    public void aMeetingNotYetConfirmedHasNoCall() {
        DashboardActivity home = LoggedIn.asAna();
        while (shadowOf(home).getNextStartedActivity() != null) {
            // screens the dashboard started earlier
        }
        MeetingMethods.getGenerateMeetingSessionOrToken(home, "7001", null, false, 0, null);
        idleUntil("the backend's answer", () -> LoggedIn.alertShows("This meeting is not confirmed."));
        assertNull(shadowOf(home).peekNextStartedActivity());
    }
}
