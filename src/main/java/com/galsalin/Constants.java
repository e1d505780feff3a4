package com.galsalin;

/**
 * Values of the Zoom meeting or webinar to join. AgendaMethods.callJoinZoomMeetingOrWebinar fills
 * them from the server before MyZoomLaunchActivity starts.
 */
public class Constants {

    /**
     * The JWT the Zoom SDK is initialised with.
     */
    public static String SDK_JWTTOKEN = "";

    /**
     * Zoom web domain the SDK talks to.
     */
    public static final String WEB_DOMAIN = "zoom.us";

    /**
     * 0 means no meeting is set.
     */
    public static long MEETING_ID = 0;

    public static String MEETING_PWD = "";

    /**
     * Used when MEETING_PWD is blank.
     */
    public static String MEETING_VIRTUAL_PWD = "";

    /**
     * Display name in the meeting and name given to webinar registration.
     */
    public static String PERSON_NAME = "";

    /**
     * Email given to webinar registration.
     */
    public static String EMAIL = "";
}
