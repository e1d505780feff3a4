/*
 * Holds one matched person's profile, permissions and counts as public fields that Gson fills from
 * the annotated JSON keys.
 */
package com.alrira.bo;

import com.google.gson.annotations.SerializedName;

public class Matchmaking_Topic_BO {

	@SerializedName("pkpersonid")
	public int pkpersonid;

	@SerializedName("firstname")
	public String firstname;
	
	@SerializedName("lastname")
	public String lastname;
	
	@SerializedName("jobTitle")
	public String jobTitle;

	@SerializedName("GroupTitle")
	public String groupTitle;

	@SerializedName("Question")
	public String question;

	@SerializedName("Prospect")
	public String prospect;
	
	@SerializedName("matchedoptions")
	public String matchedoptions;

	@SerializedName("companyname")
	public String companyname;

	@SerializedName("PhotoGuid")
	public String photoGuid;

	/**
	 * An int flag, unlike the three boolean Can... permissions below, so the JSON must give it as
	 * a number.
	 */
	@SerializedName("IsPersonFollow")
	public int isPersonFollow;

	@SerializedName("LoginQuestion")
	public String loginQuestion;
	
	@SerializedName("LoginCategoryName")
	public String loginCategoryName;
	
	@SerializedName("MatchedCategoryName")
	public String matchedCategoryName;

	@SerializedName("CanReceiveMeetingRequest")
	public boolean canReceiveMeetingRequest;

	@SerializedName("CanSendMessage")
	public boolean canSendMessage;

	@SerializedName("CanRequestMeeting")
	public boolean canRequestMeeting;

	public boolean isPersonLike;

	public int requestedCount;

	public int receivedCount;

	public int confirmedCount;

	public int specialMeetingCount;

	public String messageRestrictAlert;

	public String meetingRestrictAlert;

	@SerializedName("TotalCount")
	public int totalCount;
	
	
	
}
