// Stand-in for the Zoom Meeting SDK (us.zoom.sdk), which no registry serves: the handler of a camera control request (none is made here).
package us.zoom.sdk;

public interface ICameraControlRequestHandler {
}
