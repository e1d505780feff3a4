/*
 * Holds one business card as a mutable bean: card ids, the owning person and conference, contact
 * details, social profile values, timestamps, labels, a QR code URL and photo data, all as
 * strings. Setters store their argument unchanged and getters return it, with no validation,
 * formatting or derived values, so a card's fields can be filled in any order.
 */
package com.alrira.bo;

public class Businesscard_BO {

    /**
     * The card's own id is kept alongside receivedCardId and receiverId; the class never compares
     * or links these, so each must be set explicitly.
     */
    private String businessCardId;
    private String personId;
    private String conferenceId;
    private String cardTitle;
    /**
     * photo and photoText are independent strings; setting one leaves the other unchanged.
     */
    private String photo;
    private String notes;
    private String receivedCardId;
    private String receiverId;
    /**
     * First and last names are stored apart and no combined name is built here, so display code
     * must join them itself.
     */
    private String firstName;
    private String lastName;
    private String jobTitle;
    private String companyName;
    private String address;
    /**
     * Both emails are free text with no format check; secondaryEmail may stay null while
     * primaryEmail is set.
     */
    private String primaryEmail;
    private String secondaryEmail;
    /**
     * Phone numbers are strings, so leading zeros, plus signs and spaces are kept exactly as
     * entered.
     */
    private String officePhone;
    private String mobilePhone;
    private String website;
    /**
     * Social profile values are stored verbatim; whether they hold handles or full URLs is decided
     * by whoever sets them.
     */
    private String linkedIn;
    private String facebook;
    private String twitter;
    /**
     * Timestamps are plain strings with no parsing, so ordering by them depends on their text
     * format.
     */
    private String creationMoment;
    private String revisionMoment;
    private String lables;
    /**
     * The QR code location is only stored; this class does not generate or fetch the code.
     */
    private String qrCodeUrl;
    private String photoText;
    private String COUNT;

    /**
     * Returns null for a card built with new until setBusinessCardId runs; no id is generated
     * here.
     */
    public String getBusinessCardId() {
        return businessCardId;
    }

    public void setBusinessCardId(String businessCardId) {
        this.businessCardId = businessCardId;
    }

    public String getPersonId() {
        return personId;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    public void setConferenceId(String conferenceId) {
        this.conferenceId = conferenceId;
    }

    public String getCardTitle() {
        return cardTitle;
    }

    public void setCardTitle(String cardTitle) {
        this.cardTitle = cardTitle;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getReceivedCardId() {
        return receivedCardId;
    }

    public void setReceivedCardId(String receivedCardId) {
        this.receivedCardId = receivedCardId;
    }

    public String getReceiverId() {
        return receiverId;
    }

    public void setReceiverId(String receiverId) {
        this.receiverId = receiverId;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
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

    public String getPrimaryEmail() {
        return primaryEmail;
    }

    public void setPrimaryEmail(String primaryEmail) {
        this.primaryEmail = primaryEmail;
    }

    public String getSecondaryEmail() {
        return secondaryEmail;
    }

    public void setSecondaryEmail(String secondaryEmail) {
        this.secondaryEmail = secondaryEmail;
    }

    public String getOfficePhone() {
        return officePhone;
    }

    public void setOfficePhone(String officePhone) {
        this.officePhone = officePhone;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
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

    public void setCreationMoment(String creationMoment) {
        this.creationMoment = creationMoment;
    }

    public void setRevisionMoment(String revisionMoment) {
        this.revisionMoment = revisionMoment;
    }

    public void setLables(String lables) {
        this.lables = lables;
    }

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }

    public void setQrCodeUrl(String qrCodeUrl) {
        this.qrCodeUrl = qrCodeUrl;
    }

    public String getPhotoText() {
        return photoText;
    }

    public void setPhotoText(String photoText) {
        this.photoText = photoText;
    }

    public void setCOUNT(String COUNT) {
        this.COUNT = COUNT;
    }
}
