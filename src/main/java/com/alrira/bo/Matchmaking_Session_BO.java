/*
 * Gson target for one session row; its public fields are filled straight from the annotated JSON
 * keys.
 */
package com.alrira.bo;

import com.google.gson.annotations.SerializedName;

public class Matchmaking_Session_BO {

    @SerializedName("SessionId")
    public int sessionId;

    /**
     * These two flags are int while IsPublic and the Can... flags are boolean, so the JSON must
     * send them as numbers.
     */
    @SerializedName("IsAddedToQueuedSchedule")
    public int isAddedToQueuedSchedule;

    @SerializedName("IsAddedToSchedule")
    public int isAddedToSchedule;

    @SerializedName("IsPublic")
    public boolean isPublic;

    @SerializedName("title")
    public String title;

    @SerializedName("Date")
    public String date;

    @SerializedName("location")
    public String location;

    /**
     * The mapped keys here contain a space and are lower-case, so they must match the JSON text
     * exactly.
     */
    @SerializedName("Start time")
    public String startTime;

    @SerializedName("end time")
    public String endTime;

    @SerializedName("AttendeesCount")
    public int attendeesCount;

    @SerializedName("MaxAttendees")
    public int maxAttendees;

    @SerializedName("Interests")
    public String interests;

    @SerializedName("TotalCount")
    public int totalCount;

    @SerializedName("CanAddtoSchedule")
    public boolean canAddtoSchedule;

    @SerializedName("DisplayAgendaDate")
    public String displayAgendaDate;

    @SerializedName("CanRemoveFromSchedule")
    public boolean canRemoveFromSchedule;

}
