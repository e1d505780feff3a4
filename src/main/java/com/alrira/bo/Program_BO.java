/*
 * Holds one program record read from JSON by Gson, where each @SerializedName annotation ties a
 * private field to the payload key that fills it. Every field has a getter, but only
 * setMemberStatus and setInvitationId can change a value after the object is built. Dates, times,
 * counts and amounts arrive and stay as unparsed Strings. Yes/no style values are split between
 * booleans and ints depending on the field.
 */
package com.alrira.bo;

import com.google.gson.annotations.SerializedName;

/**
 * Gson writes the private fields directly. A key missing from the payload leaves its field at the
 * Java default: null for Strings, false for booleans and 0 for ints.
 */
public class Program_BO {

    /**
     * The payload key Id fills ProgramId, which is read through getProgramId, so the Java name and
     * the JSON name differ here.
     */
    @SerializedName("Id")
    private String ProgramId;

    @SerializedName("ProgramCategoryId")
    private String ProgramCategoryId;

    @SerializedName("Description")
    private String Description;

    @SerializedName("StartDate")
    private String StartDate;

    @SerializedName("EndDate")
    private String EndDate;

    /**
     * IsPublic, RSVP and PayOnline are booleans, so Gson expects JSON true or false for these
     * keys.
     */
    @SerializedName("IsPublic")
    private boolean IsPublic;

    @SerializedName("Location")
    private String Location;

    /**
     * PEndDate and PStartDate are keys distinct from EndDate and StartDate, each with its own
     * getter; nothing here relates the two pairs.
     */
    @SerializedName("PEndDate")
    private String PEndDate;

    @SerializedName("PStartDate")
    private String PStartDate;

    /**
     * FKNewsandEventsId maps to a field with a lowercase f, and its getter keeps that spelling as
     * getfKNewsandEventsId.
     */
    @SerializedName("FKNewsandEventsId")
    private String fKNewsandEventsId;

    @SerializedName("CategoryName")
    private String CategoryName;

    @SerializedName("RSVP")
    private boolean RSVP;

    @SerializedName("PaymentType")
    private String PaymentType;

    @SerializedName("PayOnline")
    private boolean PayOnline;

    @SerializedName("SurveyId")
    private String SurveyId;

    @SerializedName("SurveyTitle")
    private String SurveyTitle;

    @SerializedName("MembersJoined")
    private String membersJoined;

    @SerializedName("MemberStatus")
    private String memberStatus;

    /**
     * IsMember, IsHost, IsSpeaker and IsMaxReached are ints, not booleans, so callers compare the
     * number themselves. An absent key reads as 0.
     */
    @SerializedName("IsMember")
    private int isMember;

    @SerializedName("PaymentStatus")
    private String paymentStatus;

    @SerializedName("MemberId")
    private String  memberId;

    @SerializedName("InvitationId")
    private String invitationId;

    @SerializedName("PaymentTypeId")
    private String  paymentTypeId;

    @SerializedName("PaymentNotes")
    private String  paymentNotes;

    @SerializedName("PaymentOption")
    private String  paymentOption;

    @SerializedName("IsHost")
    private int isHost;

    @SerializedName("IsSpeaker")
    private int isSpeaker;

    @SerializedName("CommentCount")
    private String commentCount;

    /**
     * The keys Hosts, Members and Speakers fill hostsCount, membersCount and speakerCount. These
     * stay Strings and need parsing before any arithmetic.
     */
    @SerializedName("Hosts")
    private String hostsCount;

    @SerializedName("Members")
    private String membersCount;

    @SerializedName("Speakers")
    private String speakerCount;

    @SerializedName("HostNames")
    private String hostNames;

    @SerializedName("MemberNames")
    private String memberNames;

    @SerializedName("PaymentTypeNames")
    private String paymentTypeNames;

    /**
     * Amount and MaxGuests arrive as Strings, so any numeric use needs explicit parsing by the
     * caller.
     */
    @SerializedName("Amount")
    private String amount;

    @SerializedName("MaxGuests")
    private String maxGuests;

    /**
     * These date and time values, like StartDate and EndDate above, are kept as the raw payload
     * strings; no format is checked or converted.
     */
    @SerializedName("LiveDate")
    private String liveDate;

    @SerializedName("EndListingDate")
    private String endListingDate;

    @SerializedName("StartTime")
    private String startTime;

    @SerializedName("EndTime")
    private String endTime;

    @SerializedName("SignupEndDate")
    private String signupEndDate;

    @SerializedName("DisplayOrder")
    private String displayOrder;

    @SerializedName("IsMaxReached")
    private int IsMaxReached;

    @SerializedName("DisplayProgramDate")
    private String displayProgramDate;

    @SerializedName("MemberInvitationId")
    private String memberInvitationId;

    public String getProgramId() {
        return ProgramId;
    }

    public String getProgramCategoryId() {
        return ProgramCategoryId;
    }

    public String getDescription() {
        return Description;
    }

    public String getStartDate() {
        return StartDate;
    }

    public String getEndDate() {
        return EndDate;
    }

    public boolean isPublic() {
        return IsPublic;
    }

    public String getLocation() {
        return Location;
    }

    public String getPStartDate() {
        return PStartDate;
    }

    public String getPEndDate() {
        return PEndDate;
    }

    public String getfKNewsandEventsId() {
        return fKNewsandEventsId;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    public boolean isRSVP() {
        return RSVP;
    }

    public String getPaymentType() {
        return PaymentType;
    }

    public boolean isPayOnline() {
        return PayOnline;
    }

    public String getSurveyId() {
        return SurveyId;
    }

    public String getSurveyTitle() {
        return SurveyTitle;
    }

    public String getMemberStatus() {
        return memberStatus;
    }

    /**
     * One of only two setters, so memberStatus can be changed on an instance after Gson has built
     * it.
     */
    public void setMemberStatus(String status) {
        memberStatus = status;
    }

    public int getIsMember() {
        return isMember;
    }

    public String getPaymentStatus() {
        return paymentStatus;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getInvitationId() {
        return invitationId;
    }

    /**
     * The other setter; it replaces invitationId, which is separate from memberInvitationId.
     */
    public void setInvitationId(String invitationId) {
        this.invitationId = invitationId;
    }

    public String getPaymentTypeId() {
        return paymentTypeId;
    }

    public String getPaymentNotes() {
        return paymentNotes;
    }

    public String getPaymentOption() {
        return paymentOption;
    }

    public int getIsHost() {
        return isHost;
    }

    public int getIsSpeaker() {
        return isSpeaker;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public String getHostsCount() {
        return hostsCount;
    }

    public String getMembersCount() {
        return membersCount;
    }

    public String getSpeakerCount() {
        return speakerCount;
    }

    public String getHostNames() {
        return hostNames;
    }

    public String getMemberNames() {
        return memberNames;
    }

    public String getPaymentTypeNames() {
        return paymentTypeNames;
    }

    public String getAmount() {
        return amount;
    }

    public String getMaxGuests() {
        return maxGuests;
    }

    public String getLiveDate() {
        return liveDate;
    }

    public String getEndListingDate() {
        return endListingDate;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getSignupEndDate() {
        return signupEndDate;
    }

    public String getMembersJoined() {
        return membersJoined;
    }

    public String getDisplayOrder() {
        return displayOrder;
    }

    /**
     * Despite the is prefix, this returns the int read from IsMaxReached rather than a boolean.
     */
    public int isMaxReached() {
        return IsMaxReached;
    }

    public String getDisplayProgramDate() {
        return displayProgramDate;
    }

    public String getMemberInvitationId() {
        return memberInvitationId;
    }
}
