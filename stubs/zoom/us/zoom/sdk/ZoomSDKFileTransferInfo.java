// Stand-in for the Zoom Meeting SDK (us.zoom.sdk), which no registry serves: the progress of a file transfer (no file transfer here).
package us.zoom.sdk;

public interface ZoomSDKFileTransferInfo {
}
