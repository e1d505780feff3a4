/*
 * Plain holder for one comment on an agenda item: who posted it, its text, like and comment
 * counts, and photo references. It is filled and read through get/set pairs with no validation.
 */
package com.alrira.bo;

public class AgendaComment_BO {

    private String id;
    private String personName;
    private String message;
    /**
     * likedCount and commentCount are ints, so they read 0 until set, while every String field
     * reads null.
     */
    private int likedCount;
    /**
     * liked is kept as a String rather than a boolean, and this class does not interpret its
     * value.
     */
    private String liked;
    private String pKCompanyId;
    private int commentCount;
    /**
     * photoGuidText and photoGuid are separate fields with separate accessors, and nothing here
     * keeps them in step.
     */
    private String photoGuidText;
    private String photoGuid;
    private String personId;
    /**
     * postedDate is stored unparsed, so its format is whatever the setter received.
     */
    private String postedDate;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPersonName() {
        return personName;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getLikedCount() {
        return likedCount;
    }

    public void setLikedCount(int likedCount) {
        this.likedCount = likedCount;
    }

    public String getLiked() {
        return liked;
    }

    public void setLiked(String liked) {
        this.liked = liked;
    }

    public String getpKCompanyId() {
        return pKCompanyId;
    }

    public void setpKCompanyId(String pKCompanyId) {
        this.pKCompanyId = pKCompanyId;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public String getPhotoGuidText() {
        return photoGuidText;
    }

    public void setPhotoGuidText(String photoGuidText) {
        this.photoGuidText = photoGuidText;
    }

    public String getPhotoGuid() {
        return photoGuid;
    }

    public void setPhotoGuid(String photoGuid) {
        this.photoGuid = photoGuid;
    }

    public String getPersonId() {
        return personId;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    public String getPostedDate() {
        return postedDate;
    }

    public void setPostedDate(String postedDate) {
        this.postedDate = postedDate;
    }
}
