// Stand-in for the Zoom Meeting SDK (us.zoom.sdk), which no registry serves: who deleted a chat message (no chat here).
package us.zoom.sdk;

public enum ChatMessageDeleteType {
}
