/*
 * Gson data holder for one event in a list of events, each field bound to a JSON key by its
 * SerializedName annotation. Dates, access dates and the theme timestamp are kept as raw strings
 * and are not parsed here.
 */
package com.alrira.db.entities;

import com.google.gson.annotations.SerializedName;

public class MyEventsBo {

    @SerializedName("PKConferenceId")
    public int confId;
    @SerializedName("ConferenceName")
    public String confName;
    @SerializedName("StartDate")
    public String startDate;
    @SerializedName("EndDate")
    public String endDate;
    @SerializedName("UserAccessStartDate")
    public String userAccessStDate;
    @SerializedName("UserAccessEndDate")
    public String userAccessEndDate;
    @SerializedName("Location")
    public String location;
    @SerializedName("Country")
    public String country;
    @SerializedName("EventAccessCode")
    public String eventCode;
    @SerializedName("ConferenceIcon2x")
    public String confIcon2x;
    @SerializedName("LoginButtonText")
    public String loginBtnText;
    @SerializedName("LoginButtonColor")
    public String loginBtnColor;
    @SerializedName("AppType")
    public String appType;
    @SerializedName("ThemeLastUpdated")
    public String themeLastUpdated;
    @SerializedName("ThemeCount")
    public int themeCount;
    @SerializedName("Appbanner_Android")
    public String appBanner;
    @SerializedName("AndroidSplash")
    public String splashUrl;
    /**
     * Languages arrives as a single string; nothing here splits it.
     */
    @SerializedName("Languages")
    public String languages;
    /**
     * Keys absent from the JSON leave Java defaults, so themeCount reads 0 and isCustomTheme false
     * rather than failing.
     */
    @SerializedName("IsCustomTheme")
    public boolean isCustomTheme;

}
