/*
 * Holds one item on a user's schedule for display, such as a meeting request or a session. It
 * keeps the organizer, participants, timing, location, ids, counts and media references. Each
 * field is private with a getter and setter that pass values through unchanged. Strings start as
 * null, ints and longs as 0, and booleans as false until set. No value is computed from another:
 * formatedDate, meetingDate and the display time fields are each stored as given.
 */
package com.alrira.bo;

public class AgendaMySchedules_BO {

    private String requestType;
    private String organizerName;
    private String organizerId;
    private String boothNumberId;
    private String meetingType;
    private String participants;
    private String eventTitle;
    private String slotTime;
    private String location;
    private String meetingCategory;
    private String description;
    private String formatedDate;
    private String languageId;
    private String sfId;
    private String trackName;
    private String subject;
    private String meetingDate;
    /**
     * meetingId and meetingInvitationId are separate Strings with their own accessors; nothing
     * here links or checks one against the other.
     */
    private String meetingId;
    /**
     * The accessors are isGroupMeeting and setGroupMeeting, so bean-style tools see a property
     * named groupMeeting rather than isGroupMeeting.
     */
    private boolean isGroupMeeting;

    public String getMeetingInvitationId() {
        return meetingInvitationId;
    }

    public void setMeetingInvitationId(String meetingInvitationId) {
        this.meetingInvitationId = meetingInvitationId;
    }

    /**
     * Declared apart from the other fields but kept the same way: a String that is null until
     * setMeetingInvitationId is called.
     */
    private String meetingInvitationId;

    public String getMeetingId() {
        return meetingId;
    }

    public void setMeetingId(String meetingId) {
        this.meetingId = meetingId;
    }



    public String getRequestType() {
        return requestType;
    }

    public void setRequestType(String requestType) {
        this.requestType = requestType;
    }

    public String getOrganizerName() {
        return organizerName;
    }

    public void setOrganizerName(String organizerName) {
        this.organizerName = organizerName;
    }

    public String getOrganizerId() {
        return organizerId;
    }

    public void setOrganizerId(String organizerId) {
        this.organizerId = organizerId;
    }

    public String getBoothNumberId() {
        return boothNumberId;
    }

    public void setBoothNumberId(String boothNumberId) {
        this.boothNumberId = boothNumberId;
    }

    public String getMeetingType() {
        return meetingType;
    }

    public void setMeetingType(String meetingType) {
        this.meetingType = meetingType;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isGroupMeeting() {
        return isGroupMeeting;
    }

    public void setGroupMeeting(boolean groupMeeting) {
        isGroupMeeting = groupMeeting;
    }

    public String getParticipants() {
        return participants;
    }

    public void setParticipants(String participants) {
        this.participants = participants;
    }

    public String getSlotTime() {
        return slotTime;
    }

    public void setSlotTime(String slotTime) {
        this.slotTime = slotTime;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getMeetingCategory() {
        return meetingCategory;
    }

    public void setMeetingCategory(String meetingCategory) {
        this.meetingCategory = meetingCategory;
    }

    public String getEventTitle() {
        return eventTitle;
    }

    public void setEventTitle(String eventTitle) {
        this.eventTitle = eventTitle;
    }

    public String getMeetingDate() {
        return meetingDate;
    }

    public void setMeetingDate(String meetingDate) {
        this.meetingDate = meetingDate;
    }

    public String getLanguageId() {
        return languageId;
    }

    public void setLanguageId(String languageId) {
        this.languageId = languageId;
    }

    public String getFormatedDate() {
        return formatedDate;
    }

    public void setFormatedDate(String formatedDate) {
        this.formatedDate = formatedDate;
    }

    /**
     * Kept as an int rather than a boolean, and the class puts no limits on its value, so callers
     * decide what each number means.
     */
    public int getCanRemoveFromSchedule() {
        return canRemoveFromSchedule;
    }

    public void setCanRemoveFromSchedule(int canRemoveFromSchedule) {
        this.canRemoveFromSchedule = canRemoveFromSchedule;
    }
    private int canRemoveFromSchedule;

    public String getTrackName() {
        return trackName;
    }

    public void setTrackName(String trackName) {
        this.trackName = trackName;
    }

    /**
     * Its getter and setter, getSubSessionsCount and setSubSessionsCount, come at the end of the
     * class; the count is 0 until set.
     */
    private int SubSessionsCount;

    public int getAdminAgendaId() {
        return adminAgendaId;
    }

    public void setAdminAgendaId(int adminAgendaId) {
        this.adminAgendaId = adminAgendaId;
    }

    /**
     * Kept as an int, so a record with no admin agenda id reads 0 rather than null.
     */
    private int adminAgendaId;

    public int getMasterSessionId() {
        return MasterSessionId;
    }

    public void setMasterSessionId(int masterSessionId) {
        // The parameter name differs from the field in case, so the assignment works without
        // "this."; a parameter renamed to match the field would leave the field at 0.
        MasterSessionId = masterSessionId;
    }

    private int MasterSessionId;

    public String getLocationMap() {
        return locationMap;
    }

    public void setLocationMap(String locationMap) {
        this.locationMap = locationMap;
    }

    private String locationMap;

    public long getVirtualSessionId() {
        return virtualSessionId;
    }

    public void setVirtualSessionId(long virtualSessionId) {
        this.virtualSessionId = virtualSessionId;
    }

    /**
     * Kept as a long, wider than the int ids above, and 0 until set.
     */
    private long virtualSessionId;


    /**
     * The accessors are isRegistrationRequired and setRegistrationRequired, so bean-style tools
     * see a property named registrationRequired; it reads false until set.
     */
    public boolean isRegistrationRequired() {
        return isRegistrationRequired;
    }

    public void setRegistrationRequired(boolean registrationRequired) {
        isRegistrationRequired = registrationRequired;
    }

    private boolean isRegistrationRequired;

    public String getSfId() {
        return sfId;
    }

    public void setSfId(String sfId) {
        this.sfId = sfId;
    }




    public String getDisplayStartTime() {
        return DisplayStartTime;
    }

    public void setDisplayStartTime(String displayStartTime) {
        // As with MasterSessionId, the capitalized field is assigned without "this." because the
        // parameter name differs in case.
        DisplayStartTime = displayStartTime;
    }

    /**
     * Both display fields hold the text exactly as supplied; no time zone conversion happens here.
     */
    private String DisplayStartTime;

    public String getDisplayDateTimezone() {
        return DisplayDateTimezone;
    }

    public void setDisplayDateTimezone(String displayDateTimezone) {
        DisplayDateTimezone = displayDateTimezone;
    }

    private String DisplayDateTimezone;

    public String getFloorMaps() {
        return floorMaps;
    }

    public void setFloorMaps(String floorMaps) {
        this.floorMaps = floorMaps;
    }

    private String floorMaps;

    public String getMuxPlaybackId() {
        return muxPlaybackId;
    }

    public void setMuxPlaybackId(String muxPlaybackId) {
        this.muxPlaybackId = muxPlaybackId;
    }

    /**
     * Kept as an opaque String and returned unchanged by getMuxPlaybackId.
     */
    private String muxPlaybackId;

    public int getSubSessionsCount() {
        return SubSessionsCount;
    }

    public void setSubSessionsCount(int subSessionsCount) {
        // Sets the count declared earlier in the class, which is 0 until this runs; negative
        // values are not rejected.
        SubSessionsCount = subSessionsCount;
    }
}
