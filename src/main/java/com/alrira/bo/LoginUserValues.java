/*
 * Holds one logged-in user's profile, conference settings and feature flags, filled by Gson from a
 * JSON object whose keys are named in each @SerializedName. Most members only store and return
 * those values. The computed members turn int ids into strings, pass raw server dates through
 * MyDateUtils.changeDateFormat, and build time zone suffixes only for virtual events. They also
 * test participation ids against a comma-separated premium id string that is split once and
 * cached. Many flags arrive and leave as raw strings, so callers must interpret their text
 * themselves.
 */
package com.alrira.bo;

import com.google.gson.annotations.SerializedName;
import com.alrira.utils.MyDateUtils;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Gson builds this class through its implicit no-argument constructor, so field initializers such
 * as isSenderChoosesDateTime = true run first and stay in place when the JSON lacks the key.
 * Fields without an initializer fall back to null, false or 0. Public fields can also be read and
 * written directly, bypassing the accessors.
 */
public class LoginUserValues {

    /**
     * Stored as an int. getUserId renders it as text, so a JSON value of 42 reads back as "42",
     * and an absent key leaves 0, which reads as "0".
     */
    @SerializedName("UserId")
    private int userIdInt;

    @SerializedName("UserName")
    private String userName;


    @SerializedName("Name")
    private String name;

    @SerializedName("Email")
    private String email;

    @SerializedName("UserRole")
    private String userRole;

    /**
     * The JSON key FKConferenceId lands here. getConfId returns it as an int and getFkConferenceId
     * returns it as a string, for example 7 and "7".
     */
    @SerializedName("FKConferenceId")
    private int confId;

    @SerializedName("ConferenceName")
    private String conferenceName;

    /**
     * Read through both getConfeDisplayName and getConfDisplayName, which return this same field.
     */
    @SerializedName("ConferenceDisplayName")
    private String confeDisplayName;

    @SerializedName("ParticipationName")
    private String  participationName;

    @SerializedName("FKCompanyId")
    private String fkCompanyId;

    @SerializedName("JobTitle")
    private String jobTitle;

    /**
     * Raw date text as the server sends it. getStartDate returns it reformatted by
     * MyDateUtils.changeDateFormat, while direct reads of this public field see the unconverted
     * value.
     */
    @SerializedName("StartDate")
    public String startDateFromServer;

    /**
     * Same arrangement as startDateFromServer: getEndDate converts the text, and the public field
     * keeps the raw value.
     */
    @SerializedName("EndDate")
    public String endDateFromserver;

    @SerializedName("Interest")
    private String interest;


    @SerializedName("LastName")
    public String lastName;

    @SerializedName("FirstName")
    public String firstName;

    /**
     * The PhotoGuid key is exposed through getUserImageUrl. PhotoGuidText goes to a separate field
     * with its own accessors.
     */
    @SerializedName("PhotoGuid")
    private String userImageUrl;

    @SerializedName("PhotoGuidText")
    private String photoGuidText;

    /**
     * The OffsetValue key fills this field, and getTimeZone returns it. The TimeZone key goes to
     * eventTimeZone and TimeZoneId goes to timeZoneId, so the three values are not
     * interchangeable.
     */
    @SerializedName("OffsetValue")
    private String timeZone;

    @SerializedName("IsUserAgreed")
    private boolean isUserAgreed;

    /**
     * Public, and also returned by the method IsUserInterestsUpdated(), which shares its
     * capitalised name.
     */
    @SerializedName("IsUserInterestsUpdated")
    public boolean IsUserInterestsUpdated;

    @SerializedName("IsUserTopicsUpdated")
    public boolean isUserTopicsUpdated;

    @SerializedName("IsDesignatedforChat")
    public boolean isDesignatedforChat;

    @SerializedName("IsVirtualUser")
    public boolean isVirtualUser;


    /**
     * Like most flags from here down, this is kept as a String exactly as received. No accessor
     * converts it to a boolean, so callers must compare its text.
     */
    @SerializedName("EnableInternalMessaging")
    private String enableInternalMessaging;

    @SerializedName("CanUploadDocument")
    private boolean canUploadDocument;

    @SerializedName("CanUploadVideo")
    private boolean canUploadVideo;

    @SerializedName("Tables")
    private String tables;

    @SerializedName("SponsorRoom")
    private String sponsorRoom;

    @SerializedName("Non_SponsorRoom")
    private String non_SponsorRoom;

    @SerializedName("PrivateRoom")
    private String  privateRoom;

    @SerializedName("Semi_PrivateRoom")
    private String semi_PrivateRoom;

    @SerializedName("MeetingPoint")
    private String meetingPoint;

    @SerializedName("PersonWebsite")
    private String personWebsite;

    @SerializedName("ConfWebsite")
    private String confWebsite;

    @SerializedName("FloorPlanUrl")
    private String floorPlanUrl;

    /**
     * Counts are kept as strings and nothing here parses them, so non-numeric text passes through
     * unchanged.
     */
    @SerializedName("LoginCount")
    private String loginCount;

    @SerializedName("ConfCount")
    private String confCount;

    /**
     * isCNSPremiumUser() compares this against the split CNSPremiumIds list. Its text must match a
     * list entry exactly, including any spaces.
     */
    @SerializedName("PKParticipationId")
    private String pkParticipationId;

    @SerializedName("CanRequestMeeting")
    private String canRequestMeeting;

    /**
     * Returned as raw text; unlike the start and end dates, no accessor passes it through
     * MyDateUtils.
     */
    @SerializedName("MeetingStartDate")
    private String meetingStartDate;

    @SerializedName("CompanyName")
    private String companyName;

    @SerializedName("AllowAfterHours")
    private String allowAfterHours;

    @SerializedName("AllowCustomDuration")
    private String allowCustomDuration;

    @SerializedName("ConfEmail")
    private String confEmail;

    @SerializedName("FKClientId")
    private String fkClientId;

    @SerializedName("IsModeratedGroup")
    private String isModeratedGroup;

    @SerializedName("IsCommunity")
    private String isCommunity;

    @SerializedName("IsGISBrowserAvailable")
    private String isGISBrowserAvailable;

    @SerializedName("IsLicensingCenterAvailable")
    private String isLicensingCenterAvailable;

    @SerializedName("IsTravelPlanAvailable")
    private String isTravelPlanAvailable;

    @SerializedName("IsSurveysAvailable")
    private String isSurveysAvailable;

    @SerializedName("IsResearchDataAvailable")
    private String isResearchDataAvailable;

    @SerializedName("IsDinnersAvailable")
    private String isDinnersAvailable;

    @SerializedName("IsTestimonialsAvailable")
    private String isTestimonialsAvailable;

    @SerializedName("ShowRecentActivity")
    private String showRecentActivity;

    @SerializedName("ShowProfiles")
    private String showProfiles;

    @SerializedName("ShowCommunityBoard")
    private String showCommunityBoard;

    @SerializedName("ShowMessages")
    private String showMessages;

    @SerializedName("ShowMeetings")
    private String showMeetings;

    @SerializedName("ShowProspects")
    private String showProspects;

    @SerializedName("ShowSearch")
    private String showSearch;

    /**
     * Raw server text, returned by getServerDateTime without any date conversion.
     */
    @SerializedName("ServerDateTime")
    private String serverDateTime;

    @SerializedName("Phone")
    private String Phone;

    @SerializedName("CanSendMessage")
    private String CanSendMessage;

    @SerializedName("IsLivecommentsApproved")
    private String isLivecommentsApproved;

    @SerializedName("LastLoginDate")
    private String lastLoginDate;


    @SerializedName("MeetingModule")
    private String meetingModule;


    @SerializedName("CanDisplayCounts")
    private String CanDisplayCounts;


    /**
     * Filled only from the JSON key spelled exactly as in the annotation. A key spelled any other
     * way leaves this int at 0, which getIsSplashAvailable then returns.
     */
    @SerializedName("IsSplashAvaiable")
    private int IsSplashAvailable;
    @SerializedName("SPLASH")
    private String splashURL;
    @SerializedName("DashboardLogo")
    private String dashBoardLogo;
    @SerializedName("ConferenceLogo")
    private String confLogo;
    @SerializedName("SuperReturnIds")
    private String superReturnIds;
    @SerializedName("ProfileHiddenRestrictedAlert")
    private String profileHiddenRestrictedAlert;

    /**
     * Comma-separated id text. getCNSpremiumIdsList splits it on commas into CNSpremiumIdsList the
     * first time it is needed.
     */
    @SerializedName("CNSPremiumIds")
    private String CNSPremiumIds;

    @SerializedName("CNSMeetingAlert")
    private String CNSMeetingAlert;

    @SerializedName("CNSMessageAlert")
    private String CNSMessageAlert;

    @SerializedName("CNSBasicMeetingAlert")
    private String CNSBasicMeetingAlert;

    @SerializedName("CNSBasicMessageAlert")
    private String CNSBasicMessageAlert;

    /**
     * The initialized fields from here down keep their initial value when the JSON has no matching
     * key. Among the booleans, isSenderChoosesDateTime is the only one that defaults to true.
     */
    @SerializedName("SuggestedLocation")
    public boolean suggestedLocation = false;


    @SerializedName("IsProfileHidden")
    public boolean isProfileHidden = false;

    @SerializedName("IsSenderChoosesDateTime")
    public boolean isSenderChoosesDateTime = true;

    @SerializedName("IsOneTimePassword")
    public boolean isOTP;

    @SerializedName("IsTemporaryPassword")
    public boolean isTempPwd;

    @SerializedName("AllowMux")
    public boolean isAllowMux;

    @SerializedName("RegistrantId")
    public String registrantId;


    @SerializedName("CanReceiveMeetingRequest")
    public boolean canReceiveMeetingRequest;

    @SerializedName("IsLiteEvent")
    public boolean isLiteEvent = false;

    /**
     * This is the only event flag the time zone display helpers check. isHybridEvent plays no part
     * in them.
     */
    @SerializedName("IsVirtualEvent")
    public boolean IsVirtualEvent = false;

    @SerializedName("IsHybridEvent")
    public boolean isHybridEvent;

    @SerializedName("IsVideoNetworking")
    public boolean IsVideoNetworking = false;

    @SerializedName("IsRegistrationRequired")
    public boolean IsRegistrationRequired = false;



    @SerializedName("TimeZoneId")
    public String timeZoneId;

    /**
     * Read by the two time zone display helpers, which treat null as "no code" and return an empty
     * string.
     */
    public String timeZoneCode;

    @SerializedName("MuxEnvironmentKey")
    public String mMuxEnvironmentKey;

    @SerializedName("MuxTokenId")
    public String muxTokenId;

    @SerializedName("MuxTokenSecret")
    public String muxTokenSecret;

    @SerializedName("IsExhibitorCompany")
    public boolean isExhibitorCompany;

    @SerializedName("IsDayLightTimeZone")
    public boolean isDayLightTimeZone;

    @SerializedName("TimeZone")
    public String eventTimeZone;

    @SerializedName("IsSlidoEnabled")
    public boolean isSlidoEnabled;

    @SerializedName("IsSlidoEmail")
    public boolean isSlidoEmail;

    @SerializedName("IsSlidoName")
    public boolean isSlidoName;

    @SerializedName("IsSlidoCompany")
    public boolean isSlidoCompany;

    @SerializedName("APIId")
    public String APIId;

    @SerializedName("IsMeetingPulseEnabled")
    public boolean isMeetingPulseEnabled;


    /**
     * An int flag with default 0, not a boolean, so callers compare numbers rather than test
     * truth.
     */
    @SerializedName("IsWelcomeMessageSplash")
    public int isWelcomeMessageSplash = 0;

    /**
     * Both start as empty strings, so their getters return "" rather than null until something
     * assigns them.
     */
    public String UserToken = "";

    public String password = "";



    @SerializedName("SupportEmailType")
    public String supportEmailType;

    @SerializedName("SupportEmailJsonEndPoint")
    public String supportEmailJsonEndPoint;

    @SerializedName("ZoomSDKAPIKey")
    public String ZoomSDKAPIKey;


    @SerializedName("ZoomSDKAPISecret")
    public String ZoomSDKAPISecret;

    /**
     * Person-level time zone values, separate from the event's TimeZoneId and TimeZone keys. None
     * of the helpers in this class read them.
     */
    @SerializedName("PersonTimeZoneId")
    public String personTimeZoneId;

    @SerializedName("PersonTimeZone")
    public String personTimeZone;






    /**
     * Lazily built cache of CNSPremiumIds split on commas. It stays null until the first premium
     * check or an explicit setCNSpremiumIdsList call.
     */
    private ArrayList<String> CNSpremiumIdsList;

    /**
     * The setters and getters from here on are plain assignments and returns with no validation,
     * so null or empty text passes through unchanged.
     */
    public void setUserIdInt(int userIdInt) {
        this.userIdInt = userIdInt;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserRole(String userRole) {
        this.userRole = userRole;
    }

    public void setConfId(int confId) {
        this.confId = confId;
    }

    public String getConferenceName() {
        return conferenceName;
    }

    public void setConferenceName(String conferenceName) {
        this.conferenceName = conferenceName;
    }

    public String getConfeDisplayName() {
        return confeDisplayName;
    }

    public void setConfeDisplayName(String confeDisplayName) {
        this.confeDisplayName = confeDisplayName;
    }

    public String getParticipationName() {
        return participationName;
    }

    public void setParticipationName(String participationName) {
        this.participationName = participationName;
    }

    public void setFkCompanyId(String fkCompanyId) {
        this.fkCompanyId = fkCompanyId;
    }

    public String getLoginCount() {
        return loginCount;
    }

    public void setLoginCount(String loginCount) {
        this.loginCount = loginCount;
    }

    public String getConfCount() {
        return confCount;
    }

    public void setConfCount(String confCount) {
        this.confCount = confCount;
    }

    public void setPkParticipationId(String pkParticipationId) {
        this.pkParticipationId = pkParticipationId;
    }

    public String getEnableInternalMessaging() {
        return enableInternalMessaging;
    }

    public void setEnableInternalMessaging(String enableInternalMessaging) {
        this.enableInternalMessaging = enableInternalMessaging;
    }

    public void setCanUploadDocument(boolean canUploadDocument) {
        this.canUploadDocument = canUploadDocument;
    }

    public void setCanUploadVideo(boolean canUploadVideo) {
        this.canUploadVideo = canUploadVideo;
    }

    public String getSponsorRoom() {
        return sponsorRoom;
    }

    public void setSponsorRoom(String sponsorRoom) {
        this.sponsorRoom = sponsorRoom;
    }

    public String getNon_SponsorRoom() {
        return non_SponsorRoom;
    }

    public void setNon_SponsorRoom(String non_SponsorRoom) {
        this.non_SponsorRoom = non_SponsorRoom;
    }

    public String getPrivateRoom() {
        return privateRoom;
    }

    public void setPrivateRoom(String privateRoom) {
        this.privateRoom = privateRoom;
    }

    public String getSemi_PrivateRoom() {
        return semi_PrivateRoom;
    }

    public void setSemi_PrivateRoom(String semi_PrivateRoom) {
        this.semi_PrivateRoom = semi_PrivateRoom;
    }

    public String getTables() {
        return tables;
    }

    public void setTables(String tables) {
        this.tables = tables;
    }

    public String getMeetingPoint() {
        return meetingPoint;
    }

    public void setMeetingPoint(String meetingPoint) {
        this.meetingPoint = meetingPoint;
    }

    public String getPersonWebsite() {
        return personWebsite;
    }

    public void setPersonWebsite(String personWebsite) {
        this.personWebsite = personWebsite;
    }

    public String getConfWebsite() {
        return confWebsite;
    }

    public void setConfWebsite(String confWebsite) {
        this.confWebsite = confWebsite;
    }

    public String getFloorPlanUrl() {
        return floorPlanUrl;
    }

    public void setFloorPlanUrl(String floorPlanUrl) {
        this.floorPlanUrl = floorPlanUrl;
    }

    public void setAllowAfterHours(String allowAfterHours) {
        this.allowAfterHours = allowAfterHours;
    }

    public void setAllowCustomDuration(String allowCustomDuration) {
        this.allowCustomDuration = allowCustomDuration;
    }

    public String getShowProfiles() {
        return showProfiles;
    }

    public void setShowProfiles(String showProfiles) {
        this.showProfiles = showProfiles;
    }

    public String getShowMessages() {
        return showMessages;
    }


    public void setShowMessages(String showMessages) {
        this.showMessages = showMessages;
    }

    public String getShowMeetings() {
        return showMeetings;
    }

    public void setShowMeetings(String showMeetings) {
        this.showMeetings = showMeetings;
    }

    public String getShowRecentActivity() {
        return showRecentActivity;
    }

    public void setShowRecentActivity(String showRecentActivity) {
        this.showRecentActivity = showRecentActivity;
    }

    public String getShowProspects() {
        return showProspects;
    }

    public void setShowProspects(String showProspects) {
        this.showProspects = showProspects;
    }

    public String getShowSearch() {
        return showSearch;
    }

    public void setShowSearch(String showSearch) {
        this.showSearch = showSearch;
    }

    public String getShowCommunityBoard() {
        return showCommunityBoard;
    }

    public void setShowCommunityBoard(String showCommunityBoard) {
        this.showCommunityBoard = showCommunityBoard;
    }

    public String getIsResearchDataAvailable() {
        return isResearchDataAvailable;
    }

    public void setIsResearchDataAvailable(String isResearchDataAvailable) {
        this.isResearchDataAvailable = isResearchDataAvailable;
    }

    public String getIsGISBrowserAvailable() {
        return isGISBrowserAvailable;
    }

    public void setIsGISBrowserAvailable(String isGISBrowserAvailable) {
        this.isGISBrowserAvailable = isGISBrowserAvailable;
    }

    public String getLastLoginDate() {
        return lastLoginDate;
    }

    public void setLastLoginDate(String lastLoginDate) {
        this.lastLoginDate = lastLoginDate;
    }

    public String getIsCommunity() {
        return isCommunity;
    }

    public void setIsCommunity(String isCommunity) {
        this.isCommunity = isCommunity;
    }

    public void setConfEmail(String confEmail) {
        this.confEmail = confEmail;
    }

    public String getIsLicensingCenterAvailable() {
        return isLicensingCenterAvailable;
    }

    public void setIsLicensingCenterAvailable(String isLicensingCenterAvailable) {
        this.isLicensingCenterAvailable = isLicensingCenterAvailable;
    }

    public String getIsTravelPlanAvailable() {
        return isTravelPlanAvailable;
    }

    public void setIsTravelPlanAvailable(String isTravelPlanAvailable) {
        this.isTravelPlanAvailable = isTravelPlanAvailable;
    }

    public void setFkClientId(String fkClientId) {
        this.fkClientId = fkClientId;
    }

    public String getIsSurveysAvailable() {
        return isSurveysAvailable;
    }

    public void setIsSurveysAvailable(String isSurveysAvailable) {
        this.isSurveysAvailable = isSurveysAvailable;
    }

    public void setIsModeratedGroup(String isModeratedGroup) {
        this.isModeratedGroup = isModeratedGroup;
    }

    public String getIsTestimonialsAvailable() {
        return isTestimonialsAvailable;
    }

    public void setIsTestimonialsAvailable(String isTestimonialsAvailable) {
        this.isTestimonialsAvailable = isTestimonialsAvailable;
    }

    public String getIsDinnersAvailable() {
        return isDinnersAvailable;
    }

    public void setIsDinnersAvailable(String isDinnersAvailable) {
        this.isDinnersAvailable = isDinnersAvailable;
    }

    public String getMeetingModule() {
        return meetingModule;
    }

    public void setMeetingModule(String meetingModule) {
        this.meetingModule = meetingModule;
    }

    public void setCanDisplayCounts(String canDisplayCounts) {
        CanDisplayCounts = canDisplayCounts;
    }

    public void setIsLivecommentsApproved(String isLivecommentsApproved) {
        this.isLivecommentsApproved = isLivecommentsApproved;
    }

    public void setIsSplashAvailable(int isSplashAvailable) {
        IsSplashAvailable = isSplashAvailable;
    }

    public String getSplashURL() {
        return splashURL;
    }

    public void setSplashURL(String splashURL) {
        this.splashURL = splashURL;
    }

    public void setUserAgreed(boolean userAgreed) {
        isUserAgreed = userAgreed;
    }

    public void setDashBoardLogo(String dashBoardLogo) {
        this.dashBoardLogo = dashBoardLogo;
    }

    public void setSuperReturnIds(String superReturnIds) {
        this.superReturnIds = superReturnIds;
    }

    public void setProfileHiddenRestrictedAlert(String profileHiddenRestrictedAlert) {
        this.profileHiddenRestrictedAlert = profileHiddenRestrictedAlert;
    }

    public String getCNSPremiumIds() {
        return CNSPremiumIds;
    }

    /**
     * Stores only the raw text. A CNSpremiumIdsList cached earlier is not rebuilt, so premium
     * checks keep using the old ids until the cache is reset to null.
     */
    public void setCNSPremiumIds(String CNSPremiumIds) {
        this.CNSPremiumIds = CNSPremiumIds;
    }

    public void setCNSMeetingAlert(String CNSMeetingAlert) {
        this.CNSMeetingAlert = CNSMeetingAlert;
    }

    public void setCNSMessageAlert(String CNSMessageAlert) {
        this.CNSMessageAlert = CNSMessageAlert;
    }

    public void setCNSBasicMeetingAlert(String CNSBasicMeetingAlert) {
        this.CNSBasicMeetingAlert = CNSBasicMeetingAlert;
    }

    public void setCNSBasicMessageAlert(String CNSBasicMessageAlert) {
        this.CNSBasicMessageAlert = CNSBasicMessageAlert;
    }

    public boolean isSenderChoosesDateTime() {
        return isSenderChoosesDateTime;
    }

    public void setSenderChoosesDateTime(boolean senderChoosesDateTime) {
        isSenderChoosesDateTime = senderChoosesDateTime;
    }

    public boolean isOTP() {
        return isOTP;
    }

    public void setOTP(boolean OTP) {
        isOTP = OTP;
    }

    public boolean isTempPwd() {
        return isTempPwd;
    }

    public void setTempPwd(boolean tempPwd) {
        isTempPwd = tempPwd;
    }

    public boolean isCanReceiveMeetingRequest() {
        return canReceiveMeetingRequest;
    }

    public void setCanReceiveMeetingRequest(boolean canReceiveMeetingRequest) {
        this.canReceiveMeetingRequest = canReceiveMeetingRequest;
    }

    public boolean isLiteEvent() {
        return isLiteEvent;
    }

    public void setLiteEvent(boolean liteEvent) {
        isLiteEvent = liteEvent;
    }

    public String getUserToken() {
        return UserToken;
    }

    public void setUserToken(String userToken) {
        UserToken = userToken;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }


    /**
     * Replaces the cache directly. Passing null makes the next premium check rebuild the list from
     * CNSPremiumIds.
     */
    public void setCNSpremiumIdsList(ArrayList<String> CNSpremiumIdsList) {
        this.CNSpremiumIdsList = CNSpremiumIdsList;
    }

    /**
     * Returns the code with a leading space for inline use, but only when the event is virtual and
     * a code is set; otherwise it returns an empty string. For example, IsVirtualEvent true with
     * timeZoneCode "UTC" gives " UTC". A non-virtual event gives "" even if isHybridEvent is true.
     */
    public String getTimeZoneCodeToDisplay(){
        if(IsVirtualEvent && timeZoneCode != null){
            return  " "+   timeZoneCode;
        }
        return "";
    }


    /**
     * Uses the same test as getTimeZoneCodeToDisplay but wraps the code in parentheses, so "UTC"
     * becomes " (UTC)". The empty string covers both the non-virtual case and a null code.
     */
    public String getTimeZoneCodeToDisplayHint(){
        if(IsVirtualEvent && timeZoneCode != null){
            return  " ("+   timeZoneCode + ")";
        }
        return "";
    }

    public String getCanDisplayCounts() {
        return CanDisplayCounts;
    }

    public String getCNSMeetingAlert() {
        return CNSMeetingAlert;
    }

    public String getCNSMessageAlert() {
        return CNSMessageAlert;
    }

    public String getCNSBasicMeetingAlert() {
        return CNSBasicMeetingAlert;
    }

    public String getCNSBasicMessageAlert() {
        return CNSBasicMessageAlert;
    }

    public String getUserImageUrl() {
        return userImageUrl;
    }

    public void setUserImageUrl(String userImageUrl) {
        this.userImageUrl = userImageUrl;
    }

    public String getConfLogo() {
        return confLogo;
    }


    /**
     * String concatenation always yields text, so an unset id gives "0" rather than null.
     */
    public String getUserId() {
        return  "" + userIdInt;
    }

    public int getUserIdInt() {
        return userIdInt;
    }

    public int getConfId() {
        return confId;
    }

    public String getUserRole() {
        return userRole;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
    /**
     * Renders the int confId as text, so a value never set becomes "0". getConfId returns the same
     * value as an int.
     */
    public String getFkConferenceId() {
        return "" + confId;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFkCompanyId() {
        return fkCompanyId;
    }

    public String getJobTitle() {
        return jobTitle;
    }

    public void setJobTitle(String jobTitle) {
        this.jobTitle = jobTitle;
    }

    /**
     * Each call reformats from scratch with no caching, so assigning startDateFromServer directly
     * changes the next result.
     */
    public String getStartDate() {
         //Converts the server date to the display format.
        return MyDateUtils.changeDateFormat(startDateFromServer);
    }

    public String getEndDate() {
        //Converts the server date to the display format.
        return  MyDateUtils.changeDateFormat(endDateFromserver);
    }

    public String getInterest() {
        return interest;
    }

    public void setInterest(String interest) {
        this.interest = interest;
    }

    public String getCanRequestMeeting() {
        return canRequestMeeting;
    }

    public void setCanRequestMeeting(String canRequestMeeting) {
        this.canRequestMeeting = canRequestMeeting;
    }

    public String getPkParticipationId() {
        return pkParticipationId;
    }

    public String getMeetingStartDate() {
        return meetingStartDate;
    }

    public void setMeetingStartDate(String meetingStartDate) {
        this.meetingStartDate = meetingStartDate;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getAllowAfterHours() {
        return allowAfterHours;
    }

    public String getAllowCustomDuration() {
        return allowCustomDuration;
    }

    public String getConfEmail() {
        return confEmail;
    }

    public String getFkClientId() {
        return fkClientId;
    }

    public String getIsModeratedGroup() {
        return isModeratedGroup;
    }

    public String getServerDateTime() {
        return serverDateTime;
    }

    public void setServerDateTime(String serverDateTime) {
        this.serverDateTime = serverDateTime;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public String getCanSendMessage() {
        return CanSendMessage;
    }

    public void setCanSendMessage(String canSendMessage) {
        CanSendMessage = canSendMessage;
    }

    public String getIsLivecommentsApproved() {
        return isLivecommentsApproved;
    }

    /**
     * These upload permissions are real booleans, unlike string flags such as CanSendMessage,
     * which callers must interpret as text.
     */
    public boolean isCanUploadDocument() {
        return canUploadDocument;
    }

    public boolean isCanUploadVideo() {
        return canUploadVideo;
    }

    public int getIsSplashAvailable() {
        return IsSplashAvailable;
    }

    public String getTimeZone(){
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public boolean isUserAgreed(){
        return isUserAgreed;
    }

    /**
     * The method name matches the public field IsUserInterestsUpdated. Java keeps methods and
     * fields in separate namespaces, so both compile, and the method returns the field's value.
     */
    public boolean IsUserInterestsUpdated() {
        return IsUserInterestsUpdated;
    }

    public String getPhotoGuidText() {
        return photoGuidText;
    }

    public void setPhotoGuidText(String photoGuidText) {
        this.photoGuidText = photoGuidText;
    }

    /**
     * Alias of getConfeDisplayName. Both read confeDisplayName, so setConfeDisplayName changes
     * what either one returns.
     */
    public String getConfDisplayName() {
        return confeDisplayName;
    }

    public String getDashBoardLogo() {
        return dashBoardLogo;
    }

    public void setConfLogo(String confLogo) {
        this.confLogo = confLogo;
    }

    public String getSuperReturnIds() {
        return superReturnIds;
    }

    public void setProfileHidden(boolean profileHidden) {
        isProfileHidden = profileHidden;
    }

    /**
     * Pairs with setProfileHidden. Thanks to the field initializer, it stays false unless the JSON
     * or the setter supplies true.
     */
    public boolean getIsProfileHidden() {
        return isProfileHidden;
    }

    public String getProfileHiddenRestrictedAlert() {
        return profileHiddenRestrictedAlert;
    }


    /**
     * On the first call, if no list is cached and CNSPremiumIds is present, it splits the text on
     * commas without trimming. So "12,34" gives ["12","34"], "12, 34" gives ["12"," 34"], and an
     * empty string gives a single empty entry. The list is kept, and later calls return the same
     * list. While CNSPremiumIds is null, nothing is built and the method returns null.
     */
    private ArrayList<String> getCNSpremiumIdsList() {
        if(CNSpremiumIdsList == null && CNSPremiumIds != null){
            CNSpremiumIdsList  = new ArrayList<String>(Arrays.asList(CNSPremiumIds.split(",")));
        }
        return CNSpremiumIdsList;
    }

    /**
     * Checks this user's own pkParticipationId against the premium list. A null list or a null
     * participation id yields false, since split never produces null entries. For example,
     * CNSPremiumIds "12,34" with pkParticipationId "34" gives true.
     */
    public boolean isCNSPremiumUser(){
        ArrayList<String> premiumIds = getCNSpremiumIdsList();
        if(premiumIds != null && premiumIds.contains(getPkParticipationId())){
            return true;
        }
        return false;
    }

    /**
     * The same lookup for another participant's id, passed as text. Matching is exact string
     * equality, so "034" does not match "34", and neither does "34" against a cached entry of "
     * 34".
     */
    public boolean isCNSPremiumUser(String otherPertId){
        ArrayList<String> premiumIds = getCNSpremiumIdsList();
        if(premiumIds != null && premiumIds.contains(otherPertId)){
            return true;
        }
        return false;
    }

    /**
     * Plain getter for a field whose initializer is false, so an absent SuggestedLocation key
     * reads as false.
     */
    public boolean getSuggestedLocation() {
        return suggestedLocation;
    }

    /**
     * Returns the UserName key's value. It is separate from name, firstName and lastName, and
     * nothing here joins or derives one from the others.
     */
    public String getUserName() {
        return userName;
    }
}
