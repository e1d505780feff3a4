package com.alrira;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.alrira.AgendaInfo.AgendaNewActivity;
import com.alrira.AgendaInfo.AgendaNewActivityTest;
import com.alrira.bo.Agenda_BO;
import com.alrira.endpoints.AgendaMethods;

import org.junit.After;
import org.junit.Test;

import alrira.com.R;

/**
 * A session streamed on Mux (session 508 has a playback id, the event allows Mux): the agenda's launch
 * button (AgendaMethods.callJoinZoomMeetingOrWebinar) plays the stream, and the watching is tracked.
 */
public class MyMuxPlayerActivityTest extends AppTestBase {

    @After
    public void undoChanges() {
        StandInData.reset();
    }

    @Test
    public void playsTheSessionsStream() {
        AgendaNewActivity agenda = AgendaNewActivityTest.openAgenda();
        Agenda_BO closing = new Agenda_BO();
        closing.setPkNewsAndEventsId("508");
        closing.setTitle("Closing Remarks");
        closing.setMuxPlaybackId("q4ZbT02wMnX8fL6cRk1Yp00vJd5sHa9Ue3Gi7Wo");
        AgendaMethods.callJoinZoomMeetingOrWebinar(agenda, "508", closing, null);

        MyMuxPlayerActivity player = MenuTap.open(agenda, MyMuxPlayerActivity.class);
        assertEquals("Closing Remarks", ((TextView) player.findViewById(R.id.jujamatitle)).getText().toString());
        idleUntil("the watching tracked", () -> StandInData.row("trackViews", "EntityType", "StreamVideo", "EntityId", "508") != null);
    }
}
