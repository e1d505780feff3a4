/*
 * Holds one live comment as nine string fields, filled through setters. None of the values is
 * parsed or checked against another. isQuestion is text rather than a boolean, so callers have to
 * compare its content.
 */
package com.alrira.bo;

public class LiveComment_BO {

    private String id;
    private String personId;
    private String personName;
    /**
     * Because isQuestion is a string, it can be null or empty, and both differ from any true or
     * false text.
     */
    private String isQuestion;
    private String imageUrl;
    private String message;
    private String postedText;
    private String photoGuidText;
    /**
     * postedAt and postedText are set independently; neither is derived from the other.
     */
    private String postedAt;

    public void setId(String id) {
        this.id = id;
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

    public String getIsQuestion() {
        return isQuestion;
    }

    public void setIsQuestion(String isQuestion) {
        this.isQuestion = isQuestion;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPostedText(String postedText) {
        this.postedText = postedText;
    }

    public String getPhotoGuidText() {
        return photoGuidText;
    }

    public void setPhotoGuidText(String photoGuidText) {
        this.photoGuidText = photoGuidText;
    }

    public String getPostedAt() {
        return postedAt;
    }

    public void setPostedAt(String postedAt) {
        this.postedAt = postedAt;
    }
}
