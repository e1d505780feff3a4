/*
 * Describes one member of a group as seven string fields, each with a getter and a setter that
 * pass values through unchanged. Identifiers such as personId and photoId are strings, so
 * comparisons between members must use equals rather than ==.
 */
package com.alrira.bo;

public class GroupMemberBO {

    private String personId;
    private String personName;
    /**
     * photoId and photoGuidText are separate fields; setting one leaves the other unchanged, null
     * by default.
     */
    private String photoId;
    private String companyName;
    /**
     * personStatus is free text, and no set of allowed values is enforced.
     */
    private String personStatus;
    private String jobTitle;
    private String photoGuidText;

    public String getPersonId() {
        return personId;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    public String getPersonName() {
        return personName;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public String getPhotoId() {
        return photoId;
    }

    public void setPhotoId(String photoId) {
        this.photoId = photoId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getPersonStatus() {
        return personStatus;
    }

    public void setPersonStatus(String personStatus) {
        this.personStatus = personStatus;
    }

    public String getJobTitle() {
        return jobTitle;
    }

    public void setJobTitle(String jobTitle) {
        this.jobTitle = jobTitle;
    }

    public String getPhotoGuidText() {
        return photoGuidText;
    }

    public void setPhotoGuidText(String photoGuidText) {
        this.photoGuidText = photoGuidText;
    }
}
