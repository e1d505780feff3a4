/*
 * Carries the data for one speaker listed against an agenda item as a plain mutable bean: each
 * setter stores its argument unchanged and each getter returns the stored field, with no
 * validation, copying or derived values. Identifiers, names, photo references and the comment
 * count are kept as strings, and rating is the only numeric field.
 */
package com.alrira.bo;

public class AgendaSpeaker_BO {

    private String pKPersonId;
    private String personName;
    private String companyName;
    private String fKNewsAndEventsId;
    private String photoGuid;
    /**
     * A primitive int, so an instance whose rating was never set reads back 0 rather than null,
     * unlike every string field here.
     */
    private int rating;
    private String role;
    private String pKCompanyId;
    private String jobTitle;
    private String type;
    private String commentCount;
    private String photoGuidText;

    /**
     * The accessor keeps the field's lowercase leading letters, so callers must spell it
     * getpKPersonId; the same pattern holds for getpKCompanyId.
     */
    public String getpKPersonId() {
        return pKPersonId;
    }

    public void setpKPersonId(String pKPersonId) {
        this.pKPersonId = pKPersonId;
    }

    public String getPersonName() {
        return personName;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setfKNewsAndEventsId(String fKNewsAndEventsId) {
        this.fKNewsAndEventsId = fKNewsAndEventsId;
    }

    public String getPhotoGuid() {
        return photoGuid;
    }

    public void setPhotoGuid(String photoGuid) {
        this.photoGuid = photoGuid;
    }

    public int getRating() {
        return rating;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getpKCompanyId() {
        return pKCompanyId;
    }

    public void setpKCompanyId(String pKCompanyId) {
        this.pKCompanyId = pKCompanyId;
    }

    public String getJobTitle() {
        return jobTitle;
    }

    public void setJobTitle(String jobTitle) {
        this.jobTitle = jobTitle;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    public String getPhotoGuidText() {
        return photoGuidText;
    }

    public void setPhotoGuidText(String photoGuidText) {
        this.photoGuidText = photoGuidText;
    }
}
