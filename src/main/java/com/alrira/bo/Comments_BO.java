/*
 * Holds one comment: its id, text and date, plus the author's id, name, company, logo and a photo
 * GUID text. All eight fields are independent mutable strings that are null until set, and every
 * setter stores its argument with no checks or conversions.
 */
package com.alrira.bo;

public class Comments_BO {

    /**
     * personLogo and photoGuidText are separate fields. Setting one never fills the other, so
     * callers must set whichever one they later read.
     */
    private String personLogo;
    private String comment;
    private String companyName;
    private String commentId;
    private String photoGuidText;
    private String personName;
    private String personId;
    /**
     * date is an unparsed String. Ordering comments by it needs parsing first, because string
     * order matches time order only for suitably formatted values.
     */
    private String date;

    public String getPersonLogo() {
        return personLogo;
    }

    public void setPersonLogo(String personLogo) {
        this.personLogo = personLogo;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getPhotoGuidText() {
        return photoGuidText;
    }

    public void setPhotoGuidText(String photoGuidText) {
        this.photoGuidText = photoGuidText;
    }

    public String getPersonName() {
        return personName;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public String getPersonId() {
        return personId;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
