/*
 * Holds one agenda session as a mutable bean: text fields, numeric counts, flags, typed lists of
 * members, speakers and companies, and raw JSON arrays for tracks and sponsors. Every private
 * field has a plain getter and setter with no validation or conversion, so an object is built with
 * Java's default no-arg constructor and then filled field by field. Other code reads the values
 * back the same way. The only derived value is getCapacityStatus, which compares attendingCount
 * against maxAttendees. Three fields are public and are read or written directly. No call order is
 * enforced, and any field never set keeps its Java default: null, 0 or false.
 */
package com.alrira.bo;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * The class declares no constructor and does not override equals or hashCode, so two instances
 * holding the same session data still compare unequal unless they are the same object.
 */
public class Agenda_BO {

    //region Member Variables
    private String Date;
    private String Time;
    private String title;
    private String speaker;
    private String pkNewsAndEventsId;
    private String formatedDate;
    private String startTime;
    private String status;
    private String location;
    private String endTime;
    private String summary;
    /**
     * Unlike the int counters further down, this count is kept as a String. Arithmetic or
     * comparison needs a parse first, and the value is null if it was never set.
     */
    private String commentCount;
    private String trackId;
    private String trackName;
    private String Moderator;
    private String levelName;
    private String colorCode;
    private String sessionTypes;
    private String sessionLevels;
    private String sesisonAudience;
    private String sesisonCategories;
    private String sesisonTags;
    private String sessionMembers;

    private String allColorCodes;
    private String agendaSponsorsWithType;

    /**
     * Sponsor and track data stay as org.json arrays rather than typed lists. Callers pull fields
     * out by key and must handle a null array when nothing was set.
     */
    private JSONArray sessionSponsorsList;
    private String iconURL;
    private JSONArray trackList;
    private String sessionStatus;
    private String sfId;
    private String locationMap;
    private String sponsorHeaderText;

    /**
     * Public with no accessor pair, so code reads and assigns it directly. It stays null until
     * some caller assigns a list.
     */
    public ArrayList<Company_BO> companiesList;
    /**
     * All of these flags start false. The setters store whatever is passed, so nothing here stops,
     * for example, canAddToSchedule and canRemoveFromSchedule from both being true.
     */
    private boolean isAddedSchedule, isAddedtoScheduleQueue, isAddedToFav;
    private boolean canAddToSchedule, canRemoveFromSchedule, isPublic;
    /**
     * Both lists are stored and returned by reference, so the object and its callers share a
     * single ArrayList instance.
     */
    private ArrayList<SessionMemberBo> sessionMembersList;
    private ArrayList<AgendaSpeaker_BO> speakersList;

    private boolean isLiveCommentsApproved;
    private String websiteUrl;
    private String AgendaSponsors;
    private boolean isLink;

    private String apiId;
    private boolean isLiked;

    /**
     * Every counter starts at 0 and accepts any int, including negatives, because the setters do
     * not check ranges.
     */
    private int likeCount;
    private int attendeeCount;
    /**
     * A value of 0, the default, means getCapacityStatus never reports the session as full.
     */
    private int maxAttendees;
    private int surveyCount;
    private int abstractsCount;
    private int videosCount;
    /**
     * attendingCount is separate from attendeeCount, and getCapacityStatus reads only
     * attendingCount. Updating attendeeCount alone leaves the capacity result unchanged.
     */
    private int attendingCount;
    private int speakersCount;
    private int sponsorsCount;
    private int presentationsCount;
    private int SubSessionsCount;
    /**
     * This id is an int, while virtualSessionId below is a long. Each must be read through its own
     * getter type.
     */
    private int MasterSessionId;

    /**
     * Public and without accessors, so it is set and read directly and defaults to false.
     */
    public boolean isSpeakerOrModerator;

    private boolean isRegistrationRequired;
    private long virtualSessionId;
    /**
     * Another public field with no accessor pair. It is null until assigned.
     */
    public String roomUrl;

    private String DisplayDateTimezone;
    private String DisplayStartTime;
    private String GroupTime;
    private String floorMaps;
    private String pollChatOption;
    private String muxPlaybackId;
    private boolean canDisplaySpeakers;
    //endregion


    //region Public Methods

    public boolean isPublic() {
        return isPublic;
    }

    public void setPublic(boolean aPublic) {
        isPublic = aPublic;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSFId() {
        return sfId;
    }

    public void setSFId(String sfId) {
        this.sfId = sfId;
    }

    public String getLocationMap() {
        return locationMap;
    }

    public void setLocationMap(String locationMap) {
        this.locationMap = locationMap;
    }

    /**
     * The returned list is the stored instance itself, so adding or removing members through it
     * changes this session.
     */
    public ArrayList<SessionMemberBo> getSessionMembersList() {
        return sessionMembersList;
    }


    /**
     * Stores the passed reference without copying, so later changes the caller makes to that list
     * show up here. Passing null clears the field.
     */
    public void setSessionMembersList(ArrayList<SessionMemberBo> sessionMembersList) {
        this.sessionMembersList = sessionMembersList;
    }

    public int getSurveyCount(){
        return  surveyCount;
    }

    public void setSurveyCount(int surveyCount){
        this.surveyCount = surveyCount;
    }

    public int getAbstractsCount(){
        return  abstractsCount;
    }

    public void setAbstractsCount(int abstractsCount){
        this.abstractsCount = abstractsCount;
    }

    public int getVideosCount(){
        return  videosCount;
    }

    public void setVideosCount(int videosCount){
        this.videosCount = videosCount;
    }

    public int getAttendingCount(){
        return  attendingCount;
    }

    public void setAttendingCount(int attendingCount){
        this.attendingCount = attendingCount;
    }

    public int getPresentationsCount(){
        return presentationsCount;
    }

    public void setPresentationsCount(int presentationsCount){
        this.presentationsCount = presentationsCount;
    }

    public int getSpeakersCount(){
        return speakersCount;
    }

    public void setSpeakersCount(int speakersCount){
        this.speakersCount = speakersCount;
    }

    public int getSponsorsCount(){
        return sponsorsCount;
    }

    public void setSponsorsCount(int sponsorsCount){
        this.sponsorsCount = sponsorsCount;
    }

    public int getAttendeeCount(){
        return this.attendeeCount;
    }

    public void setAttendeeCount(int attendeeCount){
        this.attendeeCount = attendeeCount;
    }

    /**
     * Read by getCapacityStatus, where a positive value acts as a limit and 0 or less means no
     * limit.
     */
    public int getMaxAttendees(){
        return maxAttendees;
    }

    public void setMaxAttendees(int maxAttendees){
        this.maxAttendees = maxAttendees;
    }

    public boolean isLiked(){
        return isLiked;
    }

    public void setLiked(boolean liked){
        isLiked = liked;
    }

    public int getLikeCount(){
        return likeCount;
    }

    public void setLikeCount(int likeCount){
        this.likeCount = likeCount;
    }

    public String getAgendaSponsors() {
        return AgendaSponsors;
    }

    public void setAgendaSponsors(String agendaSponsors) {
        AgendaSponsors = agendaSponsors;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public String getTime() {
        return Time;
    }

    public void setTime(String time) {
        Time = time;
    }

    public String getSpeaker() {
        return speaker;
    }

    public void setSpeaker(String speaker) {
        this.speaker = speaker;
    }

    public String getPkNewsAndEventsId() {
        return pkNewsAndEventsId;
    }

    public void setPkNewsAndEventsId(String pkNewsAndEventsId) {
        this.pkNewsAndEventsId = pkNewsAndEventsId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFormatedDate() {
        return formatedDate;
    }

    /**
     * Stores the argument unchanged, with no formatting applied, despite the field name.
     */
    public void setFormatedDate(String newsDate) {
        this.formatedDate = newsDate;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    /**
     * May return null, or any text the setter received, since no parsing happens on the way in or
     * out.
     */
    public String getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    public String getTrackId() {
        return trackId;
    }

    public void setTrackId(String trackId) {
        this.trackId = trackId;
    }

    public String getTrackName() {
        return trackName;
    }

    public void setTrackName(String trackName) {
        this.trackName = trackName;
    }

    public String getModerator() {
        return Moderator;
    }

    public void setModerator(String moderator) {
        Moderator = moderator;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public String getColorCode() {
        return colorCode;
    }

    public void setColorCode(String colorCode) {
        this.colorCode = colorCode;
    }

    public String getSessionTypes() {
        return sessionTypes;
    }

    public void setSessionTypes(String sessionTypes) {
        this.sessionTypes = sessionTypes;
    }

    public String getSessionLevels() {
        return sessionLevels;
    }

    public void setSessionLevels(String sessionLevels) {
        this.sessionLevels = sessionLevels;
    }

    public String getSesisonAudience() {
        return sesisonAudience;
    }

    public void setSesisonAudience(String sesisonAudience) {
        this.sesisonAudience = sesisonAudience;
    }

    public String getSesisonCategories() {
        return sesisonCategories;
    }

    public void setSesisonCategories(String sesisonCategories) {
        this.sesisonCategories = sesisonCategories;
    }

    public String getSesisonTags() {
        return sesisonTags;
    }

    public void setSesisonTags(String sesisonTags) {
        this.sesisonTags = sesisonTags;
    }

    public String getSessionMembers() {
        return sessionMembers;
    }

    public void setSessionMembers(String sessionMembers) {
        this.sessionMembers = sessionMembers;
    }

    public String getAllColorCodes() {
        return allColorCodes;
    }

    public void setAllColorCodes(String allColorCodes) {
        this.allColorCodes = allColorCodes;
    }

    public String getAgendaSponsorsWithType() {
        return agendaSponsorsWithType;
    }

    public void setAgendaSponsorsWithType(String agendaSponsorsWithType) {
        this.agendaSponsorsWithType = agendaSponsorsWithType;
    }

    public String getIconURL() {
        return iconURL;
    }

    public void setIconURL(String iconURL) {
        this.iconURL = iconURL;
    }

    /**
     * Returns the same JSONArray instance held by the object, so edits made through it change this
     * session.
     */
    public JSONArray getTrackList() {
        return trackList;
    }

    public void setTrackList(JSONArray trackList) {
        this.trackList = trackList;
    }

    public String getSessionStatus() {
        return sessionStatus;
    }

    public void setSessionStatus(String sessionStatus) {
        this.sessionStatus = sessionStatus;
    }

    public JSONArray getSessionSponsorsList() {
        return sessionSponsorsList;
    }

    /**
     * Keeps the caller's array by reference. Passing null makes later reads of sponsors see null
     * instead of an empty array.
     */
    public void setSessionSponsorsList(JSONArray sessionSponsorsList) {
        this.sessionSponsorsList = sessionSponsorsList;
    }

    public boolean isAddedSchedule() {
        return isAddedSchedule;
    }

    public void setAddedSchedule(boolean addedSchedule) {
        isAddedSchedule = addedSchedule;
    }

    public boolean isAddedtoScheduleQueue() {
        return isAddedtoScheduleQueue;
    }

    public void setAddedtoScheduleQueue(boolean addedtoScheduleQueue) {
        isAddedtoScheduleQueue = addedtoScheduleQueue;
    }

    public boolean isAddedToFav() {
        return isAddedToFav;
    }

    public void setAddedToFav(boolean addedToFav) {
        isAddedToFav = addedToFav;
    }

    public boolean isCanAddToSchedule() {
        return canAddToSchedule;
    }

    public void setCanAddToSchedule(boolean canAddToSchedule) {
        this.canAddToSchedule = canAddToSchedule;
    }

    public boolean isCanRemoveFromSchedule() {
        return canRemoveFromSchedule;
    }

    public void setCanRemoveFromSchedule(boolean canRemoveFromSchedule) {
        this.canRemoveFromSchedule = canRemoveFromSchedule;
    }

    /**
     * Returned whether or not canDisplaySpeakers is set, because that flag is not checked here.
     */
    public ArrayList<AgendaSpeaker_BO> getSpeakersList() {
        return speakersList;
    }

    public void setSpeakersList(ArrayList<AgendaSpeaker_BO> speakersList) {
        this.speakersList = speakersList;
    }

    public boolean isLiveCommentsApproved() {
        return isLiveCommentsApproved;
    }

    public void setLiveCommentsApproved(boolean liveCommentsApproved) {
        isLiveCommentsApproved = liveCommentsApproved;
    }

    public String getWebsiteUrl() {
        return websiteUrl;
    }

    public void setWebsiteUrl(String websiteUrl) {
        this.websiteUrl = websiteUrl;
    }

    public String getSponsorHeaderText() {
        return sponsorHeaderText;
    }

    public void setSponsorHeaderText(String sponsorHeaderText) {
        this.sponsorHeaderText = sponsorHeaderText;
    }

    public boolean isLink() {
        return isLink;
    }

    public void setLink(boolean link) {
        isLink = link;
    }

    public String getApiId() {
        return apiId;
    }

    public void setApiId(String apiId) {
        this.apiId = apiId;
    }

    public int getSubSessionsCount() {
        return SubSessionsCount;
    }

    public void setSubSessionsCount(int subSessionsCount) {
        SubSessionsCount = subSessionsCount;
    }

    public int getMasterSessionId() {
        return MasterSessionId;
    }

    public void setMasterSessionId(int masterSessionId) {
        MasterSessionId = masterSessionId;
    }

    /**
     * Uses a long, so the value can go beyond the int range that MasterSessionId allows.
     */
    public long getVirtualSessionId() {
        return virtualSessionId;
    }

    public void setVirtualSessionId(long virtualSessionId) {
        this.virtualSessionId = virtualSessionId;
    }

    public boolean isRegistrationRequired() {
        return isRegistrationRequired;
    }

    public void setRegistrationRequired(boolean registrationRequired) {
        isRegistrationRequired = registrationRequired;
    }

    public String getDisplayDateTimezone() {
        return DisplayDateTimezone;
    }

    public void setDisplayDateTimezone(String displayDateTimezone) {
        DisplayDateTimezone = displayDateTimezone;
    }

    public String getDisplayStartTime() {
        return DisplayStartTime;
    }

    public void setDisplayStartTime(String displayStartTime) {
        DisplayStartTime = displayStartTime;
    }

    public String getGroupTime() {
        return GroupTime;
    }

    public void setGroupTime(String groupTime) {
        GroupTime = groupTime;
    }

    public String getFloorMaps() {
        return floorMaps;
    }

    public void setFloorMaps(String floorMaps) {
        this.floorMaps = floorMaps;
    }

    public String getPollChatOption() {
        return pollChatOption;
    }

    public void setPollChatOption(String pollChatOption) {
        this.pollChatOption = pollChatOption;
    }

    public String getMuxPlaybackId() {
        return muxPlaybackId;
    }

    public void setMuxPlaybackId(String muxPlaybackId) {
        this.muxPlaybackId = muxPlaybackId;
    }

    /**
     * Returns the string "under" or "over" rather than a boolean or enum, so callers compare text.
     * The result depends only on maxAttendees and attendingCount at the moment of the call and is
     * not cached.
     */
    public String getCapacityStatus(){
        String capacity = "under";
        // Example: maxAttendees 50 with attendingCount 50 gives "over", and attendingCount 49
        // gives "under". With maxAttendees 0 the first test fails, so even 500 attending gives
        // "under". The >= makes a session at exactly its limit count as over.
        if(maxAttendees > 0 && attendingCount >= maxAttendees){
            capacity = "over";
        }
        return capacity;
    }

    /**
     * A stored flag only. Nothing in this class changes its other getters based on it.
     */
    public boolean isCanDisplaySpeakers() {
        return canDisplaySpeakers;
    }

    public void setCanDisplaySpeakers(boolean canDisplaySpeakers) {
        this.canDisplaySpeakers = canDisplaySpeakers;
    }
    //endregion

}
