/*
 * Holds the values of one item in plain private fields, each with a getter and a setter, and does
 * no work of its own. Every field is written through its setter, so the object is mutable and
 * nothing is checked: a null or empty text is stored as given. It carries a poster (personId,
 * personName), the text (title, message, time), media references (photo, document, video and
 * youtubeId) and counters (likeCount, commentCount).
 */
package com.alrira.fragments;

public class GrpDiscutionBO {

    /**
     * Starts at 0 until setCommentCount is called, so a value that was never set reads as no
     * comments.
     */
    private int commentCount;
    private String id;
    private String personId;
    private String photoGuid;
    private String photoGuidText;
    private String docName;
    /**
     * videoType and the other media fields are plain text, and nothing here picks which one is
     * shown.
     */
    private String videoType;
    private String thumbImage;
    private String videoPath;
    private String docPath;
    private String youtubeId;
    private String orginalImage;
    private String title;
    private String personName;
    private String message;
    /**
     * An int like commentCount, so it defaults to 0, while the text fields below default to null.
     */
    private int likeCount;
    /**
     * Kept as text rather than a boolean, so callers compare strings and may get null when it was
     * never set.
     */
    private String isLiked;
    /**
     * Stored as received; no parsing or formatting of the time is done here.
     */
    private String time;

    public int getCommentCount() {
        return commentCount;
    }

    /**
     * Takes any int, negative included.
     */
    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPersonId() {
        return personId;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    public String getPhotoGuid() {
        return photoGuid;
    }

    public void setPhotoGuid(String photoGuid) {
        this.photoGuid = photoGuid;
    }

    public String getPhotoGuidText() {
        return photoGuidText;
    }

    public void setPhotoGuidText(String photoGuidText) {
        this.photoGuidText = photoGuidText;
    }

    public String getDocName() {
        return docName;
    }

    public void setDocName(String docName) {
        this.docName = docName;
    }

    public String getVideoType() {
        return videoType;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }

    public String getThumbImage() {
        return thumbImage;
    }

    public void setThumbImage(String thumbImage) {
        this.thumbImage = thumbImage;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getDocPath() {
        return docPath;
    }

    public void setDocPath(String docPath) {
        this.docPath = docPath;
    }

    public String getYoutubeId() {
        return youtubeId;
    }

    /**
     * May be null or empty when the item has no video from that source.
     */
    public void setYoutubeId(String youtubeId) {
        this.youtubeId = youtubeId;
    }

    public String getOrginalImage() {
        return orginalImage;
    }

    public void setOrginalImage(String orginalImage) {
        this.orginalImage = orginalImage;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public String getIsLiked() {
        return isLiked;
    }

    public void setIsLiked(String isLiked) {
        this.isLiked = isLiked;
    }

    public String getTime() {
        return time;
    }

    /**
     * As with the other setters, the value replaces the old one and is not checked.
     */
    public void setTime(String time) {
        this.time = time;
    }
}
