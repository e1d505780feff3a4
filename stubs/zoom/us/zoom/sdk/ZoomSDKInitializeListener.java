// Stand-in for the Zoom Meeting SDK (us.zoom.sdk), which no registry serves: told the result of initialize.
package us.zoom.sdk;

public interface ZoomSDKInitializeListener {

    /**
     * errorCode 0 means success.
     */
    void onZoomSDKInitializeResult(int errorCode, int internalErrorCode);

    void onZoomAuthIdentityExpired();
}
