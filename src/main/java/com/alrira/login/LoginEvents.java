/*
 * Integer codes that name login-flow events; each constant has a distinct value, though
 * LAUNCH_WELCOME_SPLASH (12) sits out of numeric order.
 */
package com.alrira.login;

public interface LoginEvents {
    int USER_ERROR = 1;
    int PWD_ERROR = 2;
    int ALERT_ERROR = 3;
    int SHOW_TOAST = 4;
    int AUTH_DONE = 5;
    int APP_SETTINGS_DONE = 6;
    int LAUNCH_SPLASH = 7;
    int LAUNCH_WELCOME_SPLASH = 12;
    int UPDATE_THEME_UI = 8;
    int UPDATE_DISPLY_TXT = 9;
    int UPDATE_LANG_SPINNER = 10;
    int NO_NETWORK_ERROR = 11;
}
