/*
 * Holds one event as parsed by Gson, with each field bound to a JSON key by its SerializedName.
 * Keys are matched exactly, so the mix of capitalised and lower-case names must match the JSON as
 * received. Absent keys leave strings null and booleans false. LtwEventsAdapter shows title,
 * displayDate, startTime, endTime, addressName, organisedBy, featured and image.
 */
package com.alrira.ltw;

import com.google.gson.annotations.SerializedName;

public class Ltw_EventsBo {
    @SerializedName("Id")
    public String id;
    @SerializedName("Title")
    public String title;
    @SerializedName("FeaturedTag")
    public String featuredTag;
    @SerializedName("Slug")
    public String slug;
    @SerializedName("StartDate")
    public String startDate;
    @SerializedName("EndDate")
    public String endDate;
    @SerializedName("StartTime")
    public String startTime;
    @SerializedName("ImageUrl")
    public String image;
    @SerializedName("EndTime")
    public String endTime;
    /**
     * Decides whether the featured icon is visible in list rows.
     */
    @SerializedName("IsFeatured")
    public boolean featured;
    @SerializedName("DisplayDate")
    public String displayDate;
    @SerializedName("FullAddress")
    public String addressName;
    @SerializedName("addressLine1")
    public String addressLine1;
    @SerializedName("addressLine2")
    public String addressLine2;
    @SerializedName("addressTown")
    public String addressTown;
    @SerializedName("addressPostCode")
    public String addressPostCode;
    @SerializedName("organisedBy")
    public String organisedBy;
    @SerializedName("pricetype")
    public String priceType;
    @SerializedName("ticketingURL")
    public String ticketingURL;
    @SerializedName("fullyBooked")
    public boolean fullyBooked;
    @SerializedName("top")
    public boolean top;
    @SerializedName("Streams")
    public String streams;
    @SerializedName("knPremium")
    public boolean knPremium;
}
