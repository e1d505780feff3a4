// Stand-in for the Zoom Meeting SDK (us.zoom.sdk), which no registry serves: told each change of the meeting status.
package us.zoom.sdk;

public interface MeetingServiceListener {

    void onMeetingStatusChanged(MeetingStatus meetingStatus, int errorCode, int internalErrorCode);

    void onMeetingParameterNotification(MeetingParameter meetingParameter);
}
