// Stand-in for the Zoom Meeting SDK (us.zoom.sdk), which no registry serves: the parameters of initialize.
package us.zoom.sdk;

public class ZoomSDKInitParams {
    public String jwtToken;
    public String domain;
}
