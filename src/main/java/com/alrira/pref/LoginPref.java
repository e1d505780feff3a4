/*
 * Stores a login username, password and remember flag for each conference in the "login_pref"
 * preferences file. Every key is a constant with the conference id appended, so with confId "12"
 * the username lives under "login_username12", and each conference's entries are independent of
 * the others. All writes use apply, which updates the in-memory values at once and saves to disk
 * in the background.
 */
package com.alrira.pref;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * preferences for login credentials, stored per conference
 */
public class LoginPref {
    /**
     * Shared by all methods and opened on first use, so the first Context passed in is the one
     * used.
     */
    static SharedPreferences preferences;
    public static final String LOGIN_PREFS = "login_pref";
    public static final String IS_REMEMBER_PASSWORD = "remember_password";
    public static final String LOGIN_USERNAME = "login_username";
    public static final String LOGIN_PASSWORD = "login_password";

    public static void setLoginPrefs(Context mContext, String confId, String username, String pwd, boolean isRemember){
        if (preferences == null)
            preferences = mContext.getSharedPreferences(LOGIN_PREFS, Context.MODE_PRIVATE);

        // All three values go through one editor, so they are applied together.
        preferences.edit().putString(LOGIN_USERNAME + confId, username).putString(LOGIN_PASSWORD + confId, pwd).putBoolean(IS_REMEMBER_PASSWORD + confId, isRemember).apply();
    }

    public static void removeLoginPrefs(Context mContext, String confId){
        if (preferences == null)
            preferences = mContext.getSharedPreferences(LOGIN_PREFS, Context.MODE_PRIVATE);

        // Removes only this conference's three keys; afterwards isRemember falls back to its
        // default.
        preferences.edit().remove(LOGIN_USERNAME + confId).remove(LOGIN_PASSWORD + confId).remove(IS_REMEMBER_PASSWORD + confId).apply();
    }

    public static String getLoginUsername(Context mContext, String confId) {
        if (preferences == null)
            preferences = mContext.getSharedPreferences(LOGIN_PREFS, Context.MODE_PRIVATE);

        return preferences.getString(LOGIN_USERNAME + confId, "");
    }

    public static void setLoginPassword(Context mContext, String confId, String pwd){
        if (preferences == null)
            preferences = mContext.getSharedPreferences(LOGIN_PREFS, Context.MODE_PRIVATE);

        preferences.edit().putString(LOGIN_PASSWORD + confId, pwd).apply();
    }

    public static String getLoginPassword(Context mContext, String confId){
        if (preferences == null)
            preferences = mContext.getSharedPreferences(LOGIN_PREFS, Context.MODE_PRIVATE);

        return preferences.getString(LOGIN_PASSWORD + confId, "");
    }

    public static boolean isRemember(Context mContext, String confId){
        if (preferences == null)
            preferences = mContext.getSharedPreferences(LOGIN_PREFS, Context.MODE_PRIVATE);

        // Defaults to true, so a conference with nothing saved counts as remembered.
        return preferences.getBoolean(IS_REMEMBER_PASSWORD + confId, true);
    }

}
