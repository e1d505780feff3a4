/*
 * Saves a token, a cookie string and an API id in the DEVICE_PREF shared preferences, and parses
 * the stored cookie to extract its refresh token and its domain. Every method fetches the
 * preferences again from the given Context into the static field before using it, so each call
 * needs a Context and the field only keeps the most recent lookup. Setters use commit, which
 * writes synchronously; getters return an empty string when nothing is stored.
 */
package com.alrira.ltw;

import android.content.Context;
import android.content.SharedPreferences;

public class LTWLoginData {
    public static final String SHARED_PREF_NAME = "DEVICE_PREF";

    public static final String TOKEN = "TOKEN";
    public static final String COOKIE = "COOKIE";
    public static final String APIID = "APIID";

    private static SharedPreferences prefs;

    public static void setToken(Context context, String token) {
        // Mode 0 is Context.MODE_PRIVATE, so the file is readable only by this app.
        prefs = context.getSharedPreferences(SHARED_PREF_NAME, 0);
        prefs.edit().putString(TOKEN, token).commit();
    }

    public static String getToken(Context context) {
        prefs = context.getSharedPreferences(SHARED_PREF_NAME, 0);
        return prefs.getString(TOKEN, "");
    }

    public static void setCookie(Context context, String cookie) {
        prefs = context.getSharedPreferences(SHARED_PREF_NAME, 0);
        prefs.edit().putString(COOKIE, cookie).commit();
    }

    public static String getCookie(Context context) {
        prefs = context.getSharedPreferences(SHARED_PREF_NAME, 0);
        return prefs.getString(COOKIE, "");
    }

    public static void setAPIId(Context context, String apiId) {
        prefs = context.getSharedPreferences(SHARED_PREF_NAME, 0);
        prefs.edit().putString(APIID, apiId).commit();
    }

    public static String getAPIId(Context context) {
        prefs = context.getSharedPreferences(SHARED_PREF_NAME, 0);
        return prefs.getString(APIID, "");
    }

    public static String getRefreshToken(Context context) {
        prefs = context.getSharedPreferences(SHARED_PREF_NAME, 0);
        String cookie = prefs.getString(COOKIE, "");
        String refreshToken = "";
        if (cookie.length() > 0) {
            // Splitting on semicolons only leaves a leading space on each later segment, which is
            // why the key is located with contains and indexOf instead of startsWith.
            String splitArr[] = cookie.split("\\;");
            for (String s : splitArr) {
                if (s.contains("REFRESH_TOKEN=")) {
                    // The value starts right after the key, wherever the key sits in the segment.
                    // Example: "a=1; REFRESH_TOKEN=xyz" gives " REFRESH_TOKEN=xyz", and the
                    // substring after the key returns "xyz".
                    refreshToken = s.substring(s.indexOf("REFRESH_TOKEN=") + "REFRESH_TOKEN=".length());
                    // The first segment that matches wins; the value is not trimmed, so any
                    // trailing spaces before the next semicolon stay.
                    break;
                }
            }
        }
        // Empty when no cookie is stored or no segment holds the key.
        return refreshToken;
    }

    public static String getDomain(Context context) {
        prefs = context.getSharedPreferences(SHARED_PREF_NAME, 0);
        String cookie = prefs.getString(COOKIE, "");
        String domain = "";
        if (cookie.length() > 0) {
            String splitArr[] = cookie.split("\\;");
            for (String s : splitArr) {
                if (s.contains("Domain=")) {
                    // The value starts right after "Domain=", wherever it sits. Example: "
                    // Domain=x" gives "x".
                    domain = s.substring(s.indexOf("Domain=") + "Domain=".length());
                    // As with the refresh token, the first match wins and the value keeps any
                    // trailing spaces.
                    break;
                }
            }
        }
        // Empty when no cookie is stored or no segment contains Domain=.
        return domain;
    }
}
