/*
 * Carries one video and its social data: identity, title, path and thumbnail, YouTube details,
 * poster, dates, counters, like state and links to an agenda item, company and category. It is a
 * plain holder: every value is stored exactly as set, with no parsing, conversion or checks, and
 * fields left unset stay null, false or 0.
 */
package com.alrira.bo;

public class Videos_BO {

    private String videoId;
    private String videoTitle;
    private String videoPath;
    private String thumbnailImage;
    /**
     * date and postedDate are two separate strings; neither is derived from the other here.
     */
    private String date;
    private String description;
    private String youtubeId;
    /**
     * The YouTube flag is a String, not a boolean, so callers test its text; youtubeId is a
     * separate value and nothing here ties the two together.
     */
    private String isYoutubeVideo;
    private String companyName;
    private String personName;
    /**
     * viewsCount is a String while likeCount, commentCount, loginUserCommentsCount and
     * viewersCount are ints, so arithmetic on the view count needs parsing by the caller.
     */
    private String viewsCount;
    /**
     * liked and likeCount are stored independently; changing one does not change the other, so
     * code that toggles a like must update both.
     */
    private boolean liked;
    private int likeCount;
    private int commentCount;
    /**
     * Accessed through getpKStatusID and setpKStatusID, which keep the lower-case p of the field
     * name.
     */
    private int pKStatusID;
    private String personId;
    private String duration;
    private String postedDate;
    private String pKNewsAndEventsId;
    private String agendaTitle;
    private String companyId;
    private String category;
    private int loginUserCommentsCount;
    private int viewersCount;
    /**
     * A free string; this class checks it against no set of allowed values.
     */
    private String type;

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getThumbnailImage() {
        return thumbnailImage;
    }

    public void setThumbnailImage(String thumbnailImage) {
        this.thumbnailImage = thumbnailImage;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getYoutubeId() {
        return youtubeId;
    }

    public void setYoutubeId(String youtubeId) {
        this.youtubeId = youtubeId;
    }

    public String getIsYoutubeVideo() {
        return isYoutubeVideo;
    }

    public void setIsYoutubeVideo(String isYoutubeVideo) {
        this.isYoutubeVideo = isYoutubeVideo;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getPersonName() {
        return personName;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public String getViewsCount() {
        return viewsCount;
    }

    public void setViewsCount(String viewsCount) {
        this.viewsCount = viewsCount;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getpKStatusID() {
        return pKStatusID;
    }

    public void setpKStatusID(int pKStatusID) {
        this.pKStatusID = pKStatusID;
    }

    public String getPersonId() {
        return personId;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getPostedDate() {
        return postedDate;
    }

    public void setPostedDate(String postedDate) {
        this.postedDate = postedDate;
    }

    public void setpKNewsAndEventsId(String pKNewsAndEventsId) {
        this.pKNewsAndEventsId = pKNewsAndEventsId;
    }

    public void setAgendaTitle(String agendaTitle) {
        this.agendaTitle = agendaTitle;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setLoginUserCommentsCount(int loginUserCommentsCount) {
        this.loginUserCommentsCount = loginUserCommentsCount;
    }

    public void setViewersCount(int viewersCount) {
        this.viewersCount = viewersCount;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
