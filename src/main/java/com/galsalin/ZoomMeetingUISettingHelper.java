package com.galsalin;

import us.zoom.sdk.JoinMeetingOptions;

/**
 * Holds the one set of join options, so every join from this app uses the same meeting UI
 * settings.
 */
public class ZoomMeetingUISettingHelper {

    private static JoinMeetingOptions meetingOptions = new JoinMeetingOptions();

    public static JoinMeetingOptions getJoinMeetingOptions() {
        return meetingOptions;
    }
}
