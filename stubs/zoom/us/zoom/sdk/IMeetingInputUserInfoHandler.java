// Stand-in for the Zoom Meeting SDK (us.zoom.sdk), which no registry serves: the handler asking for user info on join (not asked here).
package us.zoom.sdk;

public interface IMeetingInputUserInfoHandler {
}
