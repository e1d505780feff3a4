// Stand-in for the Zoom Meeting SDK (us.zoom.sdk), which no registry serves: the share type of focus mode (no sharing here).
package us.zoom.sdk;

public enum MobileRTCFocusModeShareType {
}
