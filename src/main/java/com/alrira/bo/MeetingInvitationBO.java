/*
 * Holds one meeting invitation record as thirteen string fields with no logic between them. The
 * accessors for mInvitationId and jTitle keep a lowercase letter after get or set
 * (getmInvitationId, setjTitle), matching the field names. Callers must use those exact method
 * names.
 */
package com.alrira.bo;

public class MeetingInvitationBO {

    /**
     * participantId and organizerId are separate strings; nothing here checks whether they hold
     * the same value.
     */
    private String participantId;
    private String mInvitationId;
    private String meetingId;
    private String meetingCategory;
    private String photoGuid;
    /**
     * status and meetingNotifyStatus are independent free-text strings; setting one does not
     * change the other.
     */
    private String status;
    private String participantName;
    private String organizerId;
    private String companyName;
    private String jTitle;
    private String email;
    /**
     * photoGuid and photoGuidText are stored separately, and each is null until set.
     */
    private String photoGuidText;
    private String meetingNotifyStatus;

    public String getParticipantId() {
        return participantId;
    }

    public void setParticipantId(String participantId) {
        this.participantId = participantId;
    }

    public void setmInvitationId(String mInvitationId) {
        this.mInvitationId = mInvitationId;
    }

    public void setMeetingId(String meetingId) {
        this.meetingId = meetingId;
    }

    public void setMeetingCategory(String meetingCategory) {
        this.meetingCategory = meetingCategory;
    }

    public String getPhotoGuid() {
        return photoGuid;
    }

    public void setPhotoGuid(String photoGuid) {
        this.photoGuid = photoGuid;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getParticipantName() {
        return participantName;
    }

    public void setParticipantName(String participantName) {
        this.participantName = participantName;
    }

    public String getOrganizerId() {
        return organizerId;
    }

    public void setOrganizerId(String organizerId) {
        this.organizerId = organizerId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getjTitle() {
        return jTitle;
    }

    public void setjTitle(String jTitle) {
        this.jTitle = jTitle;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhotoGuidText() {
        return photoGuidText;
    }

    public void setPhotoGuidText(String photoGuidText) {
        this.photoGuidText = photoGuidText;
    }

    public String getMeetingNotifyStatus() {
        return meetingNotifyStatus;
    }

    public void setMeetingNotifyStatus(String meetingNotifyStatus) {
        this.meetingNotifyStatus = meetingNotifyStatus;
    }

    public String getmInvitationId() {
        return mInvitationId;
    }
}
