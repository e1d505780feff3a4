// Stand-in for the Zoom Meeting SDK (us.zoom.sdk), which no registry serves: the quality of a received video (no video here).
package us.zoom.sdk;

public enum VideoQuality {
}
