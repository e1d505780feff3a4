// Stand-in for the Zoom Meeting SDK (us.zoom.sdk), which no registry serves: the handler through which a
// listener answers a meeting's question (here, the webinar registration).
package us.zoom.sdk;

public interface InMeetingEventHandler {

    boolean setRegisterWebinarInfo(String name, String email, boolean cancel);
}
