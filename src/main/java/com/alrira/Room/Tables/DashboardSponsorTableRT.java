/*
 * Holds one dashboard sponsor record, mixing upper-case keys with camel-case JSON keys such as
 * "KeyName" and "DisplayTime". It implements Serializable while BaseTable does not, so Java
 * serialization skips CONFERENCE_ID and refills it from BaseTable's initializer when reading back.
 */
package com.alrira.Room.Tables;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DashboardSponsorTableRT extends BaseTable implements Serializable {

    public  int id__=0;
    @SerializedName("KEY_IMAGEURL")
    public String KEY_IMAGEURL="";
    @SerializedName("KEY_WEBSITEE")
    public String KEY_WEBSITEE="";

    @SerializedName("KeyName")
    public String keyName;

    @SerializedName("CloseButtonColor")
    public String closeButtonColor;

    @SerializedName("WebsiteURL")
    public String websiteURL;
    /**
     * displayCount arrives as a String, while displayTime and splashMenuId are ints that stay 0
     * when absent.
     */
    @SerializedName("DisplayCount")
    public String displayCount;
    @SerializedName("DisplayTime")
    public int displayTime;
    @SerializedName("SplashMenuId")
    public int splashMenuId;
    @SerializedName("SplashType")
    public String splashType="";


    public int getId__() {
        return id__;
    }

    public void setId__(int id__) {
        this.id__ = id__;
    }

    public String getKEY_IMAGEURL() {
        return KEY_IMAGEURL;
    }

    public void setKEY_IMAGEURL(String KEY_IMAGEURL) {
        this.KEY_IMAGEURL = KEY_IMAGEURL;
    }

    public String getKEY_WEBSITEE() {
        return KEY_WEBSITEE;
    }

    public void setKEY_WEBSITEE(String KEY_WEBSITEE) {
        this.KEY_WEBSITEE = KEY_WEBSITEE;
    }
}
