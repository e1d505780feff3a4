// Stand-in for the Zoom Meeting SDK (us.zoom.sdk), which no registry serves: the handler asking to confirm archiving (none here).
package us.zoom.sdk;

public interface IMeetingArchiveConfirmHandler {
}
