// Stand-in for the Zoom Meeting SDK (us.zoom.sdk), which no registry serves: joins a meeting without video and
// reports each status change (connecting, then in meeting, or failed) to its listeners on the main thread.
package us.zoom.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class MeetingService {

    /** MeetingError codes the join returns. */
    private static final int MEETING_ERROR_SUCCESS = 0;
    private static final int MEETING_ERROR_INCORRECT_MEETING_NUMBER = 1;

    private final List<MeetingServiceListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MeetingStatus status = MeetingStatus.MEETING_STATUS_IDLE;

    MeetingService() {
    }

    public void addListener(MeetingServiceListener listener) {
        if (!listeners.contains(listener))
            listeners.add(listener);
    }

    public void removeListener(MeetingServiceListener listener) {
        listeners.remove(listener);
    }

    public MeetingStatus getMeetingStatus() {
        return status;
    }

    /**
     * A meeting number is digits only; any other gives MEETING_STATUS_FAILED with error 1, as the SDK does.
     */
    public int joinMeetingWithParams(Context context, JoinMeetingParams params, JoinMeetingOptions options) {
        if (params == null || params.meetingNo == null || !params.meetingNo.matches("\\d+")) {
            changeStatus(MeetingStatus.MEETING_STATUS_FAILED, MEETING_ERROR_INCORRECT_MEETING_NUMBER);
            changeStatus(MeetingStatus.MEETING_STATUS_IDLE, MEETING_ERROR_SUCCESS);
            return MEETING_ERROR_INCORRECT_MEETING_NUMBER;
        }
        changeStatus(MeetingStatus.MEETING_STATUS_CONNECTING, MEETING_ERROR_SUCCESS);
        changeStatus(MeetingStatus.MEETING_STATUS_INMEETING, MEETING_ERROR_SUCCESS);
        return MEETING_ERROR_SUCCESS;
    }

    /**
     * There is no meeting screen to bring back; true while a meeting is joined.
     */
    public boolean returnToMeeting(Context context) {
        return status == MeetingStatus.MEETING_STATUS_INMEETING;
    }

    private void changeStatus(final MeetingStatus newStatus, final int errorCode) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                status = newStatus;
                for (MeetingServiceListener listener : new ArrayList<>(listeners))
                    listener.onMeetingStatusChanged(newStatus, errorCode, 0);
            }
        });
    }
}
