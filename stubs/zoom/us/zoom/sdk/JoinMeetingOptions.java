// Stand-in for the Zoom Meeting SDK (us.zoom.sdk), which no registry serves: the options of a join.
package us.zoom.sdk;

public class JoinMeetingOptions {
    public boolean no_webinar_register_dialog;
}
