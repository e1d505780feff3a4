// Stand-in for the Zoom Meeting SDK (us.zoom.sdk), which no registry serves: the chat controller of the meeting; only its panelist chat privilege type is used.
package us.zoom.sdk;

public interface InMeetingChatController {

    enum MobileRTCWebinarPanelistChatPrivilege {
    }
}
