// Stand-in for the Zoom Meeting SDK (us.zoom.sdk), which no registry serves: the answer to a local recording request (no recording here).
package us.zoom.sdk;

public enum LocalRecordingRequestPrivilegeStatus {
}
