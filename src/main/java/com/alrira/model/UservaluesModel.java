/*
 * Holds per-user session data in static fields shared by the whole app: app settings, menu and
 * footer lists, splash and welcome-splash URLs, and the logged-in user's values. Values are set
 * after loading and read back by static getters. Two separate calls clear them: clearAllUserValues
 * for settings, menus and splashes, and clearLoginvalues for the login values.
 */
package com.alrira.model;

import android.content.Context;

import com.alrira.bo.AppSettings_Bo;
import com.alrira.bo.LoginUserValues;
import com.alrira.bo.Menu_BO;

import java.util.ArrayList;

public class UservaluesModel {

    private static AppSettings_Bo appSettings;
    private static ArrayList<Menu_BO> menuItems, footerItems;
    /**
     * Public and writable directly, as well as through the two setter methods below.
     */
    public static String splashUrl, splashClickUrl, splashType;
    public static String welcomeMsgSplashUrl, welcomeMsgSplashClickUrl, welcomeMsgSplashType;
    private static LoginUserValues loginUserValues;

    /**
     * Does not touch loginUserValues, which only clearLoginvalues resets. The splash strings
     * become "" rather than null.
     */
    public static void clearAllUserValues() {
        appSettings = null;
        menuItems = null;
        footerItems = null;
        splashUrl = "";
        splashClickUrl = "";
        splashType = "";
        welcomeMsgSplashClickUrl = "";
        welcomeMsgSplashType = "";
        welcomeMsgSplashUrl = "";
    }

    public static void setLoginUserValues(LoginUserValues loginUserValues) {
        UservaluesModel.loginUserValues = loginUserValues;
    }

    /**
     * Sets all three splash values together, so URL, click URL and type stay consistent.
     */
    public static void setSplashUrl(String spUrl, String spClickUrl, String type) {
        splashUrl = spUrl;
        splashClickUrl = spClickUrl;
        splashType = type;
    }

    public static void setWelcomeMsgSplashUrl(String spUrl, String spClickUrl, String type) {
        welcomeMsgSplashUrl = spUrl;
        welcomeMsgSplashClickUrl = spClickUrl;
        welcomeMsgSplashType = type;
    }

    public static AppSettings_Bo getAppSettings() {
        return appSettings;
    }

    public static void setAppSettings(AppSettings_Bo appSettings) {
        UservaluesModel.appSettings = appSettings;
    }

    public static ArrayList<Menu_BO> getMenuItems() {
        return menuItems;
    }

    public static void setMenuItems(ArrayList<Menu_BO> menuItems) {
        UservaluesModel.menuItems = menuItems;
    }

    public static ArrayList<Menu_BO> getFooterItems() {
        return footerItems;
    }

    public static void setFooterItems(ArrayList<Menu_BO> footerItems) {
        UservaluesModel.footerItems = footerItems;
    }


    private UservaluesModel() {

    }

    /**
     * Null until setLoginUserValues runs and again after clearLoginvalues. NotificationBo's
     * constructor depends on it being set.
     */
    public static LoginUserValues getLoginUserValues() {
        return loginUserValues;
    }

    /**
     * Clears only the login values. Settings, menus and splash URLs stay until clearAllUserValues
     * is called.
     */
    public static void clearLoginvalues(Context context) {
        loginUserValues = null;

    }

    /**
     * Returns the first menu whose title matches ignoring case, or null when the list is unset or
     * nothing matches. Every item's title must be non-null.
     */
    public static Menu_BO getMenuByTitle(String title) {
        if (menuItems != null) {
            for (Menu_BO menuBo : menuItems) {
                if (menuBo.getTitle().equalsIgnoreCase(title)) {
                    return menuBo;
                }
            }
        }
        return null;
    }

    /**
     * Returns the first menu with a matching id, or null when the list is unset or nothing
     * matches. Footer items are not searched.
     */
    public static Menu_BO getMenuByID(int id) {
        if (menuItems != null) {
            for (Menu_BO menuBo : menuItems) {
                if (menuBo.getMenuId() == id) {
                    return menuBo;
                }
            }
        }
        return null;
    }
}
