// Stand-in for the Zoom Meeting SDK (us.zoom.sdk), which no registry serves: the handler of a local recording request (none here).
package us.zoom.sdk;

public interface IRequestLocalRecordingPrivilegeHandler {
}
