package com.galsalin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.alrira.AgendaInfo.AgendaNewActivity;
import com.alrira.AgendaInfo.AgendaNewActivityTest;
import com.alrira.AppTestBase;
import com.alrira.MenuTap;
import com.alrira.bo.Agenda_BO;
import com.alrira.endpoints.AgendaMethods;

import org.junit.Test;

import us.zoom.sdk.MeetingStatus;
import us.zoom.sdk.ZoomSDK;

/**
 * Joining a session's Zoom meeting: the agenda's launch button (AgendaMethods.callJoinZoomMeetingOrWebinar)
 * asks the backend for the meeting, then MyZoomLaunchActivity starts the Zoom SDK and joins it.
 */
public class MyZoomLaunchActivityTest extends AppTestBase {

    /** The panel (session 506) as the agenda lists it: it has a Zoom meeting. */
    private static Agenda_BO panel() {
        Agenda_BO panel = new Agenda_BO();
        panel.setPkNewsAndEventsId("506");
        panel.setTitle("Panel: The Hybrid Event Business");
        panel.setVirtualSessionId(85012345678L);
        return panel;
    }

    @Test
    public void joinsTheSessionsMeeting() {
        AgendaNewActivity agenda = AgendaNewActivityTest.openAgenda();
        AgendaMethods.callJoinZoomMeetingOrWebinar(agenda, "506", panel(), null);
        MyZoomLaunchActivity zoom = MenuTap.open(agenda, MyZoomLaunchActivity.class);
        assertEquals(85012345678L, Constants.MEETING_ID);
        idleUntil("the meeting joined", () -> ZoomSDK.getInstance().getMeetingService() != null
                && ZoomSDK.getInstance().getMeetingService().getMeetingStatus() == MeetingStatus.MEETING_STATUS_INMEETING);
        assertFalse("the launch screen closed", zoom.isFinishing());
    }
}
