// Stand-in for the Zoom Meeting SDK (us.zoom.sdk), which no registry serves: a chat message of the meeting (no chat here).
package us.zoom.sdk;

public interface InMeetingChatMessage {
}
