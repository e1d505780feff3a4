/*
 * Carries one company's full profile as a mutable record. It holds phone, fax, email and web
 * contacts, social links, a three-line address, classification data and profile text sections. It
 * also holds booth and map values, giveaway and advertisement settings, a contact person, a button
 * label and URL, a liked flag and a logo image. Each setter stores its argument unchanged and each
 * getter returns it as stored, so string values that look numeric, boolean or date-like are never
 * parsed or checked here. Strings and the Bitmap start as null and the boolean flags as false
 * until their setters run.
 */
package com.alrira.bo;

import android.graphics.Bitmap;

public class CompanyProfile_BO {

    /**
     * phoneNumber, phoneExtention and fax are kept as separate strings. Nothing here joins the
     * number and extension, so any combined form is built by the reader.
     */
    private String phoneNumber;
    private String fax;
    private String emailId;
    private String website;
    /**
     * pkCompanyId is a String, so comparing it with another company id needs equals() rather than
     * ==.
     */
    private String pkCompanyId;
    private String blog;
    private String twitter;
    private String linkedIn;
    private String facebook;
    /**
     * The address is split across three free-text lines plus city, zipcode, state and country, any
     * of which may be null. Nothing here assembles them into one address.
     */
    private String addressLine1;
    private String addressLine2;
    private String addressLine3;
    private String city;
    private String zipcode;
    private String state;
    private String country;
    /**
     * classificationIds, classificationName and companyClassifications are three independent
     * strings. Changing one never updates the others, so a caller that edits one must also set the
     * rest to keep them in agreement.
     */
    private String classificationIds;
    private String companyName;
    private String companyType;
    private String classificationName;
    private String companyClassifications;
    private String phoneExtention;
    /**
     * profile, strategy, highlights and upcomingMilestones are separate text fields, each kept
     * exactly as given.
     */
    private String profile;
    private String strategy;
    private String highlights;
    private String upcomingMilestones;
    /**
     * logoGuid and companyIMage are not linked. Setting the GUID loads no image, and setting the
     * Bitmap leaves the GUID unchanged.
     */
    private String logoGuid;
    private String myspace;
    /**
     * isActive is a String rather than a boolean, so its value is whatever text was passed to
     * setIsActive.
     */
    private String isActive;
    /**
     * Its setter is spelled setfKBoothNumberId, keeping the field's lowercase f after "set".
     * boothNumber is a separate field and is not derived from it.
     */
    private String fKBoothNumberId;
    /**
     * dataPointsInformation and dataPointsDisplay are raw strings. Nothing here splits them into
     * individual data points or derives one from the other.
     */
    private String dataPointsInformation;
    private String dataPointsDisplay;
    private String prospect;
    private String boothNumber;
    private String viewMAP;
    private String keywords;
    /**
     * allowGiveaway and canDisplayGiveaway are separate flags, both false on a new object. Neither
     * is computed from the other or from enterButtonText.
     */
    private boolean allowGiveaway;
    private boolean canDisplayGiveaway;
    private String enterButtonText;
    /**
     * expirationDate is stored unparsed, and no comparison with the current date happens in this
     * class.
     */
    private String expirationDate;
    /**
     * advLogoOnProfilePage starts false and is independent of advertisementLogo, so either can be
     * set without the other.
     */
    private boolean advLogoOnProfilePage;
    private String advertisementLogo;
    private String contactName;
    private String contactEmail;
    private String contactPhoneNumber;
    /**
     * buttonText and buttonURL form their own pair, separate from enterButtonText, and each is
     * stored and returned unchanged.
     */
    private String buttonText;
    private String buttonURL;
    /**
     * liked is false on a new object, so a profile whose liked state was never set reads as not
     * liked.
     */
    private boolean liked;
    /**
     * Holds the Bitmap object itself, and the getter returns that same instance. Recycling it
     * elsewhere invalidates it for every holder of this profile.
     */
    private Bitmap companyIMage;

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getFax() {
        return fax;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public String getEmailId() {
        return emailId;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getPkCompanyId() {
        return pkCompanyId;
    }

    public void setPkCompanyId(String pkCompanyId) {
        this.pkCompanyId = pkCompanyId;
    }

    public String getBlog() {
        return blog;
    }

    public void setBlog(String blog) {
        this.blog = blog;
    }

    public String getTwitter() {
        return twitter;
    }

    public void setTwitter(String twitter) {
        this.twitter = twitter;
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

    public String getZipcode() {
        return zipcode;
    }

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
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

    public String getClassificationIds() {
        return classificationIds;
    }

    public void setClassificationIds(String classificationIds) {
        this.classificationIds = classificationIds;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCompanyType(String companyType) {
        this.companyType = companyType;
    }

    public void setClassificationName(String classificationName) {
        this.classificationName = classificationName;
    }

    public String getCompanyClassifications() {
        return companyClassifications;
    }

    public void setCompanyClassifications(String companyClassifications) {
        this.companyClassifications = companyClassifications;
    }

    public void setPhoneExtention(String phoneExtention) {
        this.phoneExtention = phoneExtention;
    }

    public String getProfile() {
        return profile;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public void setStrategy(String strategy) {
        this.strategy = strategy;
    }

    public void setHighlights(String highlights) {
        this.highlights = highlights;
    }

    public void setUpcomingMilestones(String upcomingMilestones) {
        this.upcomingMilestones = upcomingMilestones;
    }

    public String getLogoGuid() {
        return logoGuid;
    }

    public void setLogoGuid(String logoGuid) {
        this.logoGuid = logoGuid;
    }

    public void setMyspace(String myspace) {
        this.myspace = myspace;
    }

    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }

    public void setfKBoothNumberId(String fKBoothNumberId) {
        this.fKBoothNumberId = fKBoothNumberId;
    }

    public void setDataPointsInformation(String dataPointsInformation) {
        this.dataPointsInformation = dataPointsInformation;
    }

    public String getDataPointsDisplay() {
        return dataPointsDisplay;
    }

    public void setDataPointsDisplay(String dataPointsDisplay) {
        this.dataPointsDisplay = dataPointsDisplay;
    }

    public String getProspect() {
        return prospect;
    }

    public void setProspect(String prospect) {
        this.prospect = prospect;
    }

    public String getBoothNumber() {
        return boothNumber;
    }

    public void setBoothNumber(String boothNumber) {
        this.boothNumber = boothNumber;
    }

    public String getViewMAP() {
        return viewMAP;
    }

    public void setViewMAP(String viewMAP) {
        this.viewMAP = viewMAP;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public boolean isAllowGiveaway() {
        return allowGiveaway;
    }

    public void setAllowGiveaway(boolean allowGiveaway) {
        this.allowGiveaway = allowGiveaway;
    }

    public boolean isCanDisplayGiveaway() {
        return canDisplayGiveaway;
    }

    public void setCanDisplayGiveaway(boolean canDisplayGiveaway) {
        this.canDisplayGiveaway = canDisplayGiveaway;
    }

    public String getEnterButtonText() {
        return enterButtonText;
    }

    public void setEnterButtonText(String enterButtonText) {
        this.enterButtonText = enterButtonText;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    public boolean isAdvLogoOnProfilePage() {
        return advLogoOnProfilePage;
    }

    public void setAdvLogoOnProfilePage(boolean advLogoOnProfilePage) {
        this.advLogoOnProfilePage = advLogoOnProfilePage;
    }

    public String getAdvertisementLogo() {
        return advertisementLogo;
    }

    public void setAdvertisementLogo(String advertisementLogo) {
        this.advertisementLogo = advertisementLogo;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getContactEmail() {
        return contactEmail;
    }

    public void setContactEmail(String contactEmail) {
        this.contactEmail = contactEmail;
    }

    public String getContactPhoneNumber() {
        return contactPhoneNumber;
    }

    public void setContactPhoneNumber(String contactPhoneNumber) {
        this.contactPhoneNumber = contactPhoneNumber;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public String getButtonURL() {
        return buttonURL;
    }

    public void setButtonURL(String buttonURL) {
        this.buttonURL = buttonURL;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public Bitmap getCompanyIMage() {
        return companyIMage;
    }

    public void setCompanyIMage(Bitmap companyIMage) {
        this.companyIMage = companyIMage;
    }

    /**
     * Returns the value last passed to setDataPointsInformation, or null if it was never set.
     */
    public String getDataPointsInformation() {
        return dataPointsInformation;
    }
}
