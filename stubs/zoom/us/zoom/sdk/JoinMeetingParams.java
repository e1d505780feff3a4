// Stand-in for the Zoom Meeting SDK (us.zoom.sdk), which no registry serves: what a join names.
package us.zoom.sdk;

public class JoinMeetingParams {
    public String displayName;
    public String meetingNo;
    public String password;
}
