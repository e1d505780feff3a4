package com.opentok;

import android.widget.TextView;

import java.util.Locale;

/**
 * Session values of the virtual meeting to join. MeetingMethods fills them from
 * Meeting/GenerateMeetingSessionOrToken before MultiPartyActivity starts.
 */
public class OpenTokConfig {

    public static String API_KEY = "";
    public static String SESSION_ID = "";
    public static String TOKEN = "";

    /**
     * Time left in the meeting, in milliseconds; the call's countdown starts from it.
     */
    public static long RemainingDurationInMS = 0;

    /**
     * Shows the time left as mm:ss, with hours in front once the meeting runs an hour or more, and
     * the meeting length in minutes. Example: 125000 ms of a 30 minute meeting reads "02:05 / 30 min".
     */
    public static void setTimerRemainingText(int durationInMinutes, long millisUntilFinished, TextView timerText) {
        long totalSeconds = millisUntilFinished / 1000;
        long hours = totalSeconds / 3600;
        long minutes = (totalSeconds % 3600) / 60;
        long seconds = totalSeconds % 60;
        String remaining = hours > 0
                ? String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds)
                : String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        timerText.setText(remaining + " / " + durationInMinutes + " min");
    }
}
