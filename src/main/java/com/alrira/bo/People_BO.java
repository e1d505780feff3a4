/*
 * Holds one person's record as a plain mutable bean: private fields, each read and written only
 * through a matching public getter and setter, with no validation, conversion or copying in
 * between. Instances share no state and calls may come in any order, since every setter just
 * overwrites its own field. Until set, String fields read as null, int fields as 0 and boolean
 * fields as false, so an unset value cannot be told apart from an explicit 0 or false.
 */
package com.alrira.bo;

public class People_BO {

    private String personId;

    private String companyId;

    private String personName;

    private String photoGuid;

    private String jobTitle;

    private String companyName;

    private String address;

    /**
     * canSendMessage and canSendMeeting are booleans, while allowMessage below is an int and
     * canReceiveMeetingRequest a String; nothing in this class keeps these related values
     * consistent with each other.
     */
    private boolean canSendMessage;

    private boolean canSendMeeting;

    /**
     * The three count fields start with a capital letter, so their setters write RequestedCount =
     * requestedCount without this., the parameter differing only in case; no setter rejects
     * negative counts.
     */
    private int RequestedCount;

    private int ReceivedCount;

    private int ConfirmedCount;

    /**
     * For fields named isX (isMobileUser, isFollow, isLiked, isCheckedIn, isKeyContact,
     * isVirtualUser) the accessors drop the prefix, e.g. isMobileUser() and
     * setMobileUser(boolean), and the setters assign without this. because the parameter name
     * differs from the field.
     */
    private boolean isMobileUser;

    private boolean prospect;

    private boolean isFollow;

    /**
     * SentAlready is kept as a String rather than a boolean, and this class never interprets its
     * text.
     */
    private String SentAlready;

    private int likeCount;

    private boolean isLiked;

    private String profileInterests;

    private String email;

    private String phone;

    /**
     * rating is an unbounded int; any value, including a negative one, is stored as given.
     */
    private int rating;

    private String website;

    private String type;

    private String personalProfile;

    private String meetingRestrictAlert;

    private String messageRestrictAlert;

    /**
     * originalPhoto, photoGuid and photoGUIDText are three independent Strings; setting one leaves
     * the other two untouched.
     */
    private String originalPhoto;

    private String firstName;

    private String photoGUIDText;

    private String status;

    private boolean isCheckedIn;

    /**
     * checkedInDisplayDate and updatedDate are plain Strings, so no date parsing or format check
     * happens here and the getter returns exactly the text that was set.
     */
    private String checkedInDisplayDate;

    private String updatedDate;

    private String badges;

    private int allowMessage;

    private boolean isKeyContact;

    private int specialMeetingCount;

    private boolean isVirtualUser;

    /**
     * APIId and refRegPersonId are opaque Strings with no link to personId enforced here.
     */
    private String APIId;

    private String refRegPersonId;

    private String participationId;

    private String canReceiveMeetingRequest;

    private String canRequestMeetingParticipationSetting;

    public String getParticipationId() {
        return participationId;
    }

    public void setParticipationId(String participationId) {
        this.participationId = participationId;
    }

    public String getCanReceiveMeetingRequest() {
        return canReceiveMeetingRequest;
    }

    public void setCanReceiveMeetingRequest(String canReceiveMeetingRequest) {
        this.canReceiveMeetingRequest = canReceiveMeetingRequest;
    }

    public String getCanRequestMeetingParticipationSetting() {
        return canRequestMeetingParticipationSetting;
    }

    public void setCanRequestMeetingParticipationSetting(String canRequestMeetingParticipationSetting) {
        this.canRequestMeetingParticipationSetting = canRequestMeetingParticipationSetting;
    }

    /**
     * isPatron is an int, not a boolean, so its getter is getIsPatron rather than isPatron; the
     * field itself is declared after these accessors, which Java allows.
     */
    public int getIsPatron() {
        return isPatron;
    }

    public void setIsPatron(int isPatron) {
        this.isPatron = isPatron;
    }

    private  int isPatron;



    public String getPersonId() {
        return personId;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getPersonName() {
        return personName;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public String getPhotoGuid() {
        return photoGuid;
    }

    public void setPhotoGuid(String photoGuid) {
        this.photoGuid = photoGuid;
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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public boolean isCanSendMessage() {
        return canSendMessage;
    }

    public void setCanSendMessage(boolean canSendMessage) {
        this.canSendMessage = canSendMessage;
    }

    public boolean isCanSendMeeting() {
        return canSendMeeting;
    }

    public void setCanSendMeeting(boolean canSendMeeting) {
        this.canSendMeeting = canSendMeeting;
    }

    public int getRequestedCount() {
        return RequestedCount;
    }

    public void setRequestedCount(int requestedCount) {
        RequestedCount = requestedCount;
    }

    public int getReceivedCount() {
        return ReceivedCount;
    }

    public void setReceivedCount(int receivedCount) {
        ReceivedCount = receivedCount;
    }

    public int getConfirmedCount() {
        return ConfirmedCount;
    }

    public void setConfirmedCount(int confirmedCount) {
        ConfirmedCount = confirmedCount;
    }

    public boolean isMobileUser() {
        return isMobileUser;
    }

    public void setMobileUser(boolean mobileUser) {
        isMobileUser = mobileUser;
    }
   /**
    * prospect has no is prefix on the field, yet its getter is still isProspect() and its setter
    * setProspect, so it behaves like the other boolean properties.
    */
   public boolean isProspect() {
        return prospect;
    }

    public void setProspect(boolean prospect) {
        this.prospect = prospect;
    }
    public boolean isFollow() {
        return isFollow;
    }

    public void setFollow(boolean follow) {
        isFollow = follow;
    }

    public String getSentAlready() {
        return SentAlready;
    }

    public void setSentAlready(String sentAlready) {
        SentAlready = sentAlready;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    /**
     * The isLiked flag and likeCount are separate fields; changing the flag does not change the
     * count, so both must be set.
     */
    public boolean isLiked() {
        return isLiked;
    }

    public void setLiked(boolean liked) {
        isLiked = liked;
    }

    public String getProfileInterests() {
        return profileInterests;
    }

    public void setProfileInterests(String profileInterests) {
        this.profileInterests = profileInterests;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhotoGUIDText() {
        return photoGUIDText;
    }

    public void setPhotoGUIDText(String photoGUIDText) {
        this.photoGUIDText = photoGUIDText;
    }

    public int getRating() {
        return rating;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPersonalProfile() {
        return personalProfile;
    }

    public void setPersonalProfile(String personalProfile) {
        this.personalProfile = personalProfile;
    }

    /**
     * The two restrict-alert strings are free text kept apart from the canSendMessage and
     * canSendMeeting flags; setting an alert does not change a flag.
     */
    public String getMessageRestrictAlert() {
        return messageRestrictAlert;
    }

    public void setMessageRestrictAlert(String messageRestrictAlert) {
        this.messageRestrictAlert = messageRestrictAlert;
    }

    public String getMeetingRestrictAlert() {
        return meetingRestrictAlert;
    }

    public void setMeetingRestrictAlert(String meetingRestrictAlert) {
        this.meetingRestrictAlert = meetingRestrictAlert;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getOriginalPhoto() {
        return originalPhoto;
    }

    public void setOriginalPhoto(String originalPhoto) {
        this.originalPhoto = originalPhoto;
    }


    /**
     * setCheckedIn only changes the flag; checkedInDisplayDate is neither filled in nor cleared
     * with it.
     */
    public boolean isCheckedIn() {
        return isCheckedIn;
    }

    public void setCheckedIn(boolean checkedIn) {
        isCheckedIn = checkedIn;
    }

    public String getCheckedInDisplayDate() {
        return checkedInDisplayDate;
    }

    public void setCheckedInDisplayDate(String checkedInDisplayDate) {
        this.checkedInDisplayDate = checkedInDisplayDate;
    }

    public String getUpdatedDate() {
        return updatedDate;
    }

    public void setUpdatedDate(String updatedDate) {
        this.updatedDate = updatedDate;
    }

    public String getBadges() {
        return badges;
    }

    public void setBadges(String badges) {
        this.badges = badges;
    }

    /**
     * getAllowMessage returns the raw int as stored; this class gives no meaning to particular
     * values.
     */
    public int getAllowMessage() {
        return allowMessage;
    }

    public void setAllowMessage(int allowMessage) {
        this.allowMessage = allowMessage;
    }

    public boolean isKeyContact() {
        return isKeyContact;
    }

    public void setKeyContact(boolean keyContact) {
        isKeyContact = keyContact;
    }

    public int getSpecialMeetingCount() {
        return specialMeetingCount;
    }

    public void setSpecialMeetingCount(int specialMeetingCount) {
        this.specialMeetingCount = specialMeetingCount;
    }

    public boolean isVirtualUser() {
        return isVirtualUser;
    }

    public void setVirtualUser(boolean virtualUser) {
        isVirtualUser = virtualUser;
    }

    public String getAPIId() {
        return APIId;
    }

    /**
     * Here the parameter has the same name as the field, so this.APIId is needed; a bare APIId =
     * APIId would leave the field unchanged.
     */
    public void setAPIId(String APIId) {
        this.APIId = APIId;
    }

    public String getRefRegPersonId() {
        return refRegPersonId;
    }

    public void setRefRegPersonId(String refRegPersonId) {
        this.refRegPersonId = refRegPersonId;
    }
}
