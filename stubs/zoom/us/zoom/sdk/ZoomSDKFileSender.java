// Stand-in for the Zoom Meeting SDK (us.zoom.sdk), which no registry serves: a file being sent in the meeting (no file transfer here).
package us.zoom.sdk;

public interface ZoomSDKFileSender {
}
