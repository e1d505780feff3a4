/*
 * Gson fills these four fields from the JSON keys ActivityName, DisplayDate, ActivityId and
 * ActivityType, and the class exposes them through getters only.
 */
package com.alrira.bo;

import com.google.gson.annotations.SerializedName;

public class MyActivity_BO {

    @SerializedName("ActivityName")
    private String activityName;

    @SerializedName("DisplayDate")
    private String displayDate;

    @SerializedName("ActivityId")
    private String activityId;

    /**
     * activityType stays a string, so any branching on it compares text.
     */
    @SerializedName("ActivityType")
    private String activityType;

    public String getActivityName() {
        return activityName;
    }

    public String getDisplayDate() {
        return displayDate;
    }

    public String getActivityId() {
        return activityId;
    }

    public String getActivityType() {
        return activityType;
    }
}
