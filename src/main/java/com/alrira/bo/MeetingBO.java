/*
 * Holds one meeting's details as a serializable bean: mostly plain getters and setters over
 * private fields, plus a list of MeetingInvitationBO entries. Two getters do real work:
 * getEventTitle fills in a default title from name and orgName when none is set, and
 * getParticipantIds joins the participant id of every invitation into one comma-separated string.
 * Both read state set earlier, so name, orgName and invitationsList need setting before they are
 * called.
 */
package com.alrira.bo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * With no explicit serialVersionUID, the JVM computes one from the class shape, so adding or
 * changing fields stops older serialized instances from being read back.
 */
@SuppressWarnings("serial")
public class MeetingBO implements Serializable{
	
	private String meetingId;
	private String organizerId;
	private String date;
	private String dsplyTimeLabel;
	private String slot;
	private String subject;
	private String desc;
	private String location;
	private String category;
	private String orgName;
	private String name;
	private String imgUrl;
	private String photoTxt;
	private String organizerName;
	private String organizerCompanyName;
	private String convertedDate;
	private String prefferdMeetingPoint;
	private String meetingNoteId;
    /**
     * The only public field here; it has no getter or setter, so callers read and write it
     * directly.
     */
    public  String suggestedLocation;

	private boolean isgroupmeeting;
	
	/**
	 * Starts null and getParticipantIds uses it without a check, so setInvitationsList must run
	 * first; the setter stores the given list itself, not a copy.
	 */
	private ArrayList<MeetingInvitationBO>  invitationsList;
	
	private String boothNumber;
	
	
	private String meetingInvitationId_detail;
	private String participants_detail;
	/**
	 * Capitalized field; its setter assigns it without this., which works because the parameter
	 * name differs in case.
	 */
	private String ParticipantId_detail;
	private String companyProfile;
	private String personProfile;
	
	private String status;
	private String participantsCount;
	private String commentsCount;
	private String eventTitle;
	/**
	 * Kept apart from status; each has its own accessors and neither is derived from the other.
	 */
	private String mStatus;
	private String invitationId;
	
	private String displayMeetingDate;
	/**
	 * Numeric fields default to 0 until set, while the String counts above default to null.
	 */
	private int duration;
	private int meetingType;
	/**
	 * Like ParticipantId_detail, this and the two Display... fields below are capitalized and
	 * their setters assign them without this.
	 */
	private String ViewMap;
	private boolean showJoinVideo;
	private String meetingGroup;
	private int meetingStartsIn;

	private String DisplayStartTime;
	private String DisplayDateTimezone;

	/**
	 * Starts true, unlike every other boolean here, so isShowActions returns true unless
	 * setShowActions(false) is called.
	 */
	private boolean showActions =true;

	public String getPersonProfile() {
		return personProfile;
	}
	public void setPersonProfile(String personProfile) {
		this.personProfile = personProfile;
	}
	public String getCompanyProfile() {
		return companyProfile;
	}
	public void setCompanyProfile(String companyProfile) {
		this.companyProfile = companyProfile;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getOrgName() {
		return orgName;
	}
	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}
	public String getImgUrl() {
		return imgUrl;
	}
	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}
	
	public String getPhotoTxt() {
		return photoTxt;
	}
	public void setPhotoTxt(String photoTxt) {
		this.photoTxt = photoTxt;
	}
	public String getDsplyTimeLabel() {
		return dsplyTimeLabel;
	}
	
	
	public void setDsplyTimeLabel(String dsplyTimeLabel) {
		this.dsplyTimeLabel = dsplyTimeLabel;
	}
	public String getConvertedDate() {
		return convertedDate;
	}
	public void setConvertedDate(String convertedDate) {
		this.convertedDate = convertedDate;
	}
	public String getMeetingId() {
		return meetingId;
	}
	public void setMeetingId(String meetingId) {
		this.meetingId = meetingId;
	}
	public String getOrganizerId() {
		return organizerId;
	}
	public void setOrganizerId(String organizerId) {
		this.organizerId = organizerId;
	}
	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public String getSlot() {
		return slot;
	}
	public void setSlot(String slot) {
		this.slot = slot;
	}
	public String getSubject() {
		return subject;
	}
	public void setSubject(String subject) {
		this.subject = subject;
	}
	public String getDesc() {
		return desc;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
	public boolean isIsgroupmeeting() {
		return isgroupmeeting;
	}
	public void setIsgroupmeeting(boolean isgroupmeeting) {
		this.isgroupmeeting = isgroupmeeting;
	}
	public String getOrganizerName() {
		return organizerName;
	}
	public void setOrganizerName(String organizerName) {
		this.organizerName = organizerName;
	}
	public String getOrganizerCompanyName() {
		return organizerCompanyName;
	}
	public void setOrganizerCompanyName(String organizerCompanyName) {
		this.organizerCompanyName = organizerCompanyName;
	}
	public String getCategory() {
		return category;
	}
	public void setCategory(String category) {
		this.category = category;
	}
	public String getLocation() {
		return location;
	}
	public void setLocation(String location) {
		this.location = location;
	}
	public String getPrefferdMeetingPoint() {
		return prefferdMeetingPoint;
	}
	public void setPrefferdMeetingPoint(String prefferdMeetingPoint) {
		this.prefferdMeetingPoint = prefferdMeetingPoint;
	}
	public String getMeetingNoteId() {
		return meetingNoteId;
	}
	public void setMeetingNoteId(String meetingNoteId) {
		this.meetingNoteId = meetingNoteId;
	}
	/**
	 * Returns the stored list itself, so changes made through it alter this meeting's invitations.
	 */
	public ArrayList<MeetingInvitationBO> getInvitationsList() {
		return invitationsList;
	}
	public void setInvitationsList(ArrayList<MeetingInvitationBO> invitationsList) {
		this.invitationsList = invitationsList;
	}
	public String getBoothNumber() {
		return boothNumber;
	}
	public void setBoothNumber(String boothNumber) {
		this.boothNumber = boothNumber;
	}

	public String getMeetingInvitationId_detail() {
		return meetingInvitationId_detail;
	}
	public void setMeetingInvitationId_detail(String meetingInvitationId_detail) {
		this.meetingInvitationId_detail = meetingInvitationId_detail;
	}
	public String getParticipants_detail() {
		return participants_detail;
	}
	public void setParticipants_detail(String participants_detail) {
		this.participants_detail = participants_detail;
	}
	public String getParticipantId_detail() {
		return ParticipantId_detail;
	}
	public void setParticipantId_detail(String participantId_detail) {
		ParticipantId_detail = participantId_detail;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getParticipantsCount() {
		return participantsCount;
	}

	public void setParticipantsCount(String participantsCount) {
		this.participantsCount = participantsCount;
	}

	public String getCommentsCount() {
		return commentsCount;
	}

	public void setCommentsCount(String commentsCount) {
		this.commentsCount = commentsCount;
	}

	/**
	 * Builds a default when eventTitle is null or empty and stores it back, so the first call
	 * fixes the title even if name or orgName change later. Example: name "A" and orgName "B" give
	 * "You have confirmed meeting with A (B)"; a null name or orgName appears as the text null.
	 */
	public String getEventTitle() {
		if(eventTitle==null || eventTitle.length()==0)
		{	eventTitle = "You have confirmed meeting with "+ getName()+" (" +getOrgName()+")";
		}
		return eventTitle;
	}

	/**
	 * Setting null or an empty string makes the next getEventTitle call rebuild the default.
	 */
	public void setEventTitle(String eventTitle) {
		this.eventTitle = eventTitle;
	}
	
	public String getmStatus() {
		return mStatus;
	}

	public void setmStatus(String mStatus) {
		this.mStatus = mStatus;
	}
	
	public String getInvitationId() {
		return invitationId;
	}

	public void setInvitationId(String invitationId) {
		this.invitationId = invitationId;
	}
	public String getDisplayMeetingDate() {
		return displayMeetingDate;
	}
	public void setDisplayMeetingDate(String displayMeetingDate) {
		this.displayMeetingDate = displayMeetingDate;
	}
	public int getDuration() {
		return duration;
	}
	public void setDuration(int duration) {
		this.duration = duration;
	}
	
	public int getMeetingType() {
		return meetingType;
	}
	public void setMeetingType(int meetingType) {
		this.meetingType = meetingType;
	}
	public String getViewMap() {
		return ViewMap;
	}
	public void setViewMap(String viewMap) {
		ViewMap = viewMap;
	}
	public boolean isShowJoinVideo() {
		return showJoinVideo;
	}
	public void setShowJoinVideo(boolean showJoinVideo) {
		this.showJoinVideo = showJoinVideo;
	}
	public String getMeetingGroup() {
		return meetingGroup;
	}
	public void setMeetingGroup(String meetingGroup) {
		this.meetingGroup = meetingGroup;
	}
	public int getMeetingStartsIn() {
		return meetingStartsIn;
	}
	public void setMeetingStartsIn(int meetingStartsIn) {
		this.meetingStartsIn = meetingStartsIn;
	}
	public String getDisplayStartTime() {
		return DisplayStartTime;
	}
	public void setDisplayStartTime(String displayStartTime) {
		DisplayStartTime = displayStartTime;
	}
	public String getDisplayDateTimezone() {
		return DisplayDateTimezone;
	}
	public void setDisplayDateTimezone(String displayDateTimezone) {
		DisplayDateTimezone = displayDateTimezone;
	}

	public boolean isShowActions() {
		return showActions;
	}

	public void setShowActions(boolean showActions) {
		this.showActions = showActions;
	}

	/**
	 * Joins each invitation's participant id with commas, in list order and with no spaces: ids
	 * "5", "7" and "9" give "5,7,9". With exactly one entry it returns that id directly without
	 * the buffer. An empty list returns an empty string, and a null list throws
	 * NullPointerException.
	 */
	public String getParticipantIds()
	{
		if(invitationsList.size()==1) return invitationsList.get(0).getParticipantId();

		StringBuffer strbuff = new StringBuffer();
		for(int i=0;i<invitationsList.size();i++)
		{
			// The first id goes in bare and each later one gets a leading comma, so the result has
			// no trailing separator.
			if(i==0) strbuff.append(invitationsList.get(i).getParticipantId());
			else strbuff.append("," +invitationsList.get(i).getParticipantId());
		}
		return strbuff.toString();
	}

	/**
	 * Both start false; their setters are setVirtualOrganizer and setVirtualResource, without the
	 * is prefix that the field names carry.
	 */
	private boolean isVirtualOrganizer, isVirtualResource;

	public boolean isVirtualOrganizer() {
		return isVirtualOrganizer;
	}

	public void setVirtualOrganizer(boolean virtualOrganizer) {
		isVirtualOrganizer = virtualOrganizer;
	}

	public boolean isVirtualResource() {
		return isVirtualResource;
	}

	public void setVirtualResource(boolean virtualResource) {
		isVirtualResource = virtualResource;
	}
}
