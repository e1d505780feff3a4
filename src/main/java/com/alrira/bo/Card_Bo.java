/*
 * Carries one card or activity entry that Gson maps from JSON through the @SerializedName keys.
 * Three fields have no annotation (id, userId, ConfId), so Gson matches them by their own names.
 * The constructor stamps the current conference and logged-in user onto each new instance. The
 * public fields can be read or written directly or through the matching getters and setters, and
 * both routes touch the same storage. toString flattens a subset of the fields into one
 * comma-separated line.
 */
package com.alrira.bo;

import com.google.gson.annotations.SerializedName;
import com.alrira.model.SelectedEventModel;
import com.alrira.model.UservaluesModel;

public class Card_Bo {
    @SerializedName("CardsCount")
    public int bussineesCardCount;
    @SerializedName("BusinessCardId")
    public String bussinessCard_ID;
    @SerializedName("CompanyName")
    public String companyName;
    @SerializedName("DateTimeSent")
    public String dateTimeSent;
    @SerializedName("DisplayDateTimezone")
    public String displayDateTimezone;
    @SerializedName("DisplayDate")
    public String displyDate;
    @SerializedName("DisplayType")
    public String displyType;
    @SerializedName("EntityId")
    public String eId;
    @SerializedName("EntityType")
    public String eType;
    /**
     * Not annotated and not set by the constructor, so it is 0 unless the JSON carries a key named
     * id or code assigns it.
     */
    public int id;
    @SerializedName("MeetingInvitationId")
    public String meetingInvitationId;
    @SerializedName("Message")
    public String message;
    @SerializedName("PersonId")
    public String personId;
    @SerializedName("PersonName")
    public String personName;
    @SerializedName("PhotoGUIDText")
    public String photoGUIDText;
    @SerializedName("PhotoGuid")
    public String photoGuid;
    @SerializedName("SlotTime")
    public String slotTime;
    @SerializedName("Subject")
    public String subject;
    @SerializedName("TrackLogId")
    public String trackLogID;
    @SerializedName("TrackLogType")
    public String trackLogType;
    public int userId;
    public int ConfId;

    /**
     * Runs for each new object, including those Gson builds through this no-argument constructor,
     * so ConfId and userId start from the selected event and the login user. A JSON payload with
     * the keys ConfId or userId then overwrites them. A null from getLoginUserValues makes the
     * chained call throw NullPointerException, so a login user must be in place before
     * construction.
     */
    public Card_Bo(){
        ConfId= SelectedEventModel.getIntConfId();
        userId= UservaluesModel.getLoginUserValues().getUserIdInt();
    }

    public String getBussinessCard_ID() {
        return this.bussinessCard_ID;
    }

    public void setBussinessCard_ID(String bussinessCard_ID) {
        this.bussinessCard_ID = bussinessCard_ID;
    }

    public String getPersonId() {
        return this.personId;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    public int getBussineesCardCount() {
        return this.bussineesCardCount;
    }

    public void setBussineesCardCount(int bussineesCardCount) {
        this.bussineesCardCount = bussineesCardCount;
    }

    public String getMeetingInvitationId() {
        return this.meetingInvitationId;
    }

    public void setMeetingInvitationId(String meetingInvitationId) {
        this.meetingInvitationId = meetingInvitationId;
    }

    public String getTrackLogID() {
        return this.trackLogID;
    }

    public void setTrackLogID(String trackLogID) {
        this.trackLogID = trackLogID;
    }

    public String getTrackLogType() {
        return this.trackLogType;
    }

    public void setTrackLogType(String trackLogType) {
        this.trackLogType = trackLogType;
    }

    public String geteId() {
        return this.eId;
    }

    public void seteId(String eId) {
        this.eId = eId;
    }

    public String geteType() {
        return this.eType;
    }

    public void seteType(String eType) {
        this.eType = eType;
    }

    public String getSubject() {
        return this.subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getMessage() {
        return this.message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getPersonName() {
        return this.personName;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public String getCompanyName() {
        return this.companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getPhotoGuid() {
        return this.photoGuid;
    }

    public void setPhotoGuid(String photoGuid) {
        this.photoGuid = photoGuid;
    }

    public String getDateTimeSent() {
        return this.dateTimeSent;
    }

    public void setDateTimeSent(String dateTimeSent) {
        this.dateTimeSent = dateTimeSent;
    }

    public String getSlotTime() {
        return this.slotTime;
    }

    public void setSlotTime(String slotTime) {
        this.slotTime = slotTime;
    }

    public String getDisplyDate() {
        return this.displyDate;
    }

    public void setDisplyDate(String displyDate) {
        this.displyDate = displyDate;
    }

    public String getDisplyType() {
        return this.displyType;
    }

    public void setDisplyType(String displyType) {
        this.displyType = displyType;
    }

    public String getPhotoGUIDText() {
        return this.photoGUIDText;
    }

    public void setPhotoGUIDText(String photoGUIDText) {
        this.photoGUIDText = photoGUIDText;
    }

    /**
     * Joins nine fields with commas in a fixed order, with no escaping, and a null prints as the
     * text null. For example, eId 12 and eType Card with all others null gives
     * 12,Card,null,null,null,null,null,null,null. A comma inside any value shows up as an extra
     * separator.
     */
    public String toString() {
        return this.eId + "," + this.eType + "," + this.subject + "," + this.message + "," + this.personName + "," + this.companyName + "," + this.displyDate + "," + this.trackLogID + "," + this.trackLogType;
    }
}
