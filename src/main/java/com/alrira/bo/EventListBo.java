/*
 * Maps one event list entry from JSON: conference id, name and start date, all kept as strings.
 */
package com.alrira.bo;

import com.google.gson.annotations.SerializedName;

public class EventListBo {
    @SerializedName("PKConferenceId")
    public String confId;
    @SerializedName("ConferenceName")
    public String confName;
    @SerializedName("StartDate")
    public String stDate;
}
