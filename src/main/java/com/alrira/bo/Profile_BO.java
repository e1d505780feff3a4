/*
 * Holds one person's profile as private fields, each with a getter and setter that store and
 * return the value unchanged. The one exception is getPersonInterestsNew, which turns a stored
 * null into an empty string. Identifiers, contact details, address parts, social links, meeting
 * permissions and request counts are all Strings, so any parsing or validation happens in the code
 * that reads them. Only isLiked, isSpeaker, isKeyContact and isVirtualUser are booleans, and
 * specialMeetingCount is an int.
 */
package com.alrira.bo;

/**
 * With no declared constructor, a new instance starts with every String null, every boolean false
 * and specialMeetingCount at 0. Each value stays that way until its own setter is called.
 */
public class Profile_BO {

    /**
     * prospect is a plain String like most fields here. No format or allowed values are enforced,
     * and the getter returns exactly what was last set, null included.
     */
    private String prospect;


    /**
     * The pk and fk identifiers are Strings, so compare them with equals rather than ==. Convert
     * them explicitly wherever a numeric id is needed.
     */
    private String pkParticipationId;

    private String pkPersonId;

    /**
     * personName is stored independently of firstname and lastname, and nothing here builds it
     * from them. Code that renames a person must update each of the three fields it relies on.
     */
    private String personName;

    private String firstname;

    private String lastname;

    private String fkCompanyId;

    /**
     * personalProfile and jobTitle hold free text as given, with no length limit or trimming.
     */
    private String personalProfile;

    private String jobTitle;

    /**
     * address is separate from addressLine1 to addressLine3, city, state, country and zipCode.
     * Setting one never fills or clears another, so the combined and split forms match only if
     * callers keep them in step.
     */
    private String address;

    /**
     * phone, fax, cellPhone and phoneExtention are independent Strings; no extension is joined to
     * any number here.
     */
    private String phone;

    private String fax;

    private String email;

    /**
     * website and the social links below are stored as given. No URL check, scheme prefix or
     * normalization is applied in this class.
     */
    private String website;

    private String linkedIn;

    private String facebook;

    private String twitter;

    private String blog;

    /**
     * photoGuid and photoGuidText have their own accessors, and neither is derived from the other.
     */
    private String photoGuid;
    private String photoGuidText;
    private String participationName;

    private String cellPhone;

    private String appointmentTrack;

    private String personalInterest;

    private String phoneExtention;

    private String companyName;

    /**
     * The meeting permission values are Strings rather than booleans, so callers decide how their
     * text is read. A null means the value is unset or was set to null.
     */
    private String canSendMeetingRequest;

    private String canReceiveMeetingRequest;
    private String sendMeeting;
    private String sendMessage;

    private String addressLine1;

    private String addressLine2;

    private String addressLine3;

    private String city;

    private String state;

    private String country;

    private String tableName;

    /**
     * keywords is one String; splitting it into separate terms is left to callers.
     */
    private String keywords;

    /**
     * followStatus is a String, not a flag, so it can hold any text rather than just two states.
     */
    private String followStatus;

    /**
     * profileInterests, profileInterestTypes and personDataPoints are kept as single unparsed
     * Strings.
     */
    private String profileInterests;

    private String profileInterestTypes;

    private String personDataPoints;

    private String zipCode;

    /**
     * The three counts are Strings, so a requestedCount of "3" must go through something like
     * Integer.parseInt before arithmetic. parseInt throws NumberFormatException on null or on
     * non-numeric text such as "".
     */
    private String requestedCount;

    private String receivedCount;

    private String confirmedCount;
    /**
     * isLiked, isSpeaker, isKeyContact and isVirtualUser are primitive booleans, so they cannot
     * record unknown. An instance whose flag was never set reports false.
     */
    private boolean isLiked;
    /**
     * personInterests is a separate field from personalInterest and profileInterests. It is
     * reached only through getPersonInterestsNew and setPersonInterestsNew.
     */
    private String personInterests;
    /**
     * Both alert texts are stored as set, with no default message.
     */
    private String messageRestrictAlert, meetingRestrictAlert;
    private   boolean isSpeaker,isKeyContact,isVirtualUser;
    /**
     * specialMeetingCount is the only numeric field. An unset value reads as 0, the same as a real
     * count of zero.
     */
    private int specialMeetingCount;
    /**
     * badges is a single String, and nothing here parses it into parts.
     */
    private String badges;

    public String getFirstname() {
        return firstname;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public String getPkPersonId() {
        return pkPersonId;
    }

    public void setPkPersonId(String pkPersonId) {
        this.pkPersonId = pkPersonId;
    }

    public String getPersonName() {
        return personName;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public String getPersonalProfile() {
        return personalProfile;
    }

    public void setPersonalProfile(String personalProfile) {
        this.personalProfile = personalProfile;
    }

    public String getFkCompanyId() {
        return fkCompanyId;
    }

    public void setFkCompanyId(String fkCompanyId) {
        this.fkCompanyId = fkCompanyId;
    }

    public String getJobTitle() {
        return jobTitle;
    }

    public void setJobTitle(String jobTitle) {
        this.jobTitle = jobTitle;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getFax() {
        return fax;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public String getPhoneExtention() {
        return phoneExtention;
    }

    public void setPhoneExtention(String phoneExtention) {
        this.phoneExtention = phoneExtention;
    }

    public String getLinkedIn() {
        return linkedIn;
    }

    public void setLinkedIn(String linkedIn) {
        this.linkedIn = linkedIn;
    }

    public String getFacebook() {
        return facebook;
    }

    public void setFacebook(String facebook) {
        this.facebook = facebook;
    }

    public String getTwitter() {
        return twitter;
    }

    public void setTwitter(String twitter) {
        this.twitter = twitter;
    }

    public String getBlog() {
        return blog;
    }

    public void setBlog(String blog) {
        this.blog = blog;
    }

    public String getPhotoGuid() {
        return photoGuid;
    }

    public void setPhotoGuid(String photoGuid) {
        this.photoGuid = photoGuid;
    }

    public String getPkParticipationId() {
        return pkParticipationId;
    }

    public void setPkParticipationId(String pkParticipationId) {
        this.pkParticipationId = pkParticipationId;
    }

    public String getParticipationName() {
        return participationName;
    }

    public void setParticipationName(String participationName) {
        this.participationName = participationName;
    }

    public String getCellPhone() {
        return cellPhone;
    }

    public void setCellPhone(String cellPhone) {
        this.cellPhone = cellPhone;
    }

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public String getAppointmentTrack() {
        return appointmentTrack;
    }

    public void setAppointmentTrack(String appointmentTrack) {
        this.appointmentTrack = appointmentTrack;
    }

    public String getPersonalInterest() {
        return personalInterest;
    }

    public void setPersonalInterest(String personalInterest) {
        this.personalInterest = personalInterest;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCanSendMeetingRequest() {
        return canSendMeetingRequest;
    }

    public void setCanSendMeetingRequest(String canSendMeetingRequest) {
        this.canSendMeetingRequest = canSendMeetingRequest;
    }

    public String getCanReceiveMeetingRequest() {
        return canReceiveMeetingRequest;
    }

    public void setCanReceiveMeetingRequest(String canReceiveMeetingRequest) {
        this.canReceiveMeetingRequest = canReceiveMeetingRequest;
    }

    public String getSendMeeting() {
        return sendMeeting;
    }

    public void setSendMeeting(String sendMeeting) {
        this.sendMeeting = sendMeeting;
    }

    public String getSendMessage() {
        return sendMessage;
    }

    public void setSendMessage(String sendMessage) {
        this.sendMessage = sendMessage;
    }

    public String getProspect() {
        return prospect;
    }

    public void setProspect(String prospect) {
        this.prospect = prospect;
    }

    public String getRequestedCount() {
        return requestedCount;
    }

    public void setRequestedCount(String requestedCount) {
        this.requestedCount = requestedCount;
    }

    public String getReceivedCount() {
        return receivedCount;
    }

    public void setReceivedCount(String receivedCount) {
        this.receivedCount = receivedCount;
    }

    public String getConfirmedCount() {
        return confirmedCount;
    }

    public void setConfirmedCount(String confirmedCount) {
        this.confirmedCount = confirmedCount;
    }

    public String getAddressLine1() {
        return addressLine1;
    }

    public void setAddressLine1(String addressLine1) {
        this.addressLine1 = addressLine1;
    }

    public String getAddressLine2() {
        return addressLine2;
    }

    public void setAddressLine2(String addressLine2) {
        this.addressLine2 = addressLine2;
    }

    public String getAddressLine3() {
        return addressLine3;
    }

    public void setAddressLine3(String addressLine3) {
        this.addressLine3 = addressLine3;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getKeywords() {
        return keywords;
    }

    /**
     * The parameter is spelled Keywords with a capital K, so this plain assignment reaches the
     * field without needing this.
     */
    public void setKeywords(String Keywords) {
        keywords = Keywords;
    }

    public String getFollowStatus() {
        return followStatus;
    }

    public void setFollowStatus(String followStatus) {
        this.followStatus = followStatus;
    }

    public String getProfileInterests() {
        return profileInterests;
    }

    public void setProfileInterests(String profileInterests) {
        this.profileInterests = profileInterests;
    }

    public String getProfileInterestTypes() {
        return profileInterestTypes;
    }

    public void setProfileInterestTypes(String profileInterestTypes) {
        this.profileInterestTypes = profileInterestTypes;
    }

    public String getPersonDataPoints() {
        return personDataPoints;
    }

    public void setPersonDataPoints(String personDataPoints) {
        this.personDataPoints = personDataPoints;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    /**
     * The boolean accessors here follow the JavaBeans is/set naming, so the property is liked
     * rather than isLiked.
     */
    public boolean isLiked() {
        return isLiked;
    }

    public void setLiked(boolean liked) {
        isLiked = liked;
    }

    /**
     * This is the only accessor that alters its value: a stored null comes back as "". After
     * setPersonInterestsNew(null) it returns an empty string, so callers can compare or
     * concatenate without a null check.
     */
    public String getPersonInterestsNew() {
        return personInterests==null ? "" : personInterests;
    }

    /**
     * Stores the argument unchanged, including null; the null-to-empty mapping happens only on
     * read.
     */
    public void setPersonInterestsNew(String personInterests) {
        this.personInterests = personInterests;
    }

    public String getPhotoGuidText() {
        return photoGuidText;
    }

    public void setPhotoGuidText(String photoGuidText) {
        this.photoGuidText = photoGuidText;
    }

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

    /**
     * Exposes the property speaker under JavaBeans naming, as isKeyContact and isVirtualUser do
     * below.
     */
    public boolean isSpeaker() {
        return isSpeaker;
    }

    public void setSpeaker(boolean speaker) {
        isSpeaker = speaker;
    }

    public String getBadges() {
        return badges;
    }

    public void setBadges(String badges) {
        this.badges = badges;
    }

    public boolean isKeyContact() {
        return isKeyContact;
    }

    public void setKeyContact(boolean keyContact) {
        isKeyContact = keyContact;
    }

    /**
     * Returns 0 both before any set and after setSpecialMeetingCount(0).
     */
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
}
