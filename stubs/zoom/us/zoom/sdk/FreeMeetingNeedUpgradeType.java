// Stand-in for the Zoom Meeting SDK (us.zoom.sdk), which no registry serves: why a free meeting needs an upgrade (never reported here).
package us.zoom.sdk;

public enum FreeMeetingNeedUpgradeType {
}
