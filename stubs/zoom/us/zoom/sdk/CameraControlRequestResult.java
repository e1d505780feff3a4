// Stand-in for the Zoom Meeting SDK (us.zoom.sdk), which no registry serves: the result of a camera control request (none is made here).
package us.zoom.sdk;

public enum CameraControlRequestResult {
}
