/*
 * Persists small per-device and per-user values (beacon ids, auth token, location text, version
 * name, screen measurements and permission flags) in one private SharedPreferences file named by
 * SHARED_PREF_NAME. Every accessor is static and first lazily opens that file into the shared
 * preferences field, so the context passed to whichever accessor runs first is the one used from
 * then on. Writes go through commit, which saves synchronously before returning. Screen values are
 * measured from an Activity by the setters and read later from any Context, and getters return
 * fixed defaults until a setter has run.
 */
package com.alrira.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;

import com.alrira.model.UservaluesModel;

public class AppData {

    public static final String SHARED_PREF_NAME = "DEVICE_PREF";

    private static final String DEVICE_WIDTH = "DEVICE_WIDTH";

    /**
     * Only a key prefix: the first-time flag is stored per user by appending the logged-in user
     * id.
     */
    private static final String IS_FIRST_TIME = "ISFIRSTTIME_2019";

    private static final String BEACON_CONFID = "beaconConfId";

    private static final String BEACON_PERSONID = "beaconPersonId";

    private static final String VERSION_NAME  = "VERSION_NAME";

    private static final String LOCATION = "LOCATION";

    private static final String AUTH_TOKEN = "AUTH_TOKEN";

    private static final String DEVICE_ID = "DEVICE_ID"; // Used to find device unique id

    private static final String IS_LOC_PERM = "IS_LOC_PERM";

    private static final String STATUS_BAR_HEIGHT = "statusBarHeight";

    private static final String BOTTOM_KEYS_HEIGHT = "bottomSoftKeys";

    private static final String IS_MOBILE_PLUS = "IS_MOBILE_PLUS"; // Stores the screen aspect ratio

    /**
     * Opened once by whichever accessor runs first and shared by all of them afterwards; later
     * context arguments are not used to reopen the file.
     */
    private static SharedPreferences preferences;

    /**
     * To set the first time flag for the logged in user
     * @param context
     * @param isRegister
     */
    public static void setIsFirstTime(Context context, boolean isRegister){
        // The same lazy open is repeated in every accessor, so any of them may safely be the first
        // call.
        if(preferences==null)
            preferences = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        // Requires a logged-in user in UservaluesModel; with user id 42 the key becomes
        // ISFIRSTTIME_2019 followed by 42, so each user on the device keeps a separate flag.
        preferences.edit().putBoolean(IS_FIRST_TIME+ UservaluesModel.getLoginUserValues().getUserId(), isRegister).commit();

    }

    public static boolean isFirstTime(Context context) {
        if(preferences==null)
            preferences = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        // Defaults to true, so a user with no stored flag counts as first-time until
        // setIsFirstTime stores false.
        return preferences.getBoolean(IS_FIRST_TIME+UservaluesModel.getLoginUserValues().getUserId(), true);
    }

    public static void setBeaconConfid(Context context, String value){
        if(preferences==null)
            preferences = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        preferences.edit().putString(BEACON_CONFID, value).commit();

    }

    public static String getBeaconConfid(Context context) {
        if(preferences==null)
            preferences = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        // Empty string when nothing was ever stored; the other string getters below use the same
        // empty default.
        return preferences.getString(BEACON_CONFID, "");
    }


    public static void setBeaconPersonId(Context context, String value){
        if(preferences==null)
            preferences = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        preferences.edit().putString(BEACON_PERSONID, value).commit();

    }

    public static String getBeaconPersonid(Context context) {
        if(preferences==null)
            preferences = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        return preferences.getString(BEACON_PERSONID, "");
    }


    /**
     * To set current version name of app.
     * @param context
     * @param versionName
     */
    public static void setVersionName(Context context, String versionName){
        if(preferences==null)
            preferences = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
            preferences.edit().putString(VERSION_NAME, versionName).commit();
    }

    public static String getVersionName(Context context) {
        if(preferences==null)
            preferences = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        return preferences.getString(VERSION_NAME, "");
    }

    /**
     * To store the current location value
     * @param context
     * @param loc
     */
    public static void setLocation(Context context, String loc){
        if(preferences==null)
            preferences = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        preferences.edit().putString(LOCATION, loc).commit();

    }

    public static String getLocation(Context context) {
        if(preferences==null)
            preferences = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        return preferences.getString(LOCATION, "");
    }

    /**
     * To set authorization token
     * @param context
     * @param authToken
     */
    public static void setAuthToken(Context context, String authToken){
        if(preferences==null)
            preferences = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        preferences.edit().putString(AUTH_TOKEN, authToken).commit();
    }

    public static String getAuthToken(Context context) {
        if(preferences==null)
            preferences = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        return preferences.getString(AUTH_TOKEN, "");
    }

    /**
     *  Store Device Unique Id
     * @param context
     */
    public static void setDeviceId(Context context){
        if(preferences==null)
            preferences = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        // Copies the platform ANDROID_ID secure setting into the file.
        preferences.edit().putString(DEVICE_ID, android.provider.Settings.Secure.getString(context.getContentResolver(),android.provider.Settings.Secure.ANDROID_ID)).commit();

    }
    /**
     *  To get device unique id
     * @param context
     */

    public static String getDeviceId(Context context) {
        if(preferences==null)
            preferences = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        // The live ANDROID_ID is the default, so an id is returned even if setDeviceId was never
        // called.
        return preferences.getString(DEVICE_ID, android.provider.Settings.Secure.getString(context.getContentResolver(),android.provider.Settings.Secure.ANDROID_ID));
    }

    public static void setIsLocPerm(Context context, boolean value){
        if(preferences==null)
            preferences = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        preferences.edit().putBoolean(IS_LOC_PERM, value).commit();
    }

    /**
     * To know whether location permission is asked or not
     * @return
     */
    public static boolean isLocPermissionAsked(Context context) {
        if(preferences==null)
            preferences = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        // False until setIsLocPerm stores true.
        return preferences.getBoolean(IS_LOC_PERM, false);
    }

    public static void setPermissionDenied(Context context, String disableKey){
        if(preferences==null)
            preferences = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        // The key is chosen by the caller, so one flag per permission can be kept; this method
        // only ever stores true.
        preferences.edit().putBoolean(disableKey, true).commit();

    }

    public static boolean getIsPermissionDenied(Context context, String disableKey) {
        if(preferences==null)
            preferences = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        // Any key never set reads as false.
        return preferences.getBoolean(disableKey, false);
    }

    public static void setStatusBarHeight(Activity context){
        if(preferences==null)
            preferences = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        // Stores whatever Utils.getStatusBarHeight measures for this Activity.
        preferences.edit().putInt(STATUS_BAR_HEIGHT, Utils.getStatusBarHeight(context)).commit();

    }

    public static int getStatusBarHeight(Context context) {
        if(preferences==null)
            preferences = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        // Minus one signals that setStatusBarHeight has not run yet, as distinct from a measured
        // height of zero; getBottomKeysHeight uses the same sentinel.
        return preferences.getInt(STATUS_BAR_HEIGHT, -1);
    }

    public static void setBottomKeysHeight(Activity context){
        if(preferences==null)
            preferences = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        preferences.edit().putInt(BOTTOM_KEYS_HEIGHT, Utils.getBootomKeysHeight(context)).commit();

    }

    public static int getBottomKeysHeight(Context context) {
        if(preferences==null)
            preferences = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        return preferences.getInt(BOTTOM_KEYS_HEIGHT, -1);
    }


    public static void setIsMobilePlus(Activity context, float ratio){
        if(preferences==null)
            preferences = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        // The ratio is stored as given; the readers below compare it against fixed thresholds.
        preferences.edit().putFloat(IS_MOBILE_PLUS, ratio).commit();
    }

    public static boolean getIsMobilePlus(Context context) {
        if(preferences==null)
            preferences = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        // True only above 1.85: a stored ratio of 2.0 gives true, 1.78 gives false, and an unset
        // ratio reads 0.0 and gives false.
        return preferences.getFloat(IS_MOBILE_PLUS, 0.0f) > 1.85;
    }

    public static float getAspectRatio(Context context) {
        if(preferences==null)
            preferences = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        return preferences.getFloat(IS_MOBILE_PLUS, 0.0f);
    }

    public static boolean getIsMobileFlip(Context context) {
        if(preferences==null)
            preferences = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        // Stricter threshold than getIsMobilePlus: 2.0 gives false here but true there, and 2.4
        // gives true in both.
        return preferences.getFloat(IS_MOBILE_PLUS, 0.0f) > 2.2;
    }

    public static boolean isMobilePlusNotSet(Context context) {
        if(preferences==null)
            preferences = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        // True when nothing was stored, since the default 0.0 passes the check; a stored zero or
        // negative ratio also counts as not set.
        return preferences.getFloat(IS_MOBILE_PLUS, 0.0f) <= 0.0f;
    }

    public static void setDeviceWidth(Activity context){
        if(preferences==null)
            preferences = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Width comes from the Activity's default display metrics, in pixels, at the moment of the
        // call.
        context.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        preferences.edit().putInt(DEVICE_WIDTH, displayMetrics.widthPixels).commit();
    }

    public static int getDeviceWidth(Context context) {
        if(preferences==null)
            preferences = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        // Zero until setDeviceWidth has stored a measurement.
        return preferences.getInt(DEVICE_WIDTH, 0);
    }
}
