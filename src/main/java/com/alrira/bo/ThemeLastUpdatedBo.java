/*
 * Gson-filled theme record: last update time as text, app type and a custom-theme flag.
 */
package com.alrira.bo;

import com.google.gson.annotations.SerializedName;

public class ThemeLastUpdatedBo {

    @SerializedName("LastUpdatedTime")
    public String lastUpdatedTime;

    @SerializedName("AppType")
    public String appType;

    @SerializedName("IsCustomTheme")
    public boolean isCustomTheme;
}
