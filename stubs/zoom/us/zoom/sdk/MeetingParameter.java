// Stand-in for the Zoom Meeting SDK (us.zoom.sdk), which no registry serves: the parameters of the joined meeting (not reported here).
package us.zoom.sdk;

public class MeetingParameter {
}
