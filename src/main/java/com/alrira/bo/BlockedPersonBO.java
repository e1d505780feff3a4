/*
 * Holds one blocked-person record as plain mutable fields, each with a getter and a setter: two
 * person IDs, the conference, content type, reason, a creation moment, and display details of the
 * blocked person. Nothing is computed or checked. Setters accept null or any string, and getters
 * return the last value stored, or null for a string that was never set.
 */
package com.alrira.bo;

public class BlockedPersonBO {
    private String blockedPersonCompanyName;
    /**
     * Kept separate from personID, and nothing here requires the two to differ, so one record may
     * name the same person on both sides.
     */
    private String blockedPersonID;
    private String blockedPersonJobTitle;
    private String blockedPersonName;
    private String blockedPersonPhotoGUID;
    /**
     * Stored independently of blockedPersonPhotoGUID; setting one never changes or derives the
     * other.
     */
    private String blockedPersonPhotoGUIDText;
    private String conferenceID;
    private String contentType;
    /**
     * Kept as a string with no format check, so ordering or date arithmetic needs parsing by the
     * caller.
     */
    private String creationMoment;
    /**
     * This field has package access, unlike the others, so classes in com.alrira.bo can write it
     * directly without going through setID. It reads 0 when never set.
     */
    long id;
    private String personID;
    private String personName;
    private String reason;

    public long getID() {
        return this.id;
    }

    /**
     * Writes the same field that classes in the package may assign directly, so both routes share
     * one value.
     */
    public void setID(long value) {
        this.id = value;
    }

    public String getPersonID() {
        return this.personID;
    }

    public void setPersonID(String value) {
        this.personID = value;
    }

    public String getConferenceID() {
        return this.conferenceID;
    }

    public void setConferenceID(String value) {
        this.conferenceID = value;
    }

    public String getContentType() {
        return this.contentType;
    }

    public void setContentType(String value) {
        this.contentType = value;
    }

    public String getReason() {
        return this.reason;
    }

    public void setReason(String value) {
        this.reason = value;
    }

    public String getBlockedPersonID() {
        return this.blockedPersonID;
    }

    public void setBlockedPersonID(String value) {
        this.blockedPersonID = value;
    }

    public String getCreationMoment() {
        return this.creationMoment;
    }

    public void setCreationMoment(String value) {
        this.creationMoment = value;
    }

    public String getPersonName() {
        return this.personName;
    }

    public void setPersonName(String value) {
        this.personName = value;
    }

    public String getBlockedPersonName() {
        return this.blockedPersonName;
    }

    public void setBlockedPersonName(String value) {
        this.blockedPersonName = value;
    }

    public String getBlockedPersonPhotoGUID() {
        return this.blockedPersonPhotoGUID;
    }

    public void setBlockedPersonPhotoGUID(String value) {
        this.blockedPersonPhotoGUID = value;
    }

    public String getBlockedPersonJobTitle() {
        return this.blockedPersonJobTitle;
    }

    public void setBlockedPersonJobTitle(String value) {
        this.blockedPersonJobTitle = value;
    }

    public String getBlockedPersonCompanyName() {
        return this.blockedPersonCompanyName;
    }

    public void setBlockedPersonCompanyName(String value) {
        this.blockedPersonCompanyName = value;
    }

    public String getBlockedPersonPhotoGUIDText() {
        return this.blockedPersonPhotoGUIDText;
    }

    public void setBlockedPersonPhotoGUIDText(String value) {
        this.blockedPersonPhotoGUIDText = value;
    }
}
