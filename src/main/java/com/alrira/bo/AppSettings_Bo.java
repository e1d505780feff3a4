/*
 * Collects a large set of feature flags, numeric limits, labels and colour strings in one mutable
 * bean. Construction reads the current event id from SelectedEventModel and the user id from
 * UservaluesModel; every other field starts at its Java default (false, 0 or null) until a setter
 * or a direct assignment fills it. Each setter writes only its own field and nothing is validated,
 * so counts, limits and restriction flags hold whatever the caller supplies. The public fields
 * have no accessors and are read and written directly.
 */
package com.alrira.bo;

import com.alrira.model.SelectedEventModel;
import com.alrira.model.UservaluesModel;

/**
 * Every new instance re-reads the two static sources at construction time, so create it only once
 * SelectedEventModel and UservaluesModel hold the values that should be captured.
 */
public class AppSettings_Bo {

    /**
     * Captured once when the instance is built; later changes to the selected event are not
     * reflected here unless setConfId is called. This initializer runs before the userId one
     * because Java runs field initializers in declaration order.
     */
    private int confId = SelectedEventModel.getIntConfId();
    /**
     * Dereferences the result of getLoginUserValues() during construction, so if that call returns
     * null the constructor throws NullPointerException and no instance is created.
     */
    private int userId = UservaluesModel.getLoginUserValues().getUserIdInt();
    /**
     * Boolean flags start false, so any switch that is never set reads as off.
     */
    private boolean profilesEnabled;
    private boolean messagesEnabled;
    private boolean meetingsEnabled;
    private boolean sessionsEnabled;
    private boolean favoritesEnabled;
    private boolean productsEnabled;
    private boolean presentationsEnabled;
    private boolean footerSponsorEnabled;
    /**
     * The 'Disply' spelling is carried into the accessors (isDisplyCounts, setDisplyCounts and the
     * three similar pairs below), so searching for 'Display' will not find them.
     */
    private boolean displyCounts;
    private boolean displyAtGlace;
    private boolean displyWhoIsAttend;
    private boolean hasInteractiveFloorPlan;
    private boolean addToPersonalScheduleEnabled;
    /**
     * Stored as given with no lower bound; an unset limit reads 0, and nothing here relates it to
     * remainMeetings.
     */
    private int maxMeetingsAllowed;
    private int maxMessagesAllowed;
    private boolean displySponsorFullView;
    /**
     * The two colour values are opaque strings; no format check or parsing happens in this class.
     */
    private String selectedColor;
    private String unselectedColor;
    private boolean notesEnabled;
    private boolean followEnabled;
    private boolean socialMediaSharing;
    /**
     * Fields in this style carry an 'is' prefix, and their getters use the same name as the field
     * (isAgendaTracksEnabled() returns isAgendaTracksEnabled), which Java allows because methods
     * and fields have separate namespaces.
     */
    private boolean isAgendaTracksEnabled;
    private boolean isHappeningNowEnabled;
    private boolean isBottomtabEnabled;
    private boolean surveysEnabled;
    private boolean socialfeedEnabled;
    private boolean galleryEnabled;
    /**
     * Kept exactly as supplied; the class never compares or checks it.
     */
    private String presentationAccessCode;
    private boolean canUploadDocument;
    private boolean canUploadVideo;
    private boolean isSpeakerRatingEnabled;
    private boolean canCheckTermsAndConds;
    private boolean canSendTermsAndCondsEmail;
    private boolean isLikesEnabled;
    private boolean isGeofenceEnabled;
    private boolean isInterestsMatching;
    /**
     * A free-form string; nothing here restricts it to a known set of screen names.
     */
    private String defaultNavScreen;
    private boolean canDisplaySessionIcons;
    private boolean isPollingPasscodeEnabled;
    /**
     * Holds all hashtags in a single string; this class does no splitting into separate tags.
     */
    private String hashTagsForSharing;
    private boolean isSubConfEnabled;
    private boolean displayShoppingGameScannedCount;
    private boolean displayShoppingLeaderboard;
    private boolean displaySponsorLogos;
    private boolean displayExhibitorLogos;
    private boolean canUploadPictures;
    /**
     * The restriction flags and their alert texts (msgRestrictAlert, meetingRestrictAlert) are set
     * separately; turning a flag on does not supply a message.
     */
    private boolean restrictMsg;
    private boolean restrictMeeting;
    /**
     * Remaining counts are independent ints: setting maxMeetingsAllowed or maxMessagesAllowed does
     * not recompute them, and negative values are stored as given.
     */
    private int remainMeetings;
    private int remainMessages;
    private boolean displayAttendeeEmailAddress;
    private boolean displayAttendeePhoneNumber;
    private boolean isLaunchJams;
    /**
     * Message texts for disabled features; null until set, so callers showing them must expect
     * null.
     */
    private String leadRetrievalDisabledMessage;
    private String gamificationDisabledMessage;
    private boolean hasSeparateInterestDropdowns;
    private boolean hasSeparateCompanyClassDropdowns;
    private boolean canPeopleExporttoExcel;
    private boolean canCompaniesExporttoExcel;
    /**
     * Survey id kept as a string rather than a number, so ids with leading zeros or non-digit
     * characters survive unchanged.
     */
    private String postLoginSurveyId;
    /**
     * A pattern string stored without validation; this class never applies it.
     */
    private String dateFormat;
    private String attendeeInterestsTitle;
    private boolean isDownloadVcard;
    private boolean hasIntrestCount;
    private boolean hasClassificationCount;
    private boolean hasPersonDataPointsCount;
    private boolean hasCompanyDataPointsCount;
    /**
     * The field name starts with a capital I; the accessors are isAlreadyTakenPostSurvey and
     * setAlreadyTakenPostSurvey, whose parameter has the same name as the field, hence the this.
     * qualifier.
     */
    private boolean IsAlreadyTakenPostSurvey;
    private String companyClassifTitle;
    private boolean displayParticipationTypes;
    private boolean usersCanEditCompanyProfile;
    private boolean displayMeetingStartTimeDropdown;
    private boolean displayNoShowOptioninMeetings;
    /**
     * An int with no range check; 0 when never set.
     */
    private int displayAroundMeDistanceInKM;
    private boolean hasIntrestEditableCount;
    /**
     * Public and without accessors: callers read and assign these flags directly, so unlike the
     * private fields they can be changed without going through a method.
     */
    public boolean isAcceptedDeclinedIncreaseDepletedCount;
    public boolean isRescheduledAutomaticallyConfirmed;
    public boolean classificationProfileCount;
    public boolean isAllowUserTimezoneSelection;
    public boolean isDisplayUserAndEventTimezones;
    public boolean isAllowExhibitorChat;
    private String meetingRestrictAlert;
    private String msgRestrictAlert;
    /**
     * Also public with no accessors; plain ints that start at 0 and are never derived from the
     * other meeting counts here.
     */
    public int totalNumberOfMeetingsSentOut;
    public int meetingPendingCount;
    private boolean displayCompanies;
    /**
     * The leading underscore is kept in the accessor names get_homeScreens_sponcer_banner_time and
     * set_homeScreens_sponcer_banner_time; the value is a string and is not parsed into a number
     * or time here.
     */
    private String _homeScreens_sponcer_banner_time;

    /**
     * Returns the id captured from SelectedEventModel at construction, or the last value passed to
     * setConfId.
     */
    public int getConfId() {
        return confId;
    }

    /**
     * Only changes this instance; SelectedEventModel is not written back.
     */
    public void setConfId(int confId) {
        this.confId = confId;
    }

    /**
     * Returns the user id read from UservaluesModel during construction, unless setUserId has
     * since replaced it.
     */
    public int getUserId() {
        return userId;
    }

    /**
     * Overrides the value read from UservaluesModel for this instance only.
     */
    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * Each is/set pair below reads or writes exactly one field with no side effects, so the order
     * in which settings are applied does not matter.
     */
    public boolean isProfilesEnabled() {
        return profilesEnabled;
    }

    public void setProfilesEnabled(boolean profilesEnabled) {
        this.profilesEnabled = profilesEnabled;
    }

    public boolean isMessagesEnabled() {
        return messagesEnabled;
    }

    public void setMessagesEnabled(boolean messagesEnabled) {
        this.messagesEnabled = messagesEnabled;
    }

    public boolean isMeetingsEnabled() {
        return meetingsEnabled;
    }

    public void setMeetingsEnabled(boolean meetingsEnabled) {
        this.meetingsEnabled = meetingsEnabled;
    }

    public boolean isSessionsEnabled() {
        return sessionsEnabled;
    }

    public void setSessionsEnabled(boolean sessionsEnabled) {
        this.sessionsEnabled = sessionsEnabled;
    }

    public boolean isFavoritesEnabled() {
        return favoritesEnabled;
    }

    public void setFavoritesEnabled(boolean favoritesEnabled) {
        this.favoritesEnabled = favoritesEnabled;
    }

    public boolean isProductsEnabled() {
        return productsEnabled;
    }

    public void setProductsEnabled(boolean productsEnabled) {
        this.productsEnabled = productsEnabled;
    }

    public boolean isPresentationsEnabled() {
        return presentationsEnabled;
    }

    public void setPresentationsEnabled(boolean presentationsEnabled) {
        this.presentationsEnabled = presentationsEnabled;
    }

    public boolean isFooterSponsorEnabled() {
        return footerSponsorEnabled;
    }

    public void setFooterSponsorEnabled(boolean footerSponsorEnabled) {
        this.footerSponsorEnabled = footerSponsorEnabled;
    }

    public boolean isDisplyCounts() {
        return displyCounts;
    }

    public void setDisplyCounts(boolean displyCounts) {
        this.displyCounts = displyCounts;
    }

    public boolean isDisplyAtGlace() {
        return displyAtGlace;
    }

    public void setDisplyAtGlace(boolean displyAtGlace) {
        this.displyAtGlace = displyAtGlace;
    }

    public boolean isDisplyWhoIsAttend() {
        return displyWhoIsAttend;
    }

    public void setDisplyWhoIsAttend(boolean displyWhoIsAttend) {
        this.displyWhoIsAttend = displyWhoIsAttend;
    }

    public boolean isHasInteractiveFloorPlan() {
        return hasInteractiveFloorPlan;
    }

    public void setHasInteractiveFloorPlan(boolean hasInteractiveFloorPlan) {
        this.hasInteractiveFloorPlan = hasInteractiveFloorPlan;
    }

    public boolean isAddToPersonalScheduleEnabled() {
        return addToPersonalScheduleEnabled;
    }

    public void setAddToPersonalScheduleEnabled(boolean addToPersonalScheduleEnabled) {
        this.addToPersonalScheduleEnabled = addToPersonalScheduleEnabled;
    }

    /**
     * Returns the stored limit unchanged; 0 can mean either an explicit zero or a value never set,
     * which this class cannot distinguish.
     */
    public int getMaxMeetingsAllowed() {
        return maxMeetingsAllowed;
    }

    /**
     * Stores the limit without touching remainMeetings, so both must be set when a limit changes.
     */
    public void setMaxMeetingsAllowed(int maxMeetingsAllowed) {
        this.maxMeetingsAllowed = maxMeetingsAllowed;
    }

    public int getMaxMessagesAllowed() {
        return maxMessagesAllowed;
    }

    public void setMaxMessagesAllowed(int maxMessagesAllowed) {
        this.maxMessagesAllowed = maxMessagesAllowed;
    }

    public boolean isDisplySponsorFullView() {
        return displySponsorFullView;
    }

    public void setDisplySponsorFullView(boolean displySponsorFullView) {
        this.displySponsorFullView = displySponsorFullView;
    }

    /**
     * Returns the colour string as stored, null if never set; callers parsing it as a colour must
     * handle null.
     */
    public String getSelectedColor() {
        return selectedColor;
    }

    public void setSelectedColor(String selectedColor) {
        this.selectedColor = selectedColor;
    }

    public String getUnselectedColor() {
        return unselectedColor;
    }

    public void setUnselectedColor(String unselectedColor) {
        this.unselectedColor = unselectedColor;
    }

    public boolean isNotesEnabled() {
        return notesEnabled;
    }

    public void setNotesEnabled(boolean notesEnabled) {
        this.notesEnabled = notesEnabled;
    }

    public boolean isFollowEnabled() {
        return followEnabled;
    }

    public void setFollowEnabled(boolean followEnabled) {
        this.followEnabled = followEnabled;
    }

    public boolean isSocialMediaSharing() {
        return socialMediaSharing;
    }

    public void setSocialMediaSharing(boolean socialMediaSharing) {
        this.socialMediaSharing = socialMediaSharing;
    }

    public boolean isAgendaTracksEnabled() {
        return isAgendaTracksEnabled;
    }

    /**
     * Setter names for 'is' fields are inconsistent: this one drops the prefix, while others use
     * setIs or setis, so check the exact spelling before calling.
     */
    public void setAgendaTracksEnabled(boolean agendaTracksEnabled) {
        this.isAgendaTracksEnabled = agendaTracksEnabled;
    }

    public boolean isHappeningNowEnabled() {
        return isHappeningNowEnabled;
    }

    public void setHappeningNowEnabled(boolean happeningNowEnabled) {
        this.isHappeningNowEnabled = happeningNowEnabled;
    }

    public boolean isBottomtabEnabled() {
        return isBottomtabEnabled;
    }

    public void setBottomtabEnabled(boolean bottomtabEnabled) {
        this.isBottomtabEnabled = bottomtabEnabled;
    }

    public boolean isSurveysEnabled() {
        return surveysEnabled;
    }

    public void setSurveysEnabled(boolean surveysEnabled) {
        this.surveysEnabled = surveysEnabled;
    }

    public boolean isSocialfeedEnabled() {
        return socialfeedEnabled;
    }

    public void setSocialfeedEnabled(boolean socialfeedEnabled) {
        this.socialfeedEnabled = socialfeedEnabled;
    }

    public boolean isGalleryEnabled() {
        return galleryEnabled;
    }

    public void setGalleryEnabled(boolean galleryEnabled) {
        this.galleryEnabled = galleryEnabled;
    }

    /**
     * Returns the code verbatim; no comparison against any input is made in this class.
     */
    public String getPresentationAccessCode() {
        return presentationAccessCode;
    }

    public void setPresentationAccessCode(String presentationAccessCode) {
        this.presentationAccessCode = presentationAccessCode;
    }

    public boolean isCanUploadDocument() {
        return canUploadDocument;
    }

    public void setCanUploadDocument(boolean canUploadDocument) {
        this.canUploadDocument = canUploadDocument;
    }

    public boolean isCanUploadVideo() {
        return canUploadVideo;
    }

    public void setCanUploadVideo(boolean canUploadVideo) {
        this.canUploadVideo = canUploadVideo;
    }

    public boolean isSpeakerRatingEnabled() {
        return isSpeakerRatingEnabled;
    }

    /**
     * Uses the setIs prefix, unlike setAgendaTracksEnabled; the getter is isSpeakerRatingEnabled.
     */
    public void setIsSpeakerRatingEnabled(boolean speakerRatingEnabled) {
        this.isSpeakerRatingEnabled = speakerRatingEnabled;
    }

    public boolean isCanCheckTermsAndConds() {
        return canCheckTermsAndConds;
    }

    public void setCanCheckTermsAndConds(boolean canCheckTermsAndConds) {
        this.canCheckTermsAndConds = canCheckTermsAndConds;
    }

    public boolean isCanSendTermsAndCondsEmail() {
        return canSendTermsAndCondsEmail;
    }

    public void setCanSendTermsAndCondsEmail(boolean canSendTermsAndCondsEmail) {
        this.canSendTermsAndCondsEmail = canSendTermsAndCondsEmail;
    }

    public boolean isLikesEnabled() {
        return isLikesEnabled;
    }

    public void setIsLikesEnabled(boolean likesEnabled) {
        this.isLikesEnabled = likesEnabled;
    }

    public boolean isGeofenceEnabled() {
        return isGeofenceEnabled;
    }

    public void setIsGeofenceEnabled(boolean geofenceEnabled) {
        this.isGeofenceEnabled = geofenceEnabled;
    }

    public boolean isInterestsMatching() {
        return isInterestsMatching;
    }

    /**
     * Lowercase 'is' after 'set': the name is setisInterestsMatching, while the getter is
     * isInterestsMatching.
     */
    public void setisInterestsMatching(boolean interestsMatching) {
        this.isInterestsMatching = interestsMatching;
    }

    /**
     * Returns null when never set, so a caller choosing a start screen needs its own fallback.
     */
    public String getDefaultNavScreen() {
        return defaultNavScreen;
    }

    public void setDefaultNavScreen(String defaultNavScreen) {
        this.defaultNavScreen = defaultNavScreen;
    }

    public boolean isCanDisplaySessionIcons() {
        return canDisplaySessionIcons;
    }

    public void setCanDisplaySessionIcons(boolean canDisplaySessionIcons) {
        this.canDisplaySessionIcons = canDisplaySessionIcons;
    }

    public boolean isPollingPasscodeEnabled() {
        return isPollingPasscodeEnabled;
    }

    public void setPollingPasscodeEnabled(boolean pollingPasscodeEnabled) {
        this.isPollingPasscodeEnabled = pollingPasscodeEnabled;
    }

    /**
     * Returns the raw combined string; an unset value is null, not an empty string.
     */
    public String getHashTagsForSharing() {
        return hashTagsForSharing;
    }

    public void setHashTagsForSharing(String hashTagsForSharing) {
        this.hashTagsForSharing = hashTagsForSharing;
    }

    public boolean isSubConfEnabled() {
        return isSubConfEnabled;
    }

    public void setIsSubConfEnabled(boolean subConfEnabled) {
        this.isSubConfEnabled = subConfEnabled;
    }

    public boolean isDisplayShoppingGameScannedCount() {
        return displayShoppingGameScannedCount;
    }

    public void setDisplayShoppingGameScannedCount(boolean displayShoppingGameScannedCount) {
        this.displayShoppingGameScannedCount = displayShoppingGameScannedCount;
    }

    public boolean isDisplayShoppingLeaderboard() {
        return displayShoppingLeaderboard;
    }

    public void setDisplayShoppingLeaderboard(boolean displayShoppingLeaderboard) {
        this.displayShoppingLeaderboard = displayShoppingLeaderboard;
    }

    public boolean isDisplaySponsorLogos() {
        return displaySponsorLogos;
    }

    public void setDisplaySponsorLogos(boolean displaySponsorLogos) {
        this.displaySponsorLogos = displaySponsorLogos;
    }

    public boolean isDisplayExhibitorLogos() {
        return displayExhibitorLogos;
    }

    public void setDisplayExhibitorLogos(boolean displayExhibitorLogos) {
        this.displayExhibitorLogos = displayExhibitorLogos;
    }

    public boolean isCanUploadPictures() {
        return canUploadPictures;
    }

    public void setCanUploadPictures(boolean canUploadPictures) {
        this.canUploadPictures = canUploadPictures;
    }

    /**
     * Reports only the flag; whether a limit has been reached is not computed from remainMessages
     * here.
     */
    public boolean isRestrictMsg() {
        return restrictMsg;
    }

    public void setRestrictMsg(boolean restrictMsg) {
        this.restrictMsg = restrictMsg;
    }

    public boolean isRestrictMeeting() {
        return restrictMeeting;
    }

    public void setRestrictMeeting(boolean restrictMeeting) {
        this.restrictMeeting = restrictMeeting;
    }

    /**
     * Returns the stored count as is; this class never decrements it.
     */
    public int getRemainMeetings() {
        return remainMeetings;
    }

    /**
     * Accepts any int, including negatives or values above maxMeetingsAllowed; no clamping is
     * done.
     */
    public void setRemainMeetings(int remainMeetings) {
        this.remainMeetings = remainMeetings;
    }

    public int getRemainMessages() {
        return remainMessages;
    }

    /**
     * No lower bound or link to maxMessagesAllowed; the value is stored exactly.
     */
    public void setRemainMessages(int remainMessages) {
        this.remainMessages = remainMessages;
    }

    public boolean isDisplayAttendeeEmailAddress() {
        return displayAttendeeEmailAddress;
    }

    public void setDisplayAttendeeEmailAddress(boolean displayAttendeeEmailAddress) {
        this.displayAttendeeEmailAddress = displayAttendeeEmailAddress;
    }

    public boolean isDisplayAttendeePhoneNumber() {
        return displayAttendeePhoneNumber;
    }

    public void setDisplayAttendeePhoneNumber(boolean displayAttendeePhoneNumber) {
        this.displayAttendeePhoneNumber = displayAttendeePhoneNumber;
    }

    /**
     * Getter and field share the name isLaunchJams; the setter drops the prefix as setLaunchJams.
     */
    public boolean isLaunchJams() {
        return isLaunchJams;
    }

    public void setLaunchJams(boolean launchJams) {
        this.isLaunchJams = launchJams;
    }

    public String getLeadRetrievalDisabledMessage() {
        return leadRetrievalDisabledMessage;
    }

    public void setLeadRetrievalDisabledMessage(String leadRetrievalDisabledMessage) {
        this.leadRetrievalDisabledMessage = leadRetrievalDisabledMessage;
    }

    public String getGamificationDisabledMessage() {
        return gamificationDisabledMessage;
    }

    public void setGamificationDisabledMessage(String gamificationDisabledMessage) {
        this.gamificationDisabledMessage = gamificationDisabledMessage;
    }

    public boolean isHasSeparateInterestDropdowns() {
        return hasSeparateInterestDropdowns;
    }

    public void setHasSeparateInterestDropdowns(boolean hasSeparateInterestDropdowns) {
        this.hasSeparateInterestDropdowns = hasSeparateInterestDropdowns;
    }

    public boolean isHasSeparateCompanyClassDropdowns() {
        return hasSeparateCompanyClassDropdowns;
    }

    public void setHasSeparateCompanyClassDropdowns(boolean hasSeparateCompanyClassDropdowns) {
        this.hasSeparateCompanyClassDropdowns = hasSeparateCompanyClassDropdowns;
    }

    public boolean isCanPeopleExporttoExcel() {
        return canPeopleExporttoExcel;
    }

    public void setCanPeopleExporttoExcel(boolean canPeopleExporttoExcel) {
        this.canPeopleExporttoExcel = canPeopleExporttoExcel;
    }

    public boolean isCanCompaniesExporttoExcel() {
        return canCompaniesExporttoExcel;
    }

    public void setCanCompaniesExporttoExcel(boolean canCompaniesExporttoExcel) {
        this.canCompaniesExporttoExcel = canCompaniesExporttoExcel;
    }

    /**
     * Null until set; whether the survey was taken is tracked separately in
     * IsAlreadyTakenPostSurvey.
     */
    public String getPostLoginSurveyId() {
        return postLoginSurveyId;
    }

    public void setPostLoginSurveyId(String postLoginSurveyId) {
        this.postLoginSurveyId = postLoginSurveyId;
    }

    public String getDateFormat() {
        return dateFormat;
    }

    public void setDateFormat(String dateFormat) {
        this.dateFormat = dateFormat;
    }

    public String getAttendeeInterestsTitle() {
        return attendeeInterestsTitle;
    }

    public void setAttendeeInterestsTitle(String attendeeInterestsTitle) {
        this.attendeeInterestsTitle = attendeeInterestsTitle;
    }

    /**
     * Same pattern: field isDownloadVcard, setter setDownloadVcard.
     */
    public boolean isDownloadVcard() {
        return isDownloadVcard;
    }

    public void setDownloadVcard(boolean downloadVcard) {
        this.isDownloadVcard = downloadVcard;
    }

    public boolean isHasIntrestCount() {
        return hasIntrestCount;
    }

    public void setHasIntrestCount(boolean hasIntrestCount) {
        this.hasIntrestCount = hasIntrestCount;
    }

    public boolean isHasClassificationCount() {
        return hasClassificationCount;
    }

    public void setHasClassificationCount(boolean hasClassificationCount) {
        this.hasClassificationCount = hasClassificationCount;
    }

    public boolean isHasPersonDataPointsCount() {
        return hasPersonDataPointsCount;
    }

    public void setHasPersonDataPointsCount(boolean hasPersonDataPointsCount) {
        this.hasPersonDataPointsCount = hasPersonDataPointsCount;
    }

    public boolean isHasCompanyDataPointsCount() {
        return hasCompanyDataPointsCount;
    }

    public void setHasCompanyDataPointsCount(boolean hasCompanyDataPointsCount) {
        this.hasCompanyDataPointsCount = hasCompanyDataPointsCount;
    }

    /**
     * Reads the capitalised IsAlreadyTakenPostSurvey field; false until set.
     */
    public boolean isAlreadyTakenPostSurvey() {
        return IsAlreadyTakenPostSurvey;
    }

    public void setAlreadyTakenPostSurvey(boolean IsAlreadyTakenPostSurvey) {
        this.IsAlreadyTakenPostSurvey = IsAlreadyTakenPostSurvey;
    }

    public String getCompanyClassifTitle() {
        return companyClassifTitle;
    }

    public void setCompanyClassifTitle(String companyClassifTitle) {
        this.companyClassifTitle = companyClassifTitle;
    }

    public boolean isDisplayParticipationTypes() {
        return displayParticipationTypes;
    }

    public void setDisplayParticipationTypes(boolean displayParticipationTypes) {
        this.displayParticipationTypes = displayParticipationTypes;
    }

    public boolean isUsersCanEditCompanyProfile() {
        return usersCanEditCompanyProfile;
    }

    public void setUsersCanEditCompanyProfile(boolean usersCanEditCompanyProfile) {
        this.usersCanEditCompanyProfile = usersCanEditCompanyProfile;
    }

    public boolean isDisplayMeetingStartTimeDropdown() {
        return displayMeetingStartTimeDropdown;
    }

    public void setDisplayMeetingStartTimeDropdown(boolean displayMeetingStartTimeDropdown) {
        this.displayMeetingStartTimeDropdown = displayMeetingStartTimeDropdown;
    }

    public boolean isDisplayNoShowOptioninMeetings() {
        return displayNoShowOptioninMeetings;
    }

    public void setDisplayNoShowOptioninMeetings(boolean displayNoShowOptioninMeetings) {
        this.displayNoShowOptioninMeetings = displayNoShowOptioninMeetings;
    }

    /**
     * Returns the stored distance unchanged, 0 when never set.
     */
    public int getDisplayAroundMeDistanceInKM() {
        return displayAroundMeDistanceInKM;
    }

    public void setDisplayAroundMeDistanceInKM(int displayAroundMeDistanceInKM) {
        this.displayAroundMeDistanceInKM = displayAroundMeDistanceInKM;
    }

    public boolean isHasIntrestEditableCount() {
        return hasIntrestEditableCount;
    }

    public void setHasIntrestEditableCount(boolean hasIntrestEditableCount) {
        this.hasIntrestEditableCount = hasIntrestEditableCount;
    }

    /**
     * Returns null until set, even when restrictMeeting is true.
     */
    public String getMeetingRestrictAlert() {
        return meetingRestrictAlert;
    }

    public void setMeetingRestrictAlert(String meetingRestrictAlert) {
        this.meetingRestrictAlert = meetingRestrictAlert;
    }

    /**
     * Message text for the messaging restriction; independent of restrictMsg and remainMessages.
     */
    public String getMsgRestrictAlert() {
        return msgRestrictAlert;
    }

    public void setMsgRestrictAlert(String msgRestrictAlert) {
        this.msgRestrictAlert = msgRestrictAlert;
    }

    public boolean isDisplayCompanies() {
        return displayCompanies;
    }

    public void setDisplayCompanies(boolean displayCompanies) {
        this.displayCompanies = displayCompanies;
    }

    /**
     * Returns the banner-time string unchanged; null until set.
     */
    public String get_homeScreens_sponcer_banner_time() {
        return _homeScreens_sponcer_banner_time;
    }

    /**
     * The parameter lacks the leading underscore, so it does not shadow the field; the value is
     * stored without parsing.
     */
    public void set_homeScreens_sponcer_banner_time(String homeScreens_sponcer_banner_time) {
        this._homeScreens_sponcer_banner_time = homeScreens_sponcer_banner_time;
    }
}
