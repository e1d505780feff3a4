/*
 * Stores and reads per-conference app settings and session values in Android SharedPreferences.
 * Nearly every accessor opens the file named SHARED_PREF_NAME followed by the conference id from
 * SelectedEventModel.getConfId(). Changing the selected conference therefore changes which file
 * all later calls read and write. Setters write a value under a fixed key, and getters return a
 * hard-coded or resource default when that key was never written; a few getters derive values such
 * as milliseconds or show/hide decisions from stored counts. The static confPrefs handle is
 * reassigned at the start of each method that uses it, and two clear methods empty a whole
 * conference file at once.
 */
package com.alrira.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.alrira.endpoints.RESTServiceCall;
import com.alrira.model.SelectedEventModel;
import com.alrira.model.StringsModel;

import java.util.Date;

import alrira.com.R;

/**
 * State lives in SharedPreferences files, not in fields; apart from confPrefs, every field is a
 * constant key name. Most members are static, but getUpdateIntervalInMillSec, getGCMTokenForDelete
 * and clearAllCOnfData are instance methods, so callers need an instance to reach them even though
 * no per-instance data exists.
 */
public class ConfPrefData {


    /**
     * Public so other code can use the same key directly. setLastCheckUpdatesTime stores epoch
     * milliseconds under it, and isAllowToCallUpdates treats a missing or zero value as meaning no
     * check has happened yet.
     */
    public static final String LAST_CHECK_UPDATES_TIME = "lastCheckUpdatesTime1";
    /**
     * Each key string is the literal name saved in the file. Changing a constant's value makes
     * entries already saved under the old name unreachable, and the matching getter then silently
     * returns its default instead.
     */
    private static final String AROUND_ME_ID = "AROUND_ME_ID";
    private static final String LOGOUT_EDIT_COLOR = "LOGOUT_EDIT_COLOR";
    private static final String SPLASH_CLOSE_COLOR = "SPLASH_CLOSE_COLOR";
    private static final String WELCOME_SPLASH_CLOSE_COLOR = "WELCOME_SPLASH_CLOSE_COLOR";
    /**
     * SPLASH_COUNT and SPLASH_MAX_COUNT also serve as prefixes. Counts are saved as SPLASH_COUNT
     * plus a user id, or plus user id, "MENU_ID" and a menu id for menus; per-menu limits are
     * saved as SPLASH_MAX_COUNT plus the menu id.
     */
    private static final String SPLASH_COUNT = "SPLASH_COUNT";
    private static final String SPLASH_MAX_COUNT = "SPLASH_MAX_COUNT";
    /**
     * WELCOME_SPLASH_TIME and SPLASH_TIME hold whole seconds; their getters multiply by 1000
     * before returning.
     */
    private static final String WELCOME_SPLASH_TIME = "WELCOME_SPLASH_TIME";
    private static final String SPLASH_TIME = "SPLASH_TIME";
    private static final String SCAN_QR_CODE_BUTTON_TEXT = "SCAN_QR_CODE_BUTTON_TEXT";
    private static final String HELP_NOTE_MEETING_LOCATION = "HELP_NOTE_MEETING_LOCATION";
    private static final String SCAN_QR_CODE_HELP_TEXT = "SCAN_QR_CODE_HELP_TEXT";
    private static final String SCAN_QR_CODE_HELP_TEXT_HYBRID = "SCAN_QR_CODE_HELP_TEXT_HYBRID";
    private static final String SCAN_QR_CODE_HELP_TEXT_OFFLINE = "SCAN_QR_CODE_HELP_TEXT_OFFLINE";
    private static final String DISPLAY_CARDS = "DISPLAY_CARDS";
    private static final String AGENDA_NOTE = "AGENDA_NOTE";
    private static final String DISPLAY_AGENDA_SUGGESTIONS = "DISPLAY_AGENDA_SUGGESTIONS";
    private static final String DISPLAY_EXHIBITOR_SUGGESTIONS = "DISPLAY_EXHIBITOR_SUGGESTIONS";
    private static final String DISPLAY_SPONSOR_SUGGESTIONS = "DISPLAY_SPONSOR_SUGGESTIONS";
    private static final String DISPLAY_CONTENT_SUGGESTIONS = "DISPLAY_CONTENT_SUGGESTIONS";
    private static final String AGENDA_NOTE_121 = "AGENDA_NOTE_121";
    private static final String AGENDA_NOTE_OFFLINE = "AGENDA_NOTE_OFFLINE";
    private static final String SUSA_MEETING_NOTE = "SUSA_MEETING_NOTE";
    private static final String ALLOW_USERS_TO_RESET_PASSWORD = "ALLOW_USERS_TO_RESET_PASSWORD";
    private static final String ALLOW_USERS_TO_CHANGE_EMAIL_ADDRESS = "ALLOW_USERS_TO_CHANGE_EMAIL_ADDRESS";
    private static final String ALLOW_USERS_TO_EDIT_EXHIBITOR_PROFILES = "ALLOW_USERS_TO_EDIT_EXHIBITOR_PROFILES";
    private static final String DISPLAY_CONTENT_REPORT_BLOCK_OPTION = "DISPLAY_CONTENT_REPORT_BLOCK_OPTION";
    private static final String ALLOW_USERS_TO_CHECKIN_TO_SESSIONS = "ALLOW_USERS_TO_CHECKIN_TO_SESSIONS";
    private static final String USERS_CAN_EDIT_PERSONAL_PROFILE = "USERS_CAN_EDIT_PERSONAL_PROFILE";
    private static final String DASHBOARD_LOGO = "DASHBOARD_LOGO";
    private static final String TERMS_CONDITIONS_AGREED = "TERMS_CONDITIONS_AGREED";
    private static final String SHOW_NOTIFICATION_TAB_ON_DASHBOARD = "SHOW_NOTIFICATION_TAB_ON_DASHBOARD";
    private static final String PERSON_NAME_FONT_COLOR = "PERSON_NAME_FONT_COLOR";
    private static final String ALLOW_MANAGE_NOTIFICATIONS = "ALLOW_MANAGE_NOTIFICATIONS";
    private static final String HIDE_PROFILE_ON_DASHBOARD = "HIDE_PROFILE_ON_DASHBOARD";
    private static final String HAS_SUB_MENUS = "HAS_SUB_MENUS";
    private static final String HAS_DEFAULT_EXPAND_SUB_SESSIONS = "HAS_DEFAULT_EXPAND_SUB_SESSIONS";
    /**
     * GRID_COUNT_ASSIGNED is a separate boolean because a stored grid count of 0 reads the same as
     * an unset one; OFFLINE_GRID_COUNT is a third, independent entry with its own computed
     * default.
     */
    private static final String GRID_COUNT = "GRID_COUNT";
    private static final String GRID_COUNT_ASSIGNED = "GRID_COUNT_ASSIGNED";
    private static final String OFFLINE_GRID_COUNT = "OFFLINE_GRID_COUNT";
    private static final String AGENDA_COUNT = "AGENDA_COUNT";
    private static final String DASHBOARD_TYPE = "DASHBOARD_TYPE";
    private static final String TIME_FORMAT = "TIME_FORMAT";
    /**
     * Public base name for every preferences file used here; a conference id is appended to it, so
     * conference 12 uses the file "DEVICE_PREF12".
     */
    public static final String SHARED_PREF_NAME = "DEVICE_PREF";
    private static final String JWT_TOKEN = "JWT_TOKEN";
    /**
     * Also spelled out as the literal "LOGINUSER_ID" in getGCMTokenForDelete. The offline splash
     * helpers read it to build per-user counter keys, and the privacy-policy methods read it to
     * build a per-user file name.
     */
    private static final String LOGINUSER_ID = "LOGINUSER_ID";
    /**
     * The event timezone entry gets the conference id appended to this key, even though its file
     * name already carries the same id.
     */
    private static final String EVENT_TIMEZONE_OFFSET = "EVENT_TIMEZONE_OFFSET";
    /**
     * Public; the stored value is in minutes and is turned into milliseconds by
     * getUpdateIntervalInMillSec and isAllowToCallUpdates.
     */
    public static final String UPDATE_INTERVAL = "UPDATE_INTERVAL";
    private static final String LANG_ID = "LANG_ID";
    private static final String LANG_CODE = "LANG_CODE";
    private static final String SERVER_DATE = "SERVER_DATE";
    private static final String SPONCERIMAGEDURATION = "SPONCERIMAGEDURATION";
    private static final String TOP_COLOR = "TOP_COLOR";
    private static final String BOTTOM_COLOR = "BOTTOM_COLOR";
    private static final String MENU_DRAWER_COLOR = "MENU_DRAWER_COLOR";
    private static final String DASHBOARD_MENU_ICON_COLOR = "DASHBOARD_MENU_ICON_COLOR";
    /**
     * Reassigned at the top of every method that uses it, so no method depends on what an earlier
     * call left here. getGCMTokenForDelete, clearAllCOnfData and clearAll use a local variable
     * instead and leave this field as it was.
     */
    private static SharedPreferences confPrefs;
    private static final String ADDTOPERSONSCHEDULE = "ADDTOPERSONSCHEDULE";
    private static final String SETDISPLAYSPONCERLOGO = "SETDISPLAYSPONCERLOGO";
    private static final String SETDISPLAYEXHIBITOROGO = "SETDISPLAYEXHIBITOROGO";
    private static final String SETATTENDEEMAIL = "SETATTENDEEMAIL";
    private static final String SETATTENDEPHONE = "SETATTENDEPHONE";
    private static final String BOTTOMTABBARVISBLE = "BOTTOMTABBARVISBLE";
    private static final String ATTENDEEACCESSCODE = "ATTENDEEACCESSCODE";
    private static final String PRESENTATIONACCESSCODE = "PRESENTATIONACCESSCODE";
    private static final String DISPLAY_AROUNDME_DISTANCE_IN_KM = "DISPLAY_AROUNDME_DISTANCE_IN_KM";
    private static final String KEYWORD_SEARCH = "KEYWORD_SEARCH";
    private static final String IS_FROM_LOGOUT = "IS_FROM_LOGOUT";
    private static final String SUB_CONFERENCE_FILTERS = "SUB_CONFERENCE_FILTERS";
    private static final String TRACK_DISPLAYNAME = "TRACK_DISPLAYNAME";
    private static final String GAMIFICATION_DISPLAY_LB = "GAMIFICATION_DISPLAY_LB";
    private static final String INAPPGAMING_DISPLAY_LB = "INAPPGAMING_DISPLAY_LB";
    private static final String CHALLENGES_DISPLAY_LB = "CHALLENGES_DISPLAY_LB";
    private static final String PRIVACY_POLICY_ACCEPTED = "PRIVACY_POLICY_ACCEPTED";
    private static final String DISPLAY_MY_QR_CODE = "DISPLAY_MY_QR_CODE";
    private static final String IS_AGENDA_I_FLOORPLAN = "IS_AGENDA_I_FLOORPLAN";
    private static final String IS_MEETING_I_FLOORPLAN = "IS_MEETING_I_FLOORPLAN";
    private static final String DISPLY_AGENDA_ICONS = "DISPLY_AGENDA_ICONS";
    private static final String MATCHES_EDITABLE_COUNT = "MATCHES_EDITABLE_COUNT";
    private static final String TOPIC_QUESTION_MATCHES_TAB = "TOPIC_QUESTION_MATCHES_TAB";

    private static final String ZOOM_RESCHEDULE_ALERT = "ZOOM_RESCHEDULE_ALERT";
    private static final String SESSION_VIRTUAL_LOCATION_NAME = "SESSION_VIRTUAL_LOCATION_NAME";
    private static final String DISPLAY_LAUNCH_STREAM_VIDEO_IN_PERSON = "DISPLAY_LAUNCH_STREAM_VIDEO_IN_PERSON";
    private static final String DEFAULT_PEOPLE_VIEW = "DEFAULT_PEOPLE_VIEW";
    private static final String DEFAULT_COMPANY_VIEW = "DEFAULT_COMPANY_VIEW";
    private static final String DEFAULT_EXHIBITOR_VIEW = "DEFAULT_EXHIBITOR_VIEW";

    private static final String DEFAULT_SPONSOR_VIEW = "DEFAULT_SPONSOR_VIEW";
    private static final String DEFAULT_FAVORITE_VIEW = "DEFAULT_FAVORITE_VIEW";
    private static final String DEFAULT_SPEAKER_VIEW = "DEFAULT_SPEAKER_VIEW";
    private static final String DISPLAY_COMMENTS_TAB_IN_SESSION_DETAILS = "DISPLAY_COMMENTS_TAB_IN_SESSION_DETAILS";
    /**
     * Stored per user: the key gets the user id appended, so several users on one device each keep
     * their own flag in the same conference file.
     */
    private static final String IS_WELCOME_SPLASH_SHOWN = "IS_WELCOME_SPLASH_SHOWN";

    /**
     * Kept as a String entry, not an int; getSponsorAdsCount returns the text "-1" when nothing
     * was stored.
     */
    private static final String SPONSOR_ADS_COUNT = "SPONSOR_ADS_COUNT";
    private static final String SPONSOR_ADS_ANIMATION_TYPE = "SPONSOR_ADS_ANIMATION_TYPE";

    /**
     * Meeting and session timezone strings are stored exactly as given, unlike the event offset,
     * which receives a "GMT" prefix before saving.
     */
    private static final String Meeting_time_zone = "Meeting_time_zone";
    private static final String Session_time_zone = "Session_time_zone";

    private static final String HASPRIVATESESSIONS = "HASPRIVATESESSIONS";

    private static final String PROHIBIT_MUTLI_SESSIONS_SAME_TIME = "PROHIBIT_MUTLI_SESSIONS_SAME_TIME";

    private static final String HIDE_CONFIRMED_MEETING_OPTIONS = "HIDE_CONFIRMED_MEETING_OPTIONS";

    private static final String ADD_LEAD_BUTTON_TEXT = "ADD_LEAD_BUTTON_TEXT";
    private static final String ALLOW_COMPANY_TAGGING_DISPLAY_ON_SESSIONS = "ALLOW_COMPANY_TAGGING_DISPLAY_ON_SESSIONS";

    private static final String CUSTOM_TABNAME_FOR_COMPANIES = "CUSTOM_TABNAME_FOR_COMPANIES";
    private static final String DISPLAY_GREEN_ROOM_BUTTON = "DISPLAY_GREEN_ROOM_BUTTON";
    private static final String TEXT_ON_GREEN_ROOM_BUTTON = "TEXT_ON_GREEN_ROOM_BUTTON";
    private static final String PASSWORD_COMPLEXITY = "PASSWORD_COMPLEXITY";

    private static final String ATTENDEE_PARTICIPATION_BADGE = "ATTENDEE_PARTICIPATION_BADGE";
    private static final String ALLOW_GIVEAWAY = "ALLOW_GIVEAWAY";
    private static final String MATCHMAKING_TAB = "MATCHMAKING_TAB";
    private static final String TAG_CONTENT_MATCHES = "TAG_CONTENT_MATCHES";
    private static final String ALLOW_GIVEAWAY_REPORT_DOWNLOAD = "ALLOW_GIVEAWAY_REPORT_DOWNLOAD";
    private static final String ALLOW_METRICS_REPORT_DOWNLOAD = "ALLOW_METRICS_REPORT_DOWNLOAD";
    private static final String ADVERTISEMENT_IMAGE_IN_EXHIBITOR_LIST = "ADVERTISEMENT_IMAGE_IN_EXHIBITOR_LIST";
    private static final String TOPIC_QUESTION_MATCHES = "TOPIC_QUESTION_MATCHES";
    private static final String MATCHMAKING_INTERESTS_TAB_HEADER = "MATCHMAKING_INTERESTS_TAB_HEADER";
    private static final String MATCHMAKING_MATCHES_TAB_HEADER = "MATCHMAKING_MATCHES_TAB_HEADER";
    private static final String MATCHMAKING_SESSION_TAB_HEADER = "MATCHMAKING_SESSION_TAB_HEADER";
    private static final String MATCHMAKING_CONTENT_TAB_HEADER = "MATCHMAKING_CONTENT_TAB_HEADER";
    private static final String MATCHMAKING_EXHIBITOR_TAB_HEADER = "MATCHMAKING_EXHIBITOR_TAB_HEADER";
    private static final String MATCHMAKING_SPONSORS_TAB_HEADER = "MATCHMAKING_SPONSORS_TAB_HEADER";
    private static final String ADMIN_SET_QAS = "ADMIN_SET_QAS";
    private static final String USER_SET_QAS = "USER_SET_QAS";
    private static final String SHOW_MESSAGES_DECLINE = "SHOW_MESSAGES_DECLINE";
    private static final String DISPLAY_SPEAKER_ON_AGENDA_LIST = "DISPLAY_SPEAKER_ON_AGENDA_LIST";

    private static final String SELECT_ALL_PEOPLE_FOR_COMPANY_MEETING = "SELECT_ALL_PEOPLE_FOR_COMPANY_MEETING";
    private static final String DISPLAY_SURVEYS_IN_SESSIONS = "DISPLAY_SURVEYS_IN_SESSIONS";
    private static final String DEFAULT_MEETING_SUBJECT = "DEFAULT_MEETING_SUBJECT";
    private static final String ALERT_MSG_FOR_INVALID_CHECKIN = "ALERT_MSG_FOR_INVALID_CHECKIN";

    private static final String RESTRICT_COLLEAGUES_FROM_ACCEPTING_THE_MEETING = "RESTRICT_COLLEAGUES_FROM_ACCEPTING_THE_MEETING";
    private static final String LOGIN_ACTIVATION = "LOGIN_ACTIVATION";

    private static final String SUGGEST_A_LOCATION_FOR_VIRTUAL_MEETING_ONLY = "SUGGEST_A_LOCATION_FOR_VIRTUAL_MEETING_ONLY";

    /**
     * Writes with commit(), which saves synchronously and returns a success flag that is ignored
     * here. The value goes into the currently selected conference's file.
     */
    public static void setAroundMeId(Context context, String id) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        confPrefs.edit().putString(AROUND_ME_ID, id).commit();
    }

    public static String getAroundMeId(Context context) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        // The default is null, not an empty string, so callers must handle a missing around-me id
        // as null.
        String id = confPrefs.getString(AROUND_ME_ID, null);
        return id;
    }

    /**
     * The value is read as minutes: both readers multiply it by 60 * 1000, so passing 15 gives an
     * interval of 900000 ms. The parameter is named id but holds the interval.
     */
    public static void setUpdateInterval(Context context, long id) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        confPrefs.edit().putLong(UPDATE_INTERVAL, id).commit();
    }

    /**
     * Saves the current wall-clock time in epoch milliseconds. isAllowToCallUpdates measures
     * elapsed time from this stamp, so the wait restarts only when this is called; the check
     * itself never updates the stamp.
     */
    public static void setLastCheckUpdatesTime(Context context) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        Date date = new Date();
        confPrefs.edit().putLong(LAST_CHECK_UPDATES_TIME, date.getTime()).commit();
    }

    // The update interval is stored in minutes
    public long getUpdateIntervalInMillSec(Context context) {
        // The product is long arithmetic because getLong returns long, so realistic minute counts
        // cannot overflow. An unset interval reads as 0 and yields 0 ms.
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        return confPrefs.getLong(UPDATE_INTERVAL, 0) * 60 * 1000;
    }

    /**
     * Decides whether an update check may run now. It returns true when no check time is stored,
     * and otherwise when the milliseconds elapsed since that stamp reach the stored interval.
     * Example: an interval of 15 minutes is 900000 ms; a stamp 600000 ms old gives false, one
     * 900000 ms old gives true. The method only reads, so setLastCheckUpdatesTime must be called
     * separately after a check.
     */
    public static boolean isAllowToCallUpdates(Context context) {

        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        long lastCheckTime = confPrefs.getLong(LAST_CHECK_UPDATES_TIME, 0);
        // A stored 0 and an absent key look identical, so both mean no check happened yet and the
        // update is allowed immediately.
        if (lastCheckTime == 0) {
            return true;
        }
        Long lastCheckUpdatesTime = confPrefs.getLong(LAST_CHECK_UPDATES_TIME, 0);
        Date date = new Date();
        // If the device clock was set back after the stamp was taken, this difference is negative
        // and the method returns false, because even a zero interval is then not reached.
        long calculatedTime = date.getTime() - lastCheckUpdatesTime;
        // With no interval stored the threshold is 0, so any non-negative elapsed time allows the
        // call on every check.
        if (calculatedTime >= (confPrefs.getLong(UPDATE_INTERVAL, 0) * 60 * 1000)) {
            return true;
        }
        return false;
    }

    /**
     * The login id lives in the selected conference's file, so each conference keeps its own
     * logged-in user. The offline splash helpers and the privacy-policy file name read it back
     * later, so it must be stored before those are used.
     */
    public static void setLoginUserId(Context context, String id) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        confPrefs.edit().putString(LOGINUSER_ID, id).commit();
    }

    public static String getLoginUserId(Context context) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        // Returns an empty string, not null, when no user is stored for the selected conference.
        return confPrefs.getString(LOGINUSER_ID, "");
    }

    /**
     * Overload that reads a conference given by explicit id instead of the selected one; confId 7
     * opens "DEVICE_PREF7". It still reassigns the shared confPrefs handle to that other file.
     */
    public static String getLoginUserId(Context context, int confId) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + confId, 0);
        return confPrefs.getString(LOGINUSER_ID, "");
    }

    /**
     * Language code and language id are independent string entries, each defaulting to an empty
     * string; nothing here keeps the two consistent with each other.
     */
    public static void setLangCode(Context context, String id) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        confPrefs.edit().putString(LANG_CODE, id).commit();
    }

    public static String getLangCode(Context context) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        return confPrefs.getString(LANG_CODE, "");
    }

    public static void setLangId(Context context, String id) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        confPrefs.edit().putString(LANG_ID, id).commit();
    }

    public static String getLangId(Context context) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        return confPrefs.getString(LANG_ID, "");
    }

    /**
     * The token is saved under a key equal to the login user id itself, not under a fixed
     * constant, so each user in one conference file has a separate token entry.
     */
    public static void setGCMToken(Context context, String mLoginUserId, String Token) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        confPrefs.edit().putString(mLoginUserId, Token).commit();
    }

    /**
     * Looks up the entry written by setGCMToken for the same user id and returns an empty string
     * when that user has no token stored.
     */
    public static String getGCMToken(Context context, String mLoginUserId) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        return confPrefs.getString(mLoginUserId, "");
    }

    /**
     * Server date and sponsor image duration are kept as raw strings; no parsing or validation
     * happens here, so the format is whatever the caller passed.
     */
    public static void setServerDate(Context context, String id) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        confPrefs.edit().putString(SERVER_DATE, id).commit();
    }

    public static void setSponcerImageDuration(Context context, String id) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        confPrefs.edit().putString(SPONCERIMAGEDURATION, id).commit();
    }

    public static String getServerDate(Context context) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        return confPrefs.getString(SERVER_DATE, "");
    }

    public static String getSponcerImageDuration(Context context) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        return confPrefs.getString(SPONCERIMAGEDURATION, "");
    }

    public static void setTopColor(Context context, String colorCode) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        confPrefs.edit().putString(TOP_COLOR, colorCode).commit();
    }

    /**
     * Falls back to the tab_top_color_str string resource. Java evaluates that default before the
     * lookup, so the resource is read on every call, even when a stored color exists.
     */
    public static String getTopColor(Context context) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        return confPrefs.getString(TOP_COLOR, context.getString(R.string.tab_top_color_str));
    }

    public static void setBottomColor(Context context, String colorCode) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        confPrefs.edit().putString(BOTTOM_COLOR, colorCode).commit();
    }

    /**
     * Same pattern with the tab_bottom_color_str resource as the fallback when no bottom color was
     * stored.
     */
    public static String getBottomColor(Context context) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        return confPrefs.getString(BOTTOM_COLOR, context.getString(R.string.tab_bottom_color_str));
    }

    /**
     * The toolbar has no key of its own: it returns the bottom color entry, so setBottomColor
     * changes both the bottom and the toolbar color.
     */
    public static String getToolbarColor(Context context) {
        return getBottomColor(context);
    }

    public static void setMenuDrawerColor(Context context, String colorCode) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        confPrefs.edit().putString(MENU_DRAWER_COLOR, colorCode).commit();
    }

    /**
     * The default is the literal white "#FFFFFF" rather than a resource, and the same literal is
     * used for the dashboard menu icon color below.
     */
    public static String getMenuDrawerColor(Context context) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        return confPrefs.getString(MENU_DRAWER_COLOR, "#FFFFFF");
    }

    public static void setDashboardMenuIconColor(Context context, String colorCode) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        confPrefs.edit().putString(DASHBOARD_MENU_ICON_COLOR, colorCode).commit();
    }

    public static String getDashboardMenuIconColor(Context context) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        return confPrefs.getString(DASHBOARD_MENU_ICON_COLOR, "#FFFFFF");
    }

    /**
     * The boolean feature flags from here on share one pattern: a setter writing with commit() or
     * apply(), and a getter returning a hard-coded default when the key is absent. Defaults differ
     * per flag, so an unset flag may read as true or as false.
     */
    public static void setAddtoPersonSchedule(Context context, boolean isaddtoschedule) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        confPrefs.edit().putBoolean(ADDTOPERSONSCHEDULE, isaddtoschedule).commit();
    }

    /**
     * The parameter is named isaddtoschedule here and in the next setters, but each call stores it
     * under the key of the flag that method names.
     */
    public static void setDisplaySponcerLogo(Context context, boolean isaddtoschedule) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        confPrefs.edit().putBoolean(SETDISPLAYSPONCERLOGO, isaddtoschedule).commit();
    }

    public static void setDisplayExhibitorLogo(Context context, boolean isaddtoschedule) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        confPrefs.edit().putBoolean(SETDISPLAYEXHIBITOROGO, isaddtoschedule).commit();
    }

    public static void setAttendeeEmail(Context context, boolean isaddtoschedule) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        confPrefs.edit().putBoolean(SETATTENDEEMAIL, isaddtoschedule).commit();
    }

    public static void setAttendeePhone(Context context, boolean isaddtoschedule) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        confPrefs.edit().putBoolean(SETATTENDEPHONE, isaddtoschedule).commit();
    }

    /**
     * Written with commit(), while the attendee access code below uses apply(); within this
     * process both values are readable right after the call returns.
     */
    public static void setPresentationAccessCode(Context context, String id) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        confPrefs.edit().putString(PRESENTATIONACCESSCODE, id).commit();
    }

    /**
     * Returns an empty string when no presentation access code was stored for the selected
     * conference.
     */
    public static String getPresentationAccessCode(Context context) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        return confPrefs.getString(PRESENTATIONACCESSCODE, "");
    }

    /**
     * Attendee phone, sponsor logo, attendee email, add-to-schedule, bottom tab bar and exhibitor
     * logo all read as false until a setter stores a value.
     */
    public static boolean getAttendeePhone(Context context) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        return confPrefs.getBoolean(SETATTENDEPHONE, false);
    }

    public static boolean getDisplaySponcerLogo(Context context) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        return confPrefs.getBoolean(SETDISPLAYSPONCERLOGO, false);
    }

    public static boolean getAttendeeEmail(Context context) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        return confPrefs.getBoolean(SETATTENDEEMAIL, false);
    }

    /**
     * Uses apply(): the in-memory value changes at once and the disk write happens in the
     * background, so the process ending right afterwards can lose the change.
     */
    public static void setbottomeTabrvisible(Context context, boolean isaddtoschedule) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        confPrefs.edit().putBoolean(BOTTOMTABBARVISBLE, isaddtoschedule).apply();
    }

    public static boolean getAddtoPersonSchedule(Context context) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        return confPrefs.getBoolean(ADDTOPERSONSCHEDULE, false);
    }

    public static boolean getbottomeTabrvisible(Context context) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        return confPrefs.getBoolean(BOTTOMTABBARVISBLE, false);
    }

    public static boolean getDisplayExhibitorLogo(Context context) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        return confPrefs.getBoolean(SETDISPLAYEXHIBITOROGO, false);
    }

    public static void setAttendeeAccessCode(Context context, String id) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        // Saved with apply(); the access code is a plain string entry in the selected conference's
        // file.
        confPrefs.edit().putString(ATTENDEEACCESSCODE, id).apply();
    }

    public static String getAttendeeAccessCode(Context context) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        return confPrefs.getString(ATTENDEEACCESSCODE, "");

    }

    public static void setAroundMeDistanceInKM(Context context, boolean bol) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        confPrefs.edit().putBoolean(DISPLAY_AROUNDME_DISTANCE_IN_KM, bol).apply();
    }

    public static boolean getAroundMeDistanceInKM(Context context) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        // Unlike most flags here, this one defaults to true, so distances show in kilometres until
        // a setter stores false.
        return confPrefs.getBoolean(DISPLAY_AROUNDME_DISTANCE_IN_KM, true);

    }


    /**
     * Reads the push token stored for whichever user is logged in to an arbitrary conference,
     * given by id. The lookup has two steps: the login id under "LOGINUSER_ID", defaulting to "0",
     * then the token stored under that id. Example: conference "12" with user "345" reads file
     * "DEVICE_PREF12", key "345".
     */
    public String getGCMTokenForDelete(Context context, String conference_id) {

        // A local preferences object is used, so the shared confPrefs handle keeps pointing at
        // whatever file it held before.
        SharedPreferences eventPrefs = context.getSharedPreferences(SHARED_PREF_NAME + conference_id, 0);

        // Passes the looked-up login id, followed by the method name, to RESTServiceCall.myLog
        // with tag "TAG".
        RESTServiceCall.myLog("TAG", eventPrefs.getString("LOGINUSER_ID", "0") + "getGCMTokenForDelete");

        // The literal "LOGINUSER_ID" matches the LOGINUSER_ID constant's value. Its "0" default
        // differs from the empty-string default in getLoginUserId, so with no user stored the
        // token key looked up is "0".
        return eventPrefs.getString(eventPrefs.getString("LOGINUSER_ID", "0"), "");
    }

    /**
     * Removes every entry from the given conference's file with apply(), so the removal is visible
     * at once in memory and written in the background. The per-user privacy-policy file is a
     * different file and is not touched. It behaves the same as static clearAll.
     */
    public void clearAllCOnfData(Context context, String conference_id) {

        SharedPreferences eventPrefs = context.getSharedPreferences(SHARED_PREF_NAME + conference_id, 0);

        eventPrefs.edit().clear().apply();

    }

    public static void setKeywordSearch(Context context, boolean bol) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        confPrefs.edit().putBoolean(KEYWORD_SEARCH, bol).apply();
    }

    public static boolean hasKeywordSearch(Context context) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        // Defaults to true, as does hasSubConferenceFilters below, so keyword search is on until a
        // setter stores false.
        return confPrefs.getBoolean(KEYWORD_SEARCH, true);
    }

    public static void setSubConferenceFilters(Context context, boolean bol) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        confPrefs.edit().putBoolean(SUB_CONFERENCE_FILTERS, bol).apply();
    }

    public static boolean hasSubConferenceFilters(Context context) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        return confPrefs.getBoolean(SUB_CONFERENCE_FILTERS, true);
    }

    public static void setIsFromLogout(Context context, boolean bol) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        confPrefs.edit().putBoolean(IS_FROM_LOGOUT, bol).apply();
    }

    public static boolean isFromLogout(Context context) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        // Defaults to false, so a conference file that never had this flag stored reports false.
        return confPrefs.getBoolean(IS_FROM_LOGOUT, false);
    }

    public static void setReferToTrackAs(Context context, String value) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        confPrefs.edit().putString(TRACK_DISPLAYNAME, value).apply();
    }

    public static String getReferToTrackAs(Context context) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        // The fallback label "Track" is a fixed literal, not a localized resource or StringsModel
        // value, so it does not follow the app language.
        return confPrefs.getString(TRACK_DISPLAYNAME, "Track");
    }

    /**
     * The gamification, in-app gaming and challenges leaderboard flags all default to true; the
     * challenges setter writes with commit(), the other two with apply().
     */
    public static void setDisplayGamificationLeaderBoard(Context context, boolean bol) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        confPrefs.edit().putBoolean(GAMIFICATION_DISPLAY_LB, bol).apply();
    }

    public static boolean displayGamificationLeaderBoard(Context context) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        return confPrefs.getBoolean(GAMIFICATION_DISPLAY_LB, true);
    }

    public static void setDisplayInAppGamingLeaderBoard(Context context, boolean bol) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        confPrefs.edit().putBoolean(INAPPGAMING_DISPLAY_LB, bol).apply();
    }

    public static boolean displayInAppGamingLeaderBoard(Context context) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        return confPrefs.getBoolean(INAPPGAMING_DISPLAY_LB, true);
    }

    public static void setDisplayChallengesLeaderBoard(Context context, boolean bol) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        confPrefs.edit().putBoolean(CHALLENGES_DISPLAY_LB, bol).commit();
    }

    public static boolean displayChallengesLeaderBoard(Context context) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        return confPrefs.getBoolean(CHALLENGES_DISPLAY_LB, true);
    }

    /**
     * Stored in a per-user file named SHARED_PREF_NAME, the conference id and the login user id
     * joined together; conference 12 and user 345 give "DEVICE_PREF12345". The user id is read
     * from the conference file first, so setLoginUserId must run beforehand for the flag to land
     * in that user's file; with no user stored, the name equals the conference file's own.
     */
    public static void setPrivacyPolicyAccepted(Context context, boolean bol) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId() + getLoginUserId(context), 0);
        confPrefs.edit().putBoolean(PRIVACY_POLICY_ACCEPTED, bol).commit();
    }

    public static boolean isPrivacyPolicyAccepted(Context context) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId() + getLoginUserId(context), 0);
        // Defaults to true, so a user with no stored answer is treated as having accepted the
        // privacy policy.
        return confPrefs.getBoolean(PRIVACY_POLICY_ACCEPTED, true);
    }

    public static void setHideProfileDisplayOnDB(Context context, boolean isHideProfile) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        confPrefs.edit().putBoolean(HIDE_PROFILE_ON_DASHBOARD, isHideProfile).commit();
    }

    public static boolean isHideProfileDisplayOnDB(Context context) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        // Defaults to false, so the profile is shown on the dashboard until this flag is stored as
        // true.
        return confPrefs.getBoolean(HIDE_PROFILE_ON_DASHBOARD, false);
    }

    public static void setLogoutEditColor(Context context, String colorCode) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        confPrefs.edit().putString(LOGOUT_EDIT_COLOR, colorCode).commit();
    }

    public static String getLogoutEditColor(Context context) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        // Falls back to the default_login_btn_color_str resource, read on every call because the
        // default argument is evaluated first.
        return confPrefs.getString(LOGOUT_EDIT_COLOR, context.getString(R.string.default_login_btn_color_str));
    }

    public static void setAllowManageNotifications(Context context, boolean bol) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        confPrefs.edit().putBoolean(ALLOW_MANAGE_NOTIFICATIONS, bol).commit();
    }

    public static boolean isAllowManageNotifications(Context context) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        // Defaults to true, so managing notifications is allowed until a setter stores false.
        return confPrefs.getBoolean(ALLOW_MANAGE_NOTIFICATIONS, true);
    }

    public static void setPersonNameColor(Context context, String color) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        confPrefs.edit().putString(PERSON_NAME_FONT_COLOR, color).commit();
    }

    public static String getPersonNameColor(Context context) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        // Returns null when unset, so callers must check for null before treating the result as a
        // color.
        return confPrefs.getString(PERSON_NAME_FONT_COLOR, null);
    }

    public static void setTermsConditionsAgreed(Context context, boolean bol) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        confPrefs.edit().putBoolean(TERMS_CONDITIONS_AGREED, bol).commit();
    }

    /**
     * Kept in the conference file, not in a per-user file like the privacy-policy flag, so every
     * user of this conference on the device shares it.
     */
    public static boolean getTermsConditionsAgreed(Context context) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        return confPrefs.getBoolean(TERMS_CONDITIONS_AGREED, false);
    }

    public static void setDashboardLogo(Context context, String imagePath) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        confPrefs.edit().putString(DASHBOARD_LOGO, imagePath).commit();
    }

    public static String getDashboardLogo(Context context) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        // Returns null when no dashboard logo path was stored.
        return confPrefs.getString(DASHBOARD_LOGO, null);
    }

    public static void setUsersCanEditPersonalProfile(Context context, boolean bol) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        confPrefs.edit().putBoolean(USERS_CAN_EDIT_PERSONAL_PROFILE, bol).commit();
    }

    public static boolean isUsersCanEditPersonalProfile(Context context) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        // Defaults to false, while the session check-in flag below defaults to true.
        return confPrefs.getBoolean(USERS_CAN_EDIT_PERSONAL_PROFILE, false);
    }

    public static void setAllowUsersToCheckinToSessions(Context context, boolean bol) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        confPrefs.edit().putBoolean(ALLOW_USERS_TO_CHECKIN_TO_SESSIONS, bol).commit();
    }

    public static boolean isAllowUsersToCheckinToSessions(Context context) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        return confPrefs.getBoolean(ALLOW_USERS_TO_CHECKIN_TO_SESSIONS, true);
    }

    /**
     * AGENDA_NOTE, AGENDA_NOTE_121, AGENDA_NOTE_OFFLINE and SUSA_MEETING_NOTE are four separate
     * strings, each defaulting to empty; only this first one is written with commit(), the others
     * with apply().
     */
    public static void setAgendaNote(Context context, String note) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        confPrefs.edit().putString(AGENDA_NOTE, note).commit();
    }

    public static String getAgendaNote(Context context) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        return confPrefs.getString(AGENDA_NOTE, "");
    }

    public static void setAgendaNote_121(Context context, String note) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        confPrefs.edit().putString(AGENDA_NOTE_121, note).apply();
    }

    public static String getAgendaNote_121(Context context) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        return confPrefs.getString(AGENDA_NOTE_121, "");
    }

    public static void setAgendaNoteOffline(Context context, String note) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        confPrefs.edit().putString(AGENDA_NOTE_OFFLINE, note).apply();
    }

    public static String getAgendaNoteOffline(Context context) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        return confPrefs.getString(AGENDA_NOTE_OFFLINE, "");
    }

    public static void setSusaMeetingNote(Context context, String note) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        confPrefs.edit().putString(SUSA_MEETING_NOTE, note).apply();
    }

    public static String getSusaMeetingNote(Context context) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        return confPrefs.getString(SUSA_MEETING_NOTE, "");
    }

    public static void setDisplayCards(Context context, boolean isAllow) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        confPrefs.edit().putBoolean(DISPLAY_CARDS, isAllow).apply();
    }

    public static boolean isDisplayCards(Context context) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        // Defaults to true, so cards are displayed until a setter stores false.
        return confPrefs.getBoolean(DISPLAY_CARDS, true);
    }

    public static void setScanQrCodeButtonText(Context context, String note) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        confPrefs.edit().putString(SCAN_QR_CODE_BUTTON_TEXT, note).apply();
    }

    public static String getScanQrCodeButtonText(Context context) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        // Empty string when unset; no fallback button text is supplied here.
        return confPrefs.getString(SCAN_QR_CODE_BUTTON_TEXT, "");
    }

    public static void setHelpNoteMeetingLocation(Context context, String note) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        confPrefs.edit().putString(HELP_NOTE_MEETING_LOCATION, note).apply();
    }

    public static String getHelpNoteMeetingLocation(Context context) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        return confPrefs.getString(HELP_NOTE_MEETING_LOCATION, "");
    }

    /**
     * The plain, hybrid and offline help texts are independent entries. A caller choosing between
     * them gets an empty string for any variant never set, with no fallback from one variant to
     * another.
     */
    public static void setScanQrCodeHelpText(Context context, String helpText) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        confPrefs.edit().putString(SCAN_QR_CODE_HELP_TEXT, helpText).apply();
    }

    public static String getScanQrCodeHelpText(Context context) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        return confPrefs.getString(SCAN_QR_CODE_HELP_TEXT, "");
    }

    public static void setScanQrCodeHelpTextHybrid(Context context, String helpText) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        confPrefs.edit().putString(SCAN_QR_CODE_HELP_TEXT_HYBRID, helpText).apply();
    }

    public static String getScanQrCodeHelpTextHybrid(Context context) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        return confPrefs.getString(SCAN_QR_CODE_HELP_TEXT_HYBRID, "");
    }

    public static void setScanQrCodeHelpTextOffline(Context context, String helpText) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        confPrefs.edit().putString(SCAN_QR_CODE_HELP_TEXT_OFFLINE, helpText).apply();
    }

    public static String getScanQrCodeHelpTextOffline(Context context) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        return confPrefs.getString(SCAN_QR_CODE_HELP_TEXT_OFFLINE, "");
    }

    public static void setSplashCloseColor(Context context, String splashCloseColor) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        confPrefs.edit().putString(SPLASH_CLOSE_COLOR, splashCloseColor).apply();
    }

    public static String getSplashCloseColor(Context context) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        // Falls back to the same tab_bottom_color_str resource as getBottomColor, but does not
        // follow a bottom color that was stored; only the resource default is shared.
        return confPrefs.getString(SPLASH_CLOSE_COLOR, context.getString(R.string.tab_bottom_color_str));
    }

    public static void setWelcomeSplashCloseColor(Context context, String splashCloseColor) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        confPrefs.edit().putString(WELCOME_SPLASH_CLOSE_COLOR, splashCloseColor).apply();
    }

    public static String getWelcomeSplashCloseColor(Context context) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        // Welcome splash close color, with the same tab_bottom_color_str resource fallback as the
        // splash close color.
        return confPrefs.getString(WELCOME_SPLASH_CLOSE_COLOR, context.getString(R.string.tab_bottom_color_str));
    }

    /**
     * The value is stored in seconds, as is the welcome splash time below.
     */
    public static void setSplashTime(Context context, int splashTime) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        confPrefs.edit().putInt(SPLASH_TIME, splashTime).apply();
    }

    public static int getSplashTimeInMillies(Context context) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        // Converts stored seconds to milliseconds and defaults to 5 seconds, so an unset value
        // returns 5000. This is int arithmetic: values up to 2147483 seconds convert exactly,
        // larger ones overflow.
        return confPrefs.getInt(SPLASH_TIME, 5) * 1000;
    }

    public static void setWelcomeSplashTime(Context context, int splashTime) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        confPrefs.edit().putInt(WELCOME_SPLASH_TIME, splashTime).apply();
    }

    public static int getWelcomeSplashTimeInMillies(Context context) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        // Same conversion for the welcome splash: an unset value gives 5 * 1000 = 5000 ms, and a
        // stored 3 gives 3000 ms.
        return confPrefs.getInt(WELCOME_SPLASH_TIME, 5) * 1000;
    }

    /**
     * Limit rules used by the splash checks: -1, the default when unset, or any negative value
     * means no limit; 0 means the splash is never shown; a positive n allows n showings per user.
     */
    public static void setSplashMaxCount(Context context, int maxCount) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        confPrefs.edit().putInt(SPLASH_MAX_COUNT, maxCount).apply();
    }

    /**
     * Counts one showing for the given user, but only when a positive limit is stored. With no
     * limit or a zero limit the counter is not touched, so it does not grow while unlimited. User
     * "42" uses the key "SPLASH_COUNT42".
     */
    public static void increaseSplashCount(Context context, String mUserId) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        int maxCount = confPrefs.getInt(SPLASH_MAX_COUNT, -1);
        if (maxCount > 0) {
            int count = confPrefs.getInt(SPLASH_COUNT + mUserId, 0);
            count++;
            confPrefs.edit().putInt(SPLASH_COUNT + mUserId, count).apply();
        }
    }

    /**
     * Shows the splash when there is no limit or the user's count is still below it. With a limit
     * of 3, counts 0, 1 and 2 return true; after the third increaseSplashCount the count is 3, 3 >
     * 3 is false, and the splash stops. With a limit of 0 the result is false from the start.
     */
    public static boolean isDisplaySplashScreen(Context context, String mUserId) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        int maxCount = confPrefs.getInt(SPLASH_MAX_COUNT, -1);
        int count = confPrefs.getInt(SPLASH_COUNT + mUserId, 0);
        return maxCount < 0 || maxCount > count;
    }

    /**
     * Same as increaseSplashCount, but the user id comes from the stored LOGINUSER_ID, so it
     * counts against whoever setLoginUserId last stored for this conference; with none stored the
     * key is plain "SPLASH_COUNT".
     */
    public static void increaseSplashCountOffline(Context context) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        int maxCount = confPrefs.getInt(SPLASH_MAX_COUNT, -1);
        if (maxCount > 0) {
            String loginUserId = confPrefs.getString(LOGINUSER_ID, "");
            int count = confPrefs.getInt(SPLASH_COUNT + loginUserId, 0);
            count++;
            confPrefs.edit().putInt(SPLASH_COUNT + loginUserId, count).apply();
        }
    }

    /**
     * Builds the counter key the same way as isDisplaySplashScreen, so the online and offline
     * variants share one counter whenever the passed and stored user ids match.
     */
    public static boolean isDisplaySplashScreenOffline(Context context) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        String loginUserId = confPrefs.getString(LOGINUSER_ID, "");
        int maxCount = confPrefs.getInt(SPLASH_MAX_COUNT, -1);
        int count = confPrefs.getInt(SPLASH_COUNT + loginUserId, 0);
        return maxCount < 0 || maxCount > count;
    }

    public static void setDisplayMyQrCode(Context context, boolean displayMyQRCode) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        confPrefs.edit().putBoolean(DISPLAY_MY_QR_CODE, displayMyQRCode).apply();
    }

    public static boolean isDisplayMyQRCode(Context context) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        // Defaults to true, while the two interactive floorplan flags and the agenda icons flag
        // below default to false.
        return confPrefs.getBoolean(DISPLAY_MY_QR_CODE, true);
    }

    public static void setAgendaInteractiveFloorplan(Context context, boolean isAgendaFloorPlan) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        confPrefs.edit().putBoolean(IS_AGENDA_I_FLOORPLAN, isAgendaFloorPlan).apply();
    }

    public static boolean isAgendaInteractiveFloorplan(Context context) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        return confPrefs.getBoolean(IS_AGENDA_I_FLOORPLAN, false);
    }

    public static void setMeetingInteractiveFloorplan(Context context, boolean isAgendaFloorPlan) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        confPrefs.edit().putBoolean(IS_MEETING_I_FLOORPLAN, isAgendaFloorPlan).apply();
    }

    public static boolean isMeetingInteractiveFloorplan(Context context) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        return confPrefs.getBoolean(IS_MEETING_I_FLOORPLAN, false);
    }

    public static void setDisplayAgendaIcons(Context context, boolean displayAgendaIcons) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        confPrefs.edit().putBoolean(DISPLY_AGENDA_ICONS, displayAgendaIcons).apply();
    }

    public static boolean isDisplayAgendaIcons(Context context) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        return confPrefs.getBoolean(DISPLY_AGENDA_ICONS, false);
    }

    /**
     * Static twin of clearAllCOnfData. It ignores the selected conference and empties the file for
     * the given id string, which must match the form used when the file was created, e.g. "12" for
     * "DEVICE_PREF12".
     */
    public static void clearAll(Context context, String conference_id) {
        SharedPreferences eventPrefs = context.getSharedPreferences(SHARED_PREF_NAME + conference_id, 0);
        eventPrefs.edit().clear().apply();
    }

    /**
     * Per-menu version of the splash counter. The limit key is SPLASH_MAX_COUNT plus the menu id,
     * and the count key is SPLASH_COUNT, user id, "MENU_ID" and menu id. User "42" and menu 7 read
     * "SPLASH_MAX_COUNT7" and write "SPLASH_COUNT42MENU_ID7". It writes with commit(), unlike
     * increaseSplashCount's apply().
     */
    public static void increaseMenuSplashCount(Context context, String mUserId, int menuId) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        int maxCount = confPrefs.getInt(SPLASH_MAX_COUNT + menuId, -1);
        if (maxCount > 0) {
            int count = confPrefs.getInt(SPLASH_COUNT + mUserId + "MENU_ID" + menuId, 0);
            count++;
            confPrefs.edit().putInt(SPLASH_COUNT + mUserId + "MENU_ID" + menuId, count).commit();
        }
    }

    /**
     * Per-menu limits do not fall back to the global SPLASH_MAX_COUNT; a menu with no stored limit
     * reads -1 and is unlimited.
     */
    public static void setMenuSplashMaxCount(Context context, int maxCount, int menuId) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        confPrefs.edit().putInt(SPLASH_MAX_COUNT + menuId, maxCount).apply();
    }

    /**
     * Applies the same limit rule as isDisplaySplashScreen to one menu's counter: with no limit
     * stored for menu 7 the result is true, and with a limit of 2 it becomes false once the count
     * reaches 2.
     */
    public static boolean isDisplayMenuSplashScreen(Context context, String mUserId, int menuId) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        int maxCount = confPrefs.getInt(SPLASH_MAX_COUNT + menuId, -1);
        int count = confPrefs.getInt(SPLASH_COUNT + mUserId + "MENU_ID" + menuId, 0);

        return maxCount < 0 || maxCount > count;
    }

    /**
     * Prefixes "GMT" to the given offset, so "+05:30" is stored as "GMT+05:30". The key also
     * carries the conference id, e.g. "EVENT_TIMEZONE_OFFSET12" in file "DEVICE_PREF12". Written
     * with commit().
     */
    public static void setEventTimezoneOffset(Context context, String Value) {

        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        confPrefs.edit().putString(EVENT_TIMEZONE_OFFSET + SelectedEventModel.getConfId(), "GMT" + Value).commit();

    }

    /**
     * Returns the stored "GMT"-prefixed string, or an empty string, not "GMT", when never set. The
     * key is rebuilt from the current conference id, so it finds only values set while that same
     * conference was selected.
     */
    public static String getEventTimezoneOffset(Context context) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        return confPrefs.getString(EVENT_TIMEZONE_OFFSET + SelectedEventModel.getConfId(), "");
    }

    /**
     * Takes the menu id as a String; concatenation yields the same keys as the int versions when
     * it holds the decimal form, e.g. "7". The user part comes from the stored LOGINUSER_ID.
     */
    public static boolean isDisplayMenuSplashScreenOffline(Context context, String menuId) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        int maxCount = confPrefs.getInt(SPLASH_MAX_COUNT + menuId, -1);
        String loginUserId = confPrefs.getString(LOGINUSER_ID, "");
        int count = confPrefs.getInt(SPLASH_COUNT + loginUserId + "MENU_ID" + menuId, 0);
        return maxCount < 0 || maxCount > count;
    }

    /**
     * Offline counterpart of increaseMenuSplashCount: it increments only under a positive per-menu
     * limit, takes the user from the stored login id, and writes with commit().
     */
    public static void increaseMenuSplashCountOffline(Context context, int menuId) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        int maxCount = confPrefs.getInt(SPLASH_MAX_COUNT + menuId, -1);
        if (maxCount > 0) {
            String loginUserId = confPrefs.getString(LOGINUSER_ID, "");
            int count = confPrefs.getInt(SPLASH_COUNT + loginUserId + "MENU_ID" + menuId, 0);
            count++;
            confPrefs.edit().putInt(SPLASH_COUNT + loginUserId + "MENU_ID" + menuId, count).commit();
        }
    }

    public static void setZoomRescheduleAlert(Context context, String alertMsg) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        confPrefs.edit().putString(ZOOM_RESCHEDULE_ALERT, alertMsg).apply();
    }

    public static String getZoomRescheduleAlert(Context context) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        // Empty string when no Zoom reschedule alert text was stored for the selected conference.
        return confPrefs.getString(ZOOM_RESCHEDULE_ALERT, "");
    }

    public static void setSessionVirtualLocationName(Context context, String locationName) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        confPrefs.edit().putString(SESSION_VIRTUAL_LOCATION_NAME, locationName).apply();
    }

    public static String getSessionVirtualLocationName(Context context) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        // The fallback comes from StringsModel.getValue(StringsModel.visit_website) and is
        // evaluated on every call. A stored value, even an empty one, is returned instead of that
        // fallback.
        return confPrefs.getString(SESSION_VIRTUAL_LOCATION_NAME, StringsModel.getValue(StringsModel.visit_website));
    }

    /**
     * Stored verbatim with apply(), with no "GMT" prefix and no conference id in the key, unlike
     * setEventTimezoneOffset.
     */
    public static void setMeetingTimezone(Context context, String Value) {

        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        confPrefs.edit().putString(Meeting_time_zone, Value).apply();

    }

    public static String getMeetingTimezone(Context context) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        // Empty string when no meeting timezone was stored.
        return confPrefs.getString(Meeting_time_zone, "");
    }


    /**
     * Same storage rules as setMeetingTimezone, under its own key.
     */
    public static void setSessionTimezone(Context context, String Value) {

        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        confPrefs.edit().putString(Session_time_zone, Value).apply();

    }

    public static String getSessionTimezone(Context context) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        // Empty string when no session timezone was stored.
        return confPrefs.getString(Session_time_zone, "");
    }


    public static void setHasPrivateSessions(Context context, boolean bol) {

        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        confPrefs.edit().putBoolean(HASPRIVATESESSIONS, bol).apply();

    }

    public static boolean getHasPrivateSessions(Context context) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        // Private sessions, the multi-session prohibition and hiding confirmed meeting options all
        // default to false until set.
        return confPrefs.getBoolean(HASPRIVATESESSIONS, false);
    }

    public static void setProhibitMutliSessionsSameTime(Context context, boolean bol) {

        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        confPrefs.edit().putBoolean(PROHIBIT_MUTLI_SESSIONS_SAME_TIME, bol).apply();

    }

    public static boolean getProhibitMutliSessionsSameTime(Context context) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        return confPrefs.getBoolean(PROHIBIT_MUTLI_SESSIONS_SAME_TIME, false);
    }

    public static void setHideConfirmedMeetingOptions(Context context, boolean bol) {

        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        confPrefs.edit().putBoolean(HIDE_CONFIRMED_MEETING_OPTIONS, bol).apply();

    }

    public static boolean isHideConfirmedMeetingOptions(Context context) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        return confPrefs.getBoolean(HIDE_CONFIRMED_MEETING_OPTIONS, false);
    }

    public static void setAllowCompanyTaggingDisplayOnSessions(Context context, boolean enable) {

        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        confPrefs.edit().putBoolean(ALLOW_COMPANY_TAGGING_DISPLAY_ON_SESSIONS, enable).apply();
    }

    /**
     * Defaults to false, so company tags are not displayed on sessions until the flag is stored as
     * true.
     */
    public static boolean isAllowCompanyTaggingDisplayOnSessions(Context context) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        return confPrefs.getBoolean(ALLOW_COMPANY_TAGGING_DISPLAY_ON_SESSIONS, false);
    }

    public static void setCustomTabnameForCompanies(Context context, String label) {

        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        confPrefs.edit().putString(CUSTOM_TABNAME_FOR_COMPANIES, label).apply();
    }

    public static String getCustomTabnameForCompanies(Context context) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        // Empty when unset; no default tab name for companies is supplied here, so a caller needs
        // its own label.
        return confPrefs.getString(CUSTOM_TABNAME_FOR_COMPANIES, "");
    }

    public static void setDisplayGreenRoomButton(Context context, boolean displayButton) {

        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        confPrefs.edit().putBoolean(DISPLAY_GREEN_ROOM_BUTTON, displayButton).apply();
    }

    public static boolean canDisplayGreenRoomButton(Context context) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        // Defaults to false; the button text below is a separate entry, so setting the text alone
        // does not make the button display.
        return confPrefs.getBoolean(DISPLAY_GREEN_ROOM_BUTTON, false);
    }

    public static void setTextOnGreenRoomButton(Context context, String label) {

        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        confPrefs.edit().putString(TEXT_ON_GREEN_ROOM_BUTTON, label).apply();
    }

    public static String getTextOnGreenRoomButton(Context context) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        // Empty string when no green room button text was stored.
        return confPrefs.getString(TEXT_ON_GREEN_ROOM_BUTTON, "");
    }

    public static void setPasswordComplexity(Context context, boolean required) {

        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        confPrefs.edit().putBoolean(PASSWORD_COMPLEXITY, required).apply();
    }

    public static boolean isPasswordComplexity(Context context) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        // Defaults to false, so password complexity is not required until the flag is stored as
        // true.
        return confPrefs.getBoolean(PASSWORD_COMPLEXITY, false);
    }

    public static void setDisplayLaunchStreamVideoInPerson(Context context, boolean required) {

        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        confPrefs.edit().putBoolean(DISPLAY_LAUNCH_STREAM_VIDEO_IN_PERSON, required).apply();
    }

    public static boolean isDisplayLaunchStreamVideoInPerson(Context context) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        // Defaults to true, as does the attendee participation badge below, unlike the
        // neighbouring flags.
        return confPrefs.getBoolean(DISPLAY_LAUNCH_STREAM_VIDEO_IN_PERSON, true);
    }

    public static void setAttendeeParticipationBadge(Context context, boolean required) {

        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        confPrefs.edit().putBoolean(ATTENDEE_PARTICIPATION_BADGE, required).apply();
    }

    public static boolean isAttendeeParticipationBadge(Context context) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        return confPrefs.getBoolean(ATTENDEE_PARTICIPATION_BADGE, true);
    }

    public static void setAllowGiveaway(Context context, boolean required) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        confPrefs.edit().putBoolean(ALLOW_GIVEAWAY, required).apply();
    }

    public static boolean isAllowGiveaway(Context context) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        // Giveaway, matchmaking tab, tag content matches and both report-download flags all
        // default to false.
        return confPrefs.getBoolean(ALLOW_GIVEAWAY, false);
    }

    public static void setMatchmakingTab(Context context, boolean required) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        confPrefs.edit().putBoolean(MATCHMAKING_TAB, required).apply();
    }

    public static boolean isMatchmakingTabEnabled(Context context) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        return confPrefs.getBoolean(MATCHMAKING_TAB, false);
    }

    public static void setTagContentMatches(Context context, boolean required) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        confPrefs.edit().putBoolean(TAG_CONTENT_MATCHES, required).apply();
    }

    public static boolean isTagContentMatchesEnabled(Context context) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        return confPrefs.getBoolean(TAG_CONTENT_MATCHES, false);
    }

    public static void setAllowGiveawayReportDownload(Context context, boolean required) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        confPrefs.edit().putBoolean(ALLOW_GIVEAWAY_REPORT_DOWNLOAD, required).apply();
    }

    public static boolean isAllowGiveawayReportDownload(Context context) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        return confPrefs.getBoolean(ALLOW_GIVEAWAY_REPORT_DOWNLOAD, false);
    }

    public static void setAllowMetricsReportDownload(Context context, boolean required) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        confPrefs.edit().putBoolean(ALLOW_METRICS_REPORT_DOWNLOAD, required).apply();
    }

    public static boolean isAllowMetricsReportDownload(Context context) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        return confPrefs.getBoolean(ALLOW_METRICS_REPORT_DOWNLOAD, false);
    }

    public static void setAdvertisementImageInExhibitorList(Context context, boolean canDisplay) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        confPrefs.edit().putBoolean(ADVERTISEMENT_IMAGE_IN_EXHIBITOR_LIST, canDisplay).apply();
    }

    public static boolean canShowAdvertisementImageInExhibitorList(Context context) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        // Advertisement image, topic question matches, editable match count and the topic question
        // matches tab all default to false until set.
        return confPrefs.getBoolean(ADVERTISEMENT_IMAGE_IN_EXHIBITOR_LIST, false);
    }

    public static void setTopicQuestionMatches(Context context, boolean canDisplay) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        confPrefs.edit().putBoolean(TOPIC_QUESTION_MATCHES, canDisplay).apply();
    }

    public static boolean isTopicQuestionMatches(Context context) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        return confPrefs.getBoolean(TOPIC_QUESTION_MATCHES, false);
    }

    public static void setMatchesEditableCount(Context context, boolean canDisplay) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        confPrefs.edit().putBoolean(MATCHES_EDITABLE_COUNT, canDisplay).apply();
    }

    public static boolean hasMatchesEditableCount(Context context) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        return confPrefs.getBoolean(MATCHES_EDITABLE_COUNT, false);
    }

    public static void setTopicQuestionMatchesTab(Context context, boolean canDisplay) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        confPrefs.edit().putBoolean(TOPIC_QUESTION_MATCHES_TAB, canDisplay).apply();
    }

    public static boolean hasTopicQuestionMatchesTab(Context context) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        return confPrefs.getBoolean(TOPIC_QUESTION_MATCHES_TAB, false);
    }

    public static void setDisplayAgendaSuggestions(Context context, boolean canDisplay) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        confPrefs.edit().putBoolean(DISPLAY_AGENDA_SUGGESTIONS, canDisplay).apply();
    }

    public static boolean canDisplayAgendaSuggestions(Context context) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        // The four suggestion flags for agenda, exhibitors, sponsors and content are independent
        // and all default to false.
        return confPrefs.getBoolean(DISPLAY_AGENDA_SUGGESTIONS, false);
    }

    public static void setDisplayExhibitorSuggestions(Context context, boolean canDisplay) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        confPrefs.edit().putBoolean(DISPLAY_EXHIBITOR_SUGGESTIONS, canDisplay).apply();
    }

    public static boolean canDisplayExhibitorSuggestions(Context context) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        return confPrefs.getBoolean(DISPLAY_EXHIBITOR_SUGGESTIONS, false);
    }

    public static void setDisplaySponsorSuggestions(Context context, boolean canDisplay) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        confPrefs.edit().putBoolean(DISPLAY_SPONSOR_SUGGESTIONS, canDisplay).apply();
    }

    public static boolean canDisplaySponsorSuggestions(Context context) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        return confPrefs.getBoolean(DISPLAY_SPONSOR_SUGGESTIONS, false);
    }

    public static void setDisplayContentSuggestions(Context context, boolean canDisplay) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        confPrefs.edit().putBoolean(DISPLAY_CONTENT_SUGGESTIONS, canDisplay).apply();
    }

    public static boolean canDisplayContentSuggestions(Context context) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        return confPrefs.getBoolean(DISPLAY_CONTENT_SUGGESTIONS, false);
    }


    /**
     * Six matchmaking tab headers follow, each written with commit() and defaulting to an empty
     * string, so a caller needs its own fallback label for any header left unconfigured.
     */
    public static void setMatchmakingInterestsTabHeader(Context context, String tabHeader) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        confPrefs.edit().putString(MATCHMAKING_INTERESTS_TAB_HEADER, tabHeader).commit();
    }

    public static String getMatchmakingInterestsTabHeader(Context context) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        return confPrefs.getString(MATCHMAKING_INTERESTS_TAB_HEADER, "");
    }

    public static void setMatchmakingMatchesTabHeader(Context context, String tabHeader) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        confPrefs.edit().putString(MATCHMAKING_MATCHES_TAB_HEADER, tabHeader).commit();
    }

    public static String getMatchmakingMatchesTabHeader(Context context) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        return confPrefs.getString(MATCHMAKING_MATCHES_TAB_HEADER, "");
    }

    public static void setMatchmakingSessionTabHeader(Context context, String tabHeader) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        confPrefs.edit().putString(MATCHMAKING_SESSION_TAB_HEADER, tabHeader).commit();
    }

    public static String getMatchmakingSessionTabHeader(Context context) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        return confPrefs.getString(MATCHMAKING_SESSION_TAB_HEADER, "");
    }

    public static void setMatchmakingContentTabHeader(Context context, String tabHeader) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        confPrefs.edit().putString(MATCHMAKING_CONTENT_TAB_HEADER, tabHeader).commit();
    }

    public static String getMatchmakingContentTabHeader(Context context) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        return confPrefs.getString(MATCHMAKING_CONTENT_TAB_HEADER, "");
    }

    public static void setMatchmakingExhibitorTabHeader(Context context, String tabHeader) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        confPrefs.edit().putString(MATCHMAKING_EXHIBITOR_TAB_HEADER, tabHeader).commit();
    }

    public static String getMatchmakingExhibitorTabHeader(Context context) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        return confPrefs.getString(MATCHMAKING_EXHIBITOR_TAB_HEADER, "");
    }

    public static void setMatchmakingSponsorsTabHeader(Context context, String tabHeader) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        confPrefs.edit().putString(MATCHMAKING_SPONSORS_TAB_HEADER, tabHeader).commit();
    }

    public static String getMatchmakingSponsorsTabHeader(Context context) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        return confPrefs.getString(MATCHMAKING_SPONSORS_TAB_HEADER, "");
    }

    public static void setAdminSetQAs(Context context, boolean adminSetQAs) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        confPrefs.edit().putBoolean(ADMIN_SET_QAS, adminSetQAs).apply();
    }

    public static boolean canAdminSetQAs(Context context) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        // Admin and user Q&A permissions are separate entries, both defaulting to false, so
        // enabling one does not enable the other.
        return confPrefs.getBoolean(ADMIN_SET_QAS, false);
    }

    public static void setUserSetQAs(Context context, boolean userSetQAs) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        confPrefs.edit().putBoolean(USER_SET_QAS, userSetQAs).apply();
    }

    public static boolean canUserSetQAs(Context context) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        return confPrefs.getBoolean(USER_SET_QAS, false);
    }

    public static void setAgendaCount(Context context, int agendaCount) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        confPrefs.edit().putInt(AGENDA_COUNT, agendaCount).apply();
    }

    public static int getAgendaCount(Context context) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        // Defaults to 0 when no agenda count was stored.
        return confPrefs.getInt(AGENDA_COUNT, 0);
    }

    public static void setDashboardType(Context context, String dashboardType) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        confPrefs.edit().putString(DASHBOARD_TYPE, dashboardType).apply();
    }

    public static String getDashboardType(Context context) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        // Defaults to the string "LIST", the same fallback used by the default view-type getters
        // below.
        return confPrefs.getString(DASHBOARD_TYPE, "LIST");
    }

    public static void setTimeFormat(Context context, String timeFormat) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        confPrefs.edit().putString(TIME_FORMAT, timeFormat).apply();
    }

    public static String getTimeFormat(Context context) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        // Empty string when unset; no time format pattern is supplied here.
        return confPrefs.getString(TIME_FORMAT, "");
    }


    public static void setShowMessagesDecline(Context context, boolean bol) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        confPrefs.edit().putBoolean(SHOW_MESSAGES_DECLINE, bol).apply();
    }

    public static boolean showMessagesDecline(Context context) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        // Message decline, notification tab, password reset, email change, exhibitor profile
        // editing and content report/block flags all default to false.
        return confPrefs.getBoolean(SHOW_MESSAGES_DECLINE, false);
    }

    public static void setShowNotificationTabOnDashboard(Context context, boolean bol) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        confPrefs.edit().putBoolean(SHOW_NOTIFICATION_TAB_ON_DASHBOARD, bol).apply();
    }

    public static boolean canShowNotificationTabOnDashboard(Context context) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        return confPrefs.getBoolean(SHOW_NOTIFICATION_TAB_ON_DASHBOARD, false);
    }

    public static void setAllowUsersToResetPassword(Context context, boolean bol) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        confPrefs.edit().putBoolean(ALLOW_USERS_TO_RESET_PASSWORD, bol).apply();
    }

    public static boolean allowUsersToResetPassword(Context context) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        return confPrefs.getBoolean(ALLOW_USERS_TO_RESET_PASSWORD, false);
    }

    public static void setAllowUsersToChangeEmailAddress(Context context, boolean bol) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        confPrefs.edit().putBoolean(ALLOW_USERS_TO_CHANGE_EMAIL_ADDRESS, bol).apply();
    }

    public static boolean allowUsersToChangeEmailAddress(Context context) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        return confPrefs.getBoolean(ALLOW_USERS_TO_CHANGE_EMAIL_ADDRESS, false);
    }

    public static void setAllowUsersToEditExhibitorProfiles(Context context, boolean bol) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        confPrefs.edit().putBoolean(ALLOW_USERS_TO_EDIT_EXHIBITOR_PROFILES, bol).apply();
    }

    public static boolean allowUsersToEditExhibitorProfiles(Context context) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        return confPrefs.getBoolean(ALLOW_USERS_TO_EDIT_EXHIBITOR_PROFILES, false);
    }

    public static void setDisplayContentReportBlockOption(Context context, boolean bol) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        confPrefs.edit().putBoolean(DISPLAY_CONTENT_REPORT_BLOCK_OPTION, bol).apply();
    }

    public static boolean isDisplayContentReportBlockOption(Context context) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        return confPrefs.getBoolean(DISPLAY_CONTENT_REPORT_BLOCK_OPTION, false);
    }


    /**
     * A stored count of 0 and an unset one both read as 0; isGridCountAssigned is the separate
     * entry that tells them apart.
     */
    public static void setGridCount(Context context, int gridCount) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        confPrefs.edit().putInt(GRID_COUNT, gridCount).apply();
    }

    public static int getGridCount(Context context) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        return confPrefs.getInt(GRID_COUNT, 0);
    }

    public static void setGridCountAssigned(Context context, boolean bol) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        confPrefs.edit().putBoolean(GRID_COUNT_ASSIGNED, bol).apply();
    }

    public static boolean isGridCountAssigned(Context context) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        // Defaults to false, so a grid count reads as unassigned until setGridCountAssigned(true)
        // is called.
        return confPrefs.getBoolean(GRID_COUNT_ASSIGNED, false);
    }

    public static void setOfflineGridCount(Context context, int gridCount) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        confPrefs.edit().putInt(OFFLINE_GRID_COUNT, gridCount).apply();
    }

    public static int getOfflineGridCount(Context context) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        // The fallback comes from Utils.assignGridMenuCountPerPage(context), which runs on every
        // call before the lookup, even when an offline grid count is already stored.
        return confPrefs.getInt(OFFLINE_GRID_COUNT, Utils.assignGridMenuCountPerPage(context));
    }

    public static void setDisplaySpeakerOnAgendaList(Context context, boolean bol) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        confPrefs.edit().putBoolean(DISPLAY_SPEAKER_ON_AGENDA_LIST, bol).apply();
    }

    public static boolean isDisplaySpeakerOnAgendaList(Context context) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        // Speaker on agenda list, comments tab, sub-menus and default expansion of sub-sessions
        // all default to false.
        return confPrefs.getBoolean(DISPLAY_SPEAKER_ON_AGENDA_LIST, false);
    }

    public static void setDisplayCommentsTabInSessionDetails(Context context, boolean bol) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        confPrefs.edit().putBoolean(DISPLAY_COMMENTS_TAB_IN_SESSION_DETAILS, bol).apply();
    }

    public static boolean isDisplayCommentsTabInSessionDetails(Context context) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        return confPrefs.getBoolean(DISPLAY_COMMENTS_TAB_IN_SESSION_DETAILS, false);
    }

    public static void setHasSubMenus(Context context, boolean hasSubMenus) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        confPrefs.edit().putBoolean(HAS_SUB_MENUS, hasSubMenus).apply();
    }

    public static boolean hasSubMenus(Context context) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        return confPrefs.getBoolean(HAS_SUB_MENUS, false);
    }

    /**
     * People, company, exhibitor, sponsor, favorite and speaker view types are stored separately;
     * each getter falls back to "LIST" when its own entry is absent.
     */
    public static void setDefaultPeopleViewType(Context context, String defaultViewType) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        confPrefs.edit().putString(DEFAULT_PEOPLE_VIEW, defaultViewType).apply();
    }

    public static String getDefaultPeopleViewType(Context context) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        return confPrefs.getString(DEFAULT_PEOPLE_VIEW, "LIST");
    }

    public static void setDefaultCompanyViewType(Context context, String defaultViewType) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        confPrefs.edit().putString(DEFAULT_COMPANY_VIEW, defaultViewType).apply();
    }

    public static String getDefaultCompanyViewType(Context context) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        return confPrefs.getString(DEFAULT_COMPANY_VIEW, "LIST");
    }

    public static void setDefaultExhibitorViewType(Context context, String defaultViewType) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        confPrefs.edit().putString(DEFAULT_EXHIBITOR_VIEW, defaultViewType).apply();
    }

    public static String getDefaultExhibitorViewType(Context context) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        return confPrefs.getString(DEFAULT_EXHIBITOR_VIEW, "LIST");
    }

    public static void setDefaultSponsorViewType(Context context, String defaultViewType) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        confPrefs.edit().putString(DEFAULT_SPONSOR_VIEW, defaultViewType).apply();
    }

    public static String getDefaultSponsorViewType(Context context) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        return confPrefs.getString(DEFAULT_SPONSOR_VIEW, "LIST");
    }

    public static void setDefaultFavoriteViewType(Context context, String defaultViewType) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        confPrefs.edit().putString(DEFAULT_FAVORITE_VIEW, defaultViewType).apply();
    }

    public static String getDefaultFavoriteViewType(Context context) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        return confPrefs.getString(DEFAULT_FAVORITE_VIEW, "LIST");
    }

    public static void setDefaultSpeakerViewType(Context context, String defaultViewType) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        confPrefs.edit().putString(DEFAULT_SPEAKER_VIEW, defaultViewType).apply();
    }

    public static String getDefaultSpeakerViewType(Context context) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        return confPrefs.getString(DEFAULT_SPEAKER_VIEW, "LIST");
    }

    public static void setHasDefaultExpandSubSessions(Context context, boolean defaultExpandSubSessions) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        confPrefs.edit().putBoolean(HAS_DEFAULT_EXPAND_SUB_SESSIONS, defaultExpandSubSessions).apply();
    }

    public static boolean hasDefaultExpandSubSessions(Context context) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        return confPrefs.getBoolean(HAS_DEFAULT_EXPAND_SUB_SESSIONS, false);
    }

    /**
     * Per-user flag: the key is IS_WELCOME_SPLASH_SHOWN plus the user id, e.g.
     * "IS_WELCOME_SPLASH_SHOWN42". It is kept apart from the counted splash limits above.
     */
    public static void setWelcomeSplashShown(Context context, boolean isShown, String mUserId) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        confPrefs.edit().putBoolean(IS_WELCOME_SPLASH_SHOWN+mUserId, isShown).apply();
    }

    public static boolean isWelcomeSplashShown(Context context, String mUserId) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        // Defaults to false, so each new user id reads as not yet having seen the welcome splash.
        return confPrefs.getBoolean(IS_WELCOME_SPLASH_SHOWN+mUserId, false);
    }

    /**
     * The count is kept as a String and written with commit(); any numeric use requires the caller
     * to parse it.
     */
    public static void setSponsorAdsCount(Context context, String SponsorAdsCount) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        confPrefs.edit().putString(SPONSOR_ADS_COUNT, SponsorAdsCount).commit();
    }

    public static String getSponsorAdsCount(Context context) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        // Returns the text "-1" when nothing was stored.
        return confPrefs.getString(SPONSOR_ADS_COUNT, "-1");
    }

    public static void setSponsorAdAnimationType(Context context, String animationType) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        confPrefs.edit().putString(SPONSOR_ADS_ANIMATION_TYPE, animationType).commit();
    }

    public static String getSponsorAdAnimationType(Context context) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        // Defaults to the string "Scale" when no animation type was stored.
        return confPrefs.getString(SPONSOR_ADS_ANIMATION_TYPE, "Scale");
    }

    public static void setAddLeadButtonText(Context context, String label) {

        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        confPrefs.edit().putString(ADD_LEAD_BUTTON_TEXT, label).apply();
    }

    public static String getAddLeadButtonText(Context context) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        // The fallback comes from StringsModel.getValue(StringsModel.add_lead), evaluated on every
        // call; a stored label takes precedence.
        return confPrefs.getString(ADD_LEAD_BUTTON_TEXT, StringsModel.getValue(StringsModel.add_lead));
    }

    public static void setSelectAllPeopleForCompanyMeeting(Context context, boolean bol) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        confPrefs.edit().putBoolean(SELECT_ALL_PEOPLE_FOR_COMPANY_MEETING, bol).apply();
    }

    public static boolean isSelectAllPeopleForCompanyMeeting(Context context) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        // Company meeting select-all, surveys in sessions, colleague restriction, login activation
        // and virtual-only location suggestion all default to false.
        return confPrefs.getBoolean(SELECT_ALL_PEOPLE_FOR_COMPANY_MEETING, false);
    }

    public static void setDisplaySurveysInSessions(Context context, boolean bol) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        confPrefs.edit().putBoolean(DISPLAY_SURVEYS_IN_SESSIONS, bol).apply();
    }

    public static boolean getDisplaySurveysInSessions(Context context) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        return confPrefs.getBoolean(DISPLAY_SURVEYS_IN_SESSIONS, false);
    }

    public static void setDefaultMeetingSubject(Context context, String label) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        confPrefs.edit().putString(DEFAULT_MEETING_SUBJECT, label).apply();
    }

    public static String getDefaultMeetingSubject(Context context) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        // Empty string when no default meeting subject was stored, as for the invalid check-in
        // alert message below.
        return confPrefs.getString(DEFAULT_MEETING_SUBJECT, "");
    }


    public static void setAlertMsgForInvalidCheckin(Context context, String label) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        confPrefs.edit().putString(ALERT_MSG_FOR_INVALID_CHECKIN, label).apply();
    }

    public static String getAlertMsgForInvalidCheckin(Context context) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        return confPrefs.getString(ALERT_MSG_FOR_INVALID_CHECKIN, "");
    }

    public static void setRestrictColleaguesFromAcceptingTheMeeting(Context context, boolean bol) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        confPrefs.edit().putBoolean(RESTRICT_COLLEAGUES_FROM_ACCEPTING_THE_MEETING, bol).apply();
    }

    public static boolean getRestrictColleaguesFromAcceptingTheMeeting(Context context) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        return confPrefs.getBoolean(RESTRICT_COLLEAGUES_FROM_ACCEPTING_THE_MEETING, false);
    }

    public static void setLoginActivation(Context context, boolean bol) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        confPrefs.edit().putBoolean(LOGIN_ACTIVATION, bol).apply();
    }

    public static boolean getLoginActivation(Context context) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        return confPrefs.getBoolean(LOGIN_ACTIVATION, false);
    }

    public static void setSuggestALocationForVirtualMeetingOnly(Context context, boolean bol) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        confPrefs.edit().putBoolean(SUGGEST_A_LOCATION_FOR_VIRTUAL_MEETING_ONLY, bol).apply();
    }

    public static boolean getSuggestALocationForVirtualMeetingOnly(Context context) {
        confPrefs = context.getSharedPreferences(SHARED_PREF_NAME + SelectedEventModel.getConfId(), 0);
        return confPrefs.getBoolean(SUGGEST_A_LOCATION_FOR_VIRTUAL_MEETING_ONLY, false);
    }


}
