/*
 * Gathers the app's shared constants in one interface: the API base address and endpoint paths,
 * activity and card type tags, shared-preference file names, intent extra keys, sponsor ad and
 * splash type names, and per-conference ids. Interface fields are implicitly public static final,
 * so any class can read them directly or by implementing the interface. The primitive and String
 * values are compile-time constants that javac copies into each class reading them, so changing
 * one needs every user rebuilt.
 */
package com.alrira;

public interface IConstants {

    /**
     * The base ends with a slash and the endpoint paths below start without one, so appending a
     * path gives exactly one separator, as in BASE_URL + UPLOADPHOTO.
     */
    String BASE_URL = "https://mobileservices.eventapp.example/api/";

    /**
     * Some tag values repeat across groups: ACTIVITYTYPE_MESSAGE and CARDTYPE_MESSAGES are both
     * "Message", ACTIVITYTYPE_SOCIALFEED and CARDTYPE_SOCIALFEED are both "SocialFeed", and
     * ACTIVITYTYPE_PARTNERING equals CARDTYPE_P_MEETINGS, so a raw string alone cannot tell which
     * group it came from.
     */
    String ACTIVITYTYPE_SOCIALFEED = "SocialFeed";
    String ACTIVITYTYPE_AGENDA = "Agenda";
    String ACTIVITYTYPE_AGENDADISCUSSION = "AgendaDiscussion";
    String ACTIVITYTYPE_DOCUMENT = "Document";
    String ACTIVITYTYPE_GROUPS = "Groups";
    String ACTIVITYTYPE_GROUPSDISCUSSION = "GroupsDiscussion";
    String ACTIVITYTYPE_LICENSING = "Licensing";
    String ACTIVITYTYPE_PARTNERING = "Partnering";
    String ACTIVITYTYPE_MESSAGE = "Message";
    String GROUP = "Group";

    String LAUNCH_FOR = "launchFor";
    String USER_GCMID = "gcmId";
    String GCMPREF = "gcmIdPrefs";
    String GAMEDATA = "gameData";
    String game_MySchedule = "";
    String game_updateProfile = "UpdateProfile";
    String game_request_1to1Meeting = "1to1Meeting";
    String game_request_grp_Meeting = "GroupMeeting";

    /**
     * The version suffix such as _V2 or _V5 is part of each path string, not a separate parameter.
     */
    String MANAGESCANNEDBUSINESSCARDS = "BusinessCard/ManageScannedBusinessCards_V2";
    String MANAGEBUSINESSCARD_V2 = "BusinessCard/ManageBusinessCard_V2";
    String UPLOADDOCUMENT_V2 = "Group/UploadDocument_V2";
    String UPLOADPHOTO = "Group/UploadPhoto_V2";

    String POSTNEWSTATUSUPDATE_V5 = "Jams/PostNewStatusUpdate_V5";


    /*Language constants*/

    String LANGUAGE_ID = "language_id";
    String LANGUAGE_NAME = "language_name";

    /*POST Login Survey constants*/
    String POSTLOGIN_SURVEY_PREFS = "postlogin_survey_prefs";

    /*Localization constants*/
    String LOCALIZATION_PREFS = "localization_pref";

    /*App Settings constants*/
    String APPSETTINGS_PREFS = "app_settings_pref";

    /* Menu values*/

    String FROM_MENU_ID = "FROM_MENU_ID";
    String FROM_MENU_TITLE = "FROM_MENU_TITLE";

    String MENU_ID = "MENU_ID";
    String MENU_TITLE = "MENU_TITLE";

    String MENU_DP_TITLE = "MENU_DP_TITLE";

    String IS_FROM_LOGIN = "isFromLogin";
    String isFromChat = "isFromChat";
    String IS_BACK_CLICKED = "isBackClicked";
    String SHOW_DIALOG = "showDialog";
    String IS_FROM_GAMIFICATION = "isFromGamification";
    String S_C_AGENDA = "AGENDA";
    String S_C_SPONSOR = "SPONSOR";
    String S_C_EXHIBITOR = "EXHIBITOR";
    String S_C_SOCIAL = "SOCIAL";
    String S_C_SPEAKER = "SPEAKER";
    String S_C_PROFILE = "PROFILE";
    String IS_LOGOUT = "isLogout";
    /* Sponsor Ads Anim Types */
    String SPONSOR_AD_ANIM_TYPE_CUBIC = "Cubic";
    String SPONSOR_AD_ANIM_TYPE_SCALE = "Scale";
    String SPONSOR_AD_ANIM_TYPE_ZOOM = "Zoom";
    String SPONSOR_AD_ANIM_TYPE_ROTATION = "Rotation";
    /**
     * Opens a JSON object with a message key and an open string value; text appended to it must
     * have its quotes escaped and be closed with a quote and a brace to stay valid JSON, for
     * example jsonStartString + "hi" + "\"}".
     */
    String jsonStartString = "{ \"message\": \"";
    String SPEAKER_CONTEXT = "speaker";

    /*Sponsor Ads Types*/
    String SPONSOR_AD_TYPE_FULLSCREEN = "FullscreenAd";
    String SPONSOR_AD_TYPE_2_PER_SCREEN = "1X2Ad";
    String SPONSOR_AD_TYPE_4_PER_SCREEN = "2X2Ad";

    /*Splash Screen Types*/
    String SPLASH_TYPE_IMAGE = "Image";
    String SPLASH_TYPE_VIDEO = "Video";
    String SPLASH_TYPE_HTML = "Html";
    String SPLASH_TYPE_VIDEO_YOUTUBE = "YVideo";
    String SPLASH_TYPE_VIDEO_VIMEO = "VVideo";

    /**
     * Session CheckIn Notifications
     */
    String SESSION_CHECK_IN_INTENT_FILTER = "SESSION_CHECKIN_INTENT_FILTER";
    String UPDATES_TYPE = "Updates";
    String SESSION_CHECKIN_UPDATES_TYPE = "sessioncheckin";
    /**
     * Fields to show/Hide via flags
     */
    boolean showAgendaOptions = false;
    boolean showMyNotes = true;
    /*Business card types*/
    String CARDTYPE_DUMMY = "-1";
    String CARDTYPE_BUSINESSCARD = "BusinessCard";
    String CARDTYPE_BUSINESSCARD_REQUEST_RECEIVED = "BusinessCardRequestReceived";
    String CARDTYPE_P_MEETINGS_COMMENT = "PartneringMeetingComment";
    String CARDTYPE_A_MEETINGS_COMMENT = "AfterHoursMeetingComment";
    String CARDTYPE_P_MEETINGS = "Partnering";
    String CARDTYPE_A_MEETINGS = "AfterHours";
    String CARDTYPE_PLAN_MEETINGS = "EmailInvitation";
    String CARDTYPE_MESSAGES = "Message";
    String CARDTYPE_SOCIALFEED = "SocialFeed";
    String CARDTYPE_SOCIALFEED_SPONSOR = "SocialFeedSponsor";
    // reminder notifications
    String REMINDER_PREF = "reminder_pref";
    String NOTI_ID = "MY_NOTIF_ID";
    String REMINDER_DURATION = "reminder_duration";

    /**
     * Conference and company ids are stored with mixed types, some String and some int; compare
     * each with a value of the same type, since a String such as "3401" never equals an Integer
     * 3401.
     */
    String companyId_CCGKO = "573070";
    String WASATCH_PART_TD = "8357";
    String CNS_YEAR = "2019";
    /*Session hub menu ids*/
    int SPL_MEETING_MENU_ID = 313;
    int FINISH_ACTIVITY_RESULT_CODE = 1011;
    int clientId_AUTM = 63;
    /*ONE Sales Summit id*/
    int confId_ONE_SALES_SUMMIT = 4344;
    String confId_CHINA_CBF = "3401";
    /*For FTI Summit*/
    String confId_FTI_SUMMIT = "3252";
    String confId_FTI_SMD = "3956";
    String confId_NREL = "3882";
    String GRID_TYPE_SMALL_NO_IMAGE = "GridSNI";
    String GRID_TYPE_LARGE_IMAGE = "GridLI";
    String GRID_TYPE_LARGE_NO_IMAGE = "GridLNI";

    /* Notifications updates*/
    String notification_grid_row_bg_url = "https://s3.us-east-1.amazonaws.com/eventapp.misc/landing/landing-notification.jpg";

    int NOTIFICATION_ID = 54321;
    int NOTIFICATION_IMAGE_ID = 55321;
    String ACTIVITYTYPE_VIDEO = "Video";

    String PUSH_ALERT_BO = "PUSH_ALERT_BO";
    String VOLUNTEER = "Volunteer";
    /**
     * These keys contain spaces and capitals and match only as written, so "Privacy Policy" and
     * "privacy policy" differ under equals.
     */
    String PRIVACY_POLICY_KEY = "Privacy Policy";
    String TERMS_CONDITIONS_KEY = "Terms and Conditions";
    String BRAME_VIRTUAL_COMPANY_ID = "1078269";
    int BRAME_VIRTUAL_CONF_ID = 4192;
    /**
     * Directory names end in a slash so a file name can be appended directly, as in DOCS_DIR +
     * name.
     */
    String DOCS_DIR = "documents/";
    String THEME_DIR = "Theme/";
    String BANNERS_DIR = "banners/";
    String GIF_DIR = "gifimages/";

    String confId_TPAS_20_RU = "3794";
    int confId_ISCT_20 = 3625;

    int confId_AIS_AMCIS = 4416;
    String TECH_CONNECT_POSTER_SUB_CONF_ID = "208";
    String TECH_CONNECT_POSTER_APIID = "s56";
    // LTW
    String LTW_TECHXLR = "TechXLR8";
    String LTW_LINK_TECHXLR = "https://tmt.eventportal.example/techxlr8/";
    String LTW_LEADERSIN_TECH_SUMMIT = "LeadersIn Tech Summit";
    String LTW_LINK_LEADERSIN_TECH_SUMMIT = "https://tmt.eventportal.example/leadersin-tech-summit/";
    String LTW_AI_SUMMIT = "The AI Summit";
    String LTW_LINK_AI_SUMMIT = "https://london.aievent.example/";
    String LTW_5G_WORLD = "5G World";
    String LTW_LINK_5G_WORLD = "https://tmt.eventportal.example/5gworldevent/";
    String LTW_MISSION_CRITICAL_TECHNOLOGIES = "Mission Critical Technologies";
    String LTW_LINK_MISSION_CRITICAL_TECHNOLOGIES = "https://tmt.eventportal.example/mission-critical-technologies/";
    String LTW_FORGOT_PWD_TXT = "Forgot password?";
    String LTW_LINK_FORGOT_PWD = "https://eventportal.example/account/forgotten-password";
    String LTW_ACCOUNT_SUPPORT_TXT = "Account Support";
    String LTW_PROFILE_EDIT_TXT = "Please click here to edit profile";
    String LTW_LINK_PROFILE_EDIT = "https://eventportal.example/account/profile-edit";
    String LTW_FUTURE_OF_WORK_SUMMIT = "Future of Work Summit";
    String LTW_LINK_FUTURE_OF_WORK_SUMMIT = "https://tmt.eventportal.example/future-of-work-summit/";
    //social share
    String FB_SHARE_LINK = "www.eventapp.example";
    int linkedin_maxlength = 695;
    int twitterfeed_maxlength = 140;

    /**
     * Declared as a boxed Boolean, so unlike the primitive flags it is not a compile-time constant
     * and is read at run time; unboxing it in a condition is fine because it is a final field set
     * to false, never null.
     */
    Boolean IS_FILE_LOG_ENABLE = false;

    long GEOFENCE_EXPIRATION_IN_MILLISECONDS = -1L;

    int INDEX_DIFFERENCE = 15;
    String PUSH_ALERT_TITLE = "pushalert_title";
    String CHECK_PROFILE_VISIBILITY = "CHECK_PROFILE_VISIBILITY";
    String PRESENTAION_PWD_PREFS="presentaion_pwd_prefs";

    String PUSH_ALERT_TYPE="PushNotification";

    String KEYVALUES_BO="KEYVALUES_BO";
    int TYPE_SEPARATOR=0;
}
