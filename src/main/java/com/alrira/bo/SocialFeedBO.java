/*
 * Holds one social feed item as plain values. These cover who posted it, the message and its
 * dates, and ids and paths for an attached image, document, video, blog, album, poll or PDF. They
 * also cover counters and seven boolean kind flags. Nothing is computed or checked: each setter
 * stores its argument and each getter returns it. The two org.json values are kept by reference,
 * so later changes to those objects show through getMsgDetails and getProfileList.
 */
package com.alrira.bo;

import org.json.JSONArray;
import org.json.JSONObject;

public class SocialFeedBO {
	
	/**
	 * All text fields start as null. The ids, dates and sizes stay text exactly as given, so no
	 * format or date parsing happens here.
	 */
	private String statusId;
	private String personId;
	private String message;
	private String date;
	private String imageId;
	private String docId;
	private String videoId;
	private String blogId;
	private String companyId;
	private String personName;
	private String role;
	private String photoGuid;
	/**
	 * maxDate is a separate value beside date and postedDate; nothing here relates the three.
	 */
	private String maxDate;
	private String firstName,lastName;
	private String companyName;
	private String originalPath;
	private String thumbnailPath;
	private String path;
	private String filesize;
	private String youVideoID;
	private String videoPath;
	private String videoTitle;
	private String thumbnailImage;
	private String duration;
	/**
	 * followcount and liked are strings, unlike messageCount, noofComments and likeCount, so any
	 * arithmetic or comparison on them needs parsing by the caller.
	 */
	private String followcount;
	private String liked;
	private String albumId,albumName;
	private String pdffilename;
	/**
	 * profileList and msgDetails hold org.json objects directly. Each getter hands back the same
	 * object, so edits made through it change this item's data.
	 */
	private JSONArray profileList;
	private String recentComment;
	private String postedDate;
	private String pollPath;
	private JSONObject msgDetails;
	private String websiteURL;
	/**
	 * The three counters start at 0, so an unset count reads the same as a real zero.
	 */
	private int messageCount, noofComments, likeCount;
	private String photoGUIDText;
	/**
	 * isyoutubevideo is a string rather than a boolean, so the caller decides which text means
	 * true.
	 */
	private String isyoutubevideo;
	private String hashTags;

	/**
	 * The seven flags all start false and are independent. Nothing here stops several from being
	 * true at once, or all from being false, so code that picks a layout from them must choose an
	 * order of checks.
	 */
	private boolean isStatusUpdate,isProfilePicUpdate,isBlogUpdate,isDocUpdate,isVideoUpdate,isPhotoUpdate,isSponsor;

	public String getIsyoutubevideo() {
		return isyoutubevideo;
	}

	public void setIsyoutubevideo(String isyoutubevideo) {
		this.isyoutubevideo = isyoutubevideo;
	}

	public String getPhotoGUIDText() {
		return photoGUIDText;
	}

	public void setPhotoGUIDText(String photoGUIDText) {
		this.photoGUIDText = photoGUIDText;
	}

	public JSONObject getMsgDetails() {
		return msgDetails;
	}

	public void setMsgDetails(JSONObject msgDetails) {
		this.msgDetails = msgDetails;
	}

	public String getStatusId() {
		return statusId;
	}

	public void setStatusId(String statusId) {
		this.statusId = statusId;
	}

	public String getPersonId() {
		return personId;
	}

	public void setPersonId(String personId) {
		this.personId = personId;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	/**
	 * Boolean getters keep the is prefix and setters drop it; for example, setStatusUpdate(true)
	 * makes isStatusUpdate() return true.
	 */
	public boolean isStatusUpdate() {
		return isStatusUpdate;
	}

	public void setStatusUpdate(boolean statusUpdate) {
		isStatusUpdate = statusUpdate;
	}

	public boolean isBlogUpdate() {
		return isBlogUpdate;
	}

	public void setBlogUpdate(boolean blogUpdate) {
		isBlogUpdate = blogUpdate;
	}

	public boolean isProfilePicUpdate() {
		return isProfilePicUpdate;
	}

	public void setProfilePicUpdate(boolean profilePicUpdate) {
		isProfilePicUpdate = profilePicUpdate;
	}

	public boolean isDocUpdate() {
		return isDocUpdate;
	}

	public void setDocUpdate(boolean docUpdate) {
		isDocUpdate = docUpdate;
	}

	public boolean isVideoUpdate() {
		return isVideoUpdate;
	}

	public void setVideoUpdate(boolean videoUpdate) {
		isVideoUpdate = videoUpdate;
	}

	public String getDocId() {
		return docId;
	}

	public void setDocId(String docId) {
		this.docId = docId;
	}

	public String getVideoId() {
		return videoId;
	}

	public void setVideoId(String videoId) {
		this.videoId = videoId;
	}

	public String getBlogId() {
		return blogId;
	}

	public void setBlogId(String blogId) {
		this.blogId = blogId;
	}

	public boolean isPhotoUpdate() {
		return isPhotoUpdate;
	}

	public void setPhotoUpdate(boolean photoUpdate) {
		isPhotoUpdate = photoUpdate;
	}

	public String getImageId() {
		return imageId;
	}

	public void setImageId(String imageId) {
		this.imageId = imageId;
	}

	public String getPdffilename() {
		return pdffilename;
	}

	public void setPdffilename(String pdffilename) {
		this.pdffilename = pdffilename;
	}

	/**
	 * path, thumbnailPath and originalPath are three separate fields with no link between them;
	 * setting one leaves the others as they were.
	 */
	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}


	public String getFilesize() {
		return filesize;
	}

	public void setFilesize(String filesize) {
		this.filesize = filesize;
	}


	/**
	 * youVideoID and videoPath are stored apart from videoId, and isyoutubevideo is not derived
	 * from any of them.
	 */
	public String getYouVideoID() {
		return youVideoID;
	}

	public void setYouVideoID(String youVideoID) {
		this.youVideoID = youVideoID;
	}

	public String getVideoPath() {
		return videoPath;
	}

	public void setVideoPath(String videoPath) {
		this.videoPath = videoPath;
	}

	public String getVideoTitle() {
		return videoTitle;
	}

	public void setVideoTitle(String videoTitle) {
		this.videoTitle = videoTitle;
	}

	public String getThumbnailImage() {
		return thumbnailImage;
	}

	public void setThumbnailImage(String thumbnailImage) {
		this.thumbnailImage = thumbnailImage;
	}

	public String getDuration() {
		return duration;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}

	public String getThumbnailPath() {
		return thumbnailPath;
	}

	public void setThumbnailPath(String thumbnailPath) {
		this.thumbnailPath = thumbnailPath;
	}

	public String getOriginalPath() {
		return originalPath;
	}

	public void setOriginalPath(String originalPath) {
		this.originalPath = originalPath;
	}

	public String getFollowcount() {
		return followcount;
	}

	public void setFollowcount(String followcount) {
		this.followcount = followcount;
	}
	public String getMaxDate() {
		return maxDate;
	}

	public void setMaxDate(String maxDate) {
		this.maxDate = maxDate;
	}

	public String getPhotoGuid() {
		return photoGuid;
	}

	public void setPhotoGuid(String photoGuid) {
		this.photoGuid = photoGuid;
	}

	/**
	 * firstName and lastName are kept apart from personName; setting the parts does not rebuild
	 * the full name, and setting the full name does not split it.
	 */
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

	public String getCompanyId() {
		return companyId;
	}

	public void setCompanyId(String companyId) {
		this.companyId = companyId;
	}

	public String getRole() {
		return role;
	}

	public void setRole(String role) {
		this.role = role;
	}

	public String getLiked() {
		return liked;
	}

	public void setLiked(String liked) {
		this.liked = liked;
	}

	public String getHashTags() {
		return hashTags;
	}

	public void setHashTags(String hashTags) {
		this.hashTags = hashTags;
	}

	public String getAlbumId() {
		return albumId;
	}

	public void setAlbumId(String albumId) {
		this.albumId = albumId;
	}

	public String getAlbumName() {
		return albumName;
	}

	public void setAlbumName(String albumName) {
		this.albumName = albumName;
	}
	public String getPostedDate() {
		return postedDate;
	}

	public void setPostedDate(String postedDate) {
		this.postedDate = postedDate;
	}

	public String getRecentComment() {
		return recentComment;
	}

	public void setRecentComment(String recentComment) {
		this.recentComment = recentComment;
	}


	public String getPollPath() {
		return pollPath;
	}

	public void setPollPath(String pollPath) {
		this.pollPath = pollPath;
	}

	/**
	 * Returns the stored array itself, which is null until setProfileList is called.
	 */
	public JSONArray getProfileList() {
		return profileList;
	}

	public void setProfileList(JSONArray profileList) {
		this.profileList = profileList;
	}


	/**
	 * messageCount, noofComments and likeCount accept any int, including negatives; no bounds are
	 * kept.
	 */
	public int getMessageCount() {
		return messageCount;
	}

	public void setMessageCount(int messageCount) {
		this.messageCount = messageCount;
	}

	public boolean isSponsor() {
		return isSponsor;
	}

	public void setSponsor(boolean sponsor) {
		isSponsor = sponsor;
	}

	/**
	 * Stored as given; no URL format is checked.
	 */
	public String getWebsiteURL() {
		return websiteURL;
	}

	public void setWebsiteURL(String websiteURL) {
		this.websiteURL = websiteURL;
	}

	public int getNoofComments() {
		return noofComments;
	}

	public void setNoofComments(int noofComments) {
		this.noofComments = noofComments;
	}

	public int getLikeCount() {
		return likeCount;
	}

	public void setLikeCount(int likeCount) {
		this.likeCount = likeCount;
	}
}
