/*
 * Carries one member of an event session as read from JSON by Gson. Each field's SerializedName
 * gives the exact JSON key. Expose marks the field for a Gson instance that is set to skip
 * unmarked fields. The class only stores values: every getter returns the field as parsed and
 * every setter overwrites it, with no checks between them.
 */
package com.alrira.bo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SessionMemberBo {

    /**
     * The counts, the rating and the display order use boxed types, so a key absent from the JSON
     * leaves them null. Unboxing such a value into an int or float throws NullPointerException.
     */
    @SerializedName("CommentCount")
    @Expose
    private Integer commentCount;
    @SerializedName("CompanyName")
    @Expose
    private String companyName;
    @SerializedName("EventName")
    @Expose
    private String eventName;
    /**
     * Ids are kept as strings exactly as the JSON sends them; nothing here parses or checks their
     * format.
     */
    @SerializedName("FKNewsAndEventsId")
    @Expose
    private String fKNewsAndEventsId;
    @SerializedName("JobTitle")
    @Expose
    private String jobTitle;
    @SerializedName("MembersCount")
    @Expose
    private Integer membersCount;
    @SerializedName("PersonalProfile")
    @Expose
    private String personalProfile;
    @SerializedName("PKCompanyId")
    @Expose
    private String pKCompanyId;
    @SerializedName("PhotoGuid")
    @Expose
    private String photoGuid;
    @SerializedName("PKPersonId")
    @Expose
    private String pKPersonId;
    @SerializedName("PersonName")
    @Expose
    private String personName;
    /**
     * A Float, so fractional values such as 4.5 keep their decimals.
     */
    @SerializedName("Rating")
    @Expose
    private Float rating;
    @SerializedName("Role")
    @Expose
    private String role;
    @SerializedName("Type")
    @Expose
    private String type;
    /**
     * Stored as received; this class does not sort members by it, so callers must order lists
     * themselves.
     */
    @SerializedName("SessionMemberDisplayOrder")
    @Expose
    private Integer sessionMemberDisplayOrder;
    /**
     * photoGuid and photoGuidText come from two separate keys, PhotoGuid and PhotoGuidText, and
     * are set independently.
     */
    @SerializedName("PhotoGuidText")
    @Expose
    private String photoGuidText;
    @SerializedName("PKParticipationId")
    @Expose
    private String pKParticipationId;
    @SerializedName("SessionRoleId")
    @Expose
    private String sessionRoleId;

    /**
     * Accessor names follow the field spelling, so the lowercase p in pKPersonId stays lowercase
     * after get and set.
     */
    public String getpKPersonId() {
        return pKPersonId;
    }

    public void setpKPersonId(String pKPersonId) {
        this.pKPersonId = pKPersonId;
    }

    public String getPersonName() {
        return personName;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public String getJobTitle() {
        return jobTitle;
    }

    public void setJobTitle(String jobTitle) {
        this.jobTitle = jobTitle;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getPhotoGuid() {
        return photoGuid;
    }

    public void setPhotoGuid(String photoGuid) {
        this.photoGuid = photoGuid;
    }


    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }


    public String getfKNewsAndEventsId() {
        return fKNewsAndEventsId;
    }

    public void setfKNewsAndEventsId(String fKNewsAndEventsId) {
        this.fKNewsAndEventsId = fKNewsAndEventsId;
    }


    public String getpKCompanyId() {
        return pKCompanyId;
    }

    public void setpKCompanyId(String pKCompanyId) {
        this.pKCompanyId = pKCompanyId;
    }


    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    /**
     * Returns null when MembersCount was absent from the parsed JSON.
     */
    public Integer getMembersCount() {
        return membersCount;
    }

    public void setMembersCount(Integer membersCount) {
        this.membersCount = membersCount;
    }

    public String getPersonalProfile() {
        return personalProfile;
    }

    public void setPersonalProfile(String personalProfile) {
        this.personalProfile = personalProfile;
    }

    public Float getRating() {
        return rating;
    }

    public void setRating(Float rating) {
        this.rating = rating;
    }

    /**
     * Like the other boxed getters, returns null if CommentCount was absent.
     */
    public Integer getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(Integer commentCount) {
        this.commentCount = commentCount;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSessionRoleId() {
        return sessionRoleId;
    }

    public void setSessionRoleId(String sessionRoleId) {
        this.sessionRoleId = sessionRoleId;
    }

    /**
     * Returns null when SessionMemberDisplayOrder was absent, so comparing two members by it needs
     * a null check first.
     */
    public Integer getSessionMemberDisplayOrder() {
        return sessionMemberDisplayOrder;
    }

    public void setSessionMemberDisplayOrder(Integer sessionMemberDisplayOrder) {
        this.sessionMemberDisplayOrder = sessionMemberDisplayOrder;
    }

    public String getPhotoGuidText() {
        return photoGuidText;
    }

    public void setPhotoGuidText(String photoGuidText) {
        this.photoGuidText = photoGuidText;
    }

    public String getpKParticipationId() {
        return pKParticipationId;
    }

    public void setpKParticipationId(String pKParticipationId) {
        this.pKParticipationId = pKParticipationId;
    }
}
