/*
 * Holds one sponsor banner entry parsed by Gson, with public fields that match JSON keys such as
 * KeyName and BannerType.
 */
package com.alrira.bo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * This class maintains the data for sponsor ads
 */
public class SponsorAdsBO {
    @SerializedName("Id")
    @Expose
    public String id;
    @SerializedName("KeyName")
    @Expose
    public String keyName;
    @SerializedName("Value")
    @Expose
    public String value;
    @SerializedName("WebsiteURL")
    @Expose
    public String websiteURL;
    @SerializedName("BannerType")
    @Expose
    public String bannerType;
    @SerializedName("DeviceType")
    @Expose
    public String deviceType;
    @SerializedName("Orientation")
    @Expose
    public String orientation;
    /**
     * A primitive int, so an absent SubConferenceId key leaves it at 0 rather than null.
     */
    @SerializedName("SubConferenceId")
    @Expose
    public int subConferenceId;
}
