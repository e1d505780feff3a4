/*
 * Keeps two meeting-request counters per login id in the "plan_a_meeting_pref" file, under keys
 * made of the login id, an underscore and the counter name. For login "7" that gives
 * "7_request_count" and "7_accept_count". Writes use commit, which saves synchronously before
 * returning.
 */
package com.alrira.pref;

import android.content.Context;
import android.content.SharedPreferences;

public class PlanAMeetingPref {
    /**
     * Opened on first use and reused, so only the first Context passed in matters.
     */
    static SharedPreferences preferences;
    private static final String PLAN_MEET_PREFS = "plan_a_meeting_pref";
    private static final String REQUEST_COUNT = "request_count";
    private static final String ACCEPT_COUNT = "accept_count";

    public static void setPrefs(Context mContext, String loginId, int reqCount, int receiveCount){
        if (preferences == null)
            preferences = mContext.getSharedPreferences(PLAN_MEET_PREFS, Context.MODE_PRIVATE);

        // The receiveCount argument is stored under the accept-count key.
        preferences.edit()
                .putInt(loginId + "_" + REQUEST_COUNT, reqCount)
                .putInt(loginId + "_" + ACCEPT_COUNT, receiveCount).commit();
    }

    public static void setRequestCount(Context mContext, String loginId, int reqCount){
        if (preferences == null)
            preferences = mContext.getSharedPreferences(PLAN_MEET_PREFS, Context.MODE_PRIVATE);

        preferences.edit()
                .putInt(loginId + "_" + REQUEST_COUNT, reqCount).commit();
    }

    public static void clearAllPrefs(Context mContext){
        if (preferences == null)
            preferences = mContext.getSharedPreferences(PLAN_MEET_PREFS, Context.MODE_PRIVATE);

        // Clears the counters of every login id, not a single one.
        preferences.edit().clear().commit();
    }

    public static int getReqCount(Context mContext, String loginId){
        if (preferences == null)
            preferences = mContext.getSharedPreferences(PLAN_MEET_PREFS, Context.MODE_PRIVATE);

        // Both getters return 0 for a login id with no stored count.
        return preferences.getInt(loginId + "_" + REQUEST_COUNT, 0);
    }

    public static int getAcceptCount(Context mContext, String loginId){
        if (preferences == null)
            preferences = mContext.getSharedPreferences(PLAN_MEET_PREFS, Context.MODE_PRIVATE);

        return preferences.getInt(loginId + "_" + ACCEPT_COUNT, 0);
    }

}
