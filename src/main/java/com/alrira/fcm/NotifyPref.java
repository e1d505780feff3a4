/*
 * Persists two kinds of value in one private SharedPreferences file: the current messaging token,
 * and, per person and conference, a token recorded as sent to the server. Every method opens the
 * file lazily into a shared static field, so any method may be called first.
 * isTokenInsertedPerUser reports whether a user's recorded token matches the latest one.
 */
package com.alrira.fcm;

import android.content.Context;
import android.content.SharedPreferences;

public class NotifyPref {

    private static final String TAG = "NotifyPref";

    private static final String SHARED_PREF_NAME = "NOTIFI_PREF";

    private static final String TOKEN = "TOKEN";

    /**
     * Cached on first use from whichever Context is passed in; later calls reuse it.
     */
    private static SharedPreferences preferences;

    /**
     * Store the registered FCM token
     */
    public static void setToken(Context context, String token) {

        if (preferences == null) {
            preferences = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        }
        // commit writes synchronously and blocks the caller until the write finishes.
        preferences.edit().putString(TOKEN, token).commit();

    }

    /**
     * Get latest token received
     */
    public static String getLatestToken(Context context) {

        if (preferences == null) {
            preferences = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        }
        String s = preferences.getString(TOKEN, null);
        return s;

    }

    public static void setTokenInsertedPerUser(Context context, String fkPersonId, String fkConfId, String tokenSentToServer) {
        if (preferences == null) {
            preferences = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        }
        // Keys join the person and conference ids with an underscore: person "12" and conference
        // "7" give "12_7".
        preferences.edit().putString(fkPersonId + "_" + fkConfId, tokenSentToServer).commit();
    }

    public static String getInsertedUserToken(Context context, String fkPersonId, String fkConfId) {
        if (preferences == null) {
            preferences = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        }
        return preferences.getString(fkPersonId + "_" + fkConfId, null);
    }

    public static boolean isTokenInsertedPerUser(Context context, String fkPersonId, String fkConfId) {
        if (preferences == null) {
            preferences = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        }
        String latestToken = getLatestToken(context);
        // With no latest token stored, no user counts as registered.
        if (latestToken == null || latestToken.length() == 0)
            return false;
        // The comparison ignores case; a missing per-user entry reads as "" and so never matches a
        // non-empty token.
        return latestToken.equalsIgnoreCase(preferences.getString(fkPersonId + "_" + fkConfId, ""));
    }

    public static void removeTokenForUser(Context context, String fkPersonId, String fkConfId) {
        if (preferences == null) {
            preferences = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        }
        preferences.edit().remove(fkPersonId + "_" + fkConfId).commit();
    }
}
