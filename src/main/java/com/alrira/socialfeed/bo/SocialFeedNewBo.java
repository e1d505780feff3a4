/*
 * One social feed post, used both as the Gson target for the feed response and as a Room row in
 * the "Feeds" table. Gson fills fields by their exact names, except where SerializedName gives
 * another JSON key. Room makes a column from each field, and SocialFeedDao names FKConferenceID,
 * CommentedDate, NoofComments and PKStatusID in its SQL. Renaming any of these fields breaks
 * either JSON parsing or those queries. profileUpdatesList cannot be stored directly, so it is
 * written as JSON text through ProfileUpdatesListDataConverter.
 */
package com.alrira.socialfeed.bo;

import androidx.room.Embedded;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.google.gson.annotations.SerializedName;
import com.alrira.socialfeed.db.ProfileUpdatesListDataConverter;

import java.util.List;

/**
 * Bo to receive social feed new response
 */
@Entity(tableName = "Feeds")
public class SocialFeedNewBo {

    /**
     * Primary key of the Feeds table. Because inserts use REPLACE, a post arriving again with the
     * same id overwrites the cached row instead of adding a duplicate.
     */
    @PrimaryKey()
    private int PKStatusID;

    /**
     * FKConferenceID scopes every DAO read, count and delete. Posts from different conferences
     * share the table but are queried apart.
     */
    private int PKPersonId, FKConferenceID;

    private String Message;

    private String EntityType;

    private int EntityId;

    private String PersonName, CompanyName, Role, PostedDate;

    private String Path, Title, PhotoGuid, ThumbnailImage;

    private int LikesCount, NoofComments;

    /**
     * Kept as text as received rather than as a boolean, so callers must compare the string.
     */
    private String IsLiked;

    /**
     * Public with a false default. Gson builds the object through the no-argument constructor, so
     * a response without this key leaves it false.
     */
    public boolean IsStickyPost = false;

    /**
     * Filled from the JSON key "Date", not "CommentedDate". The DAO sorts feeds by this column as
     * stored text, so the sort is by characters rather than by date value.
     */
    @SerializedName(value = "Date")
    private String CommentedDate;

    public String getCommentedDate() {
        return CommentedDate;
    }

    public void setCommentedDate(String commentedDate) {
        CommentedDate = commentedDate;
    }

    private int MessageCount;

    private int ToPersonId;

    private String ToPersonName;

    private String PhotoGUIDText;

    private int TotalCount;

    /**
     * A list has no column type, so Room stores it through the converter as one JSON string. A
     * null list stays null in the column.
     */
    @SerializedName("PersonProfilePictureUpdateList")
    @TypeConverters(value = ProfileUpdatesListDataConverter.class)
    private List<ProfileUpdateBO> profileUpdatesList;

    @SerializedName(value = "FollowCount")
    private int FollowCount;

    public int getPKStatusID() {
        return PKStatusID;
    }

    public void setPKStatusID(int PKStatusID) {
        this.PKStatusID = PKStatusID;
    }

    public int getPKPersonId() {
        return PKPersonId;
    }

    public void setPKPersonId(int PKPersonId) {
        this.PKPersonId = PKPersonId;
    }

    public int getFKConferenceID() {
        return FKConferenceID;
    }

    public void setFKConferenceID(int FKConferenceID) {
        this.FKConferenceID = FKConferenceID;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public String getEntityType() {
        return EntityType;
    }

    public void setEntityType(String entityType) {
        EntityType = entityType;
    }

    public int getEntityId() {
        return EntityId;
    }

    public void setEntityId(int entityId) {
        EntityId = entityId;
    }

    public int getLikesCount() {
        return LikesCount;
    }

    public void setLikesCount(int likesCount) {
        LikesCount = likesCount;
    }

    public boolean isStickyPost() {
        return IsStickyPost;
    }

    public void setStickyPost(boolean stickyPost) {
        IsStickyPost = stickyPost;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getPath() {
        return Path;
    }

    public void setPath(String path) {
        Path = path;
    }

    public String getThumbnailImage() {
        return ThumbnailImage;
    }

    public void setThumbnailImage(String thumbnailImage) {
        ThumbnailImage = thumbnailImage;
    }

    public String getPhotoGuid() {
        return PhotoGuid;
    }

    public void setPhotoGuid(String photoGuid) {
        PhotoGuid = photoGuid;
    }

    public String getPersonName() {
        return PersonName;
    }

    public void setPersonName(String personName) {
        PersonName = personName;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String companyName) {
        CompanyName = companyName;
    }

    public String getRole() {
        return Role;
    }

    public void setRole(String role) {
        Role = role;
    }

    public String getPostedDate() {
        return PostedDate;
    }

    public void setPostedDate(String postedDate) {
        PostedDate = postedDate;
    }

    /**
     * The DAO's updateCommentCount writes this column directly by PKStatusID. The local comment
     * count can therefore change without the whole post being re-fetched.
     */
    public int getNoofComments() {
        return NoofComments;
    }

    public void setNoofComments(int noofComments) {
        NoofComments = noofComments;
    }

    public String getIsLiked() {
        return IsLiked;
    }

    public void setIsLiked(String isLiked) {
        IsLiked = isLiked;
    }

    public int getMessageCount() {
        return MessageCount;
    }

    public void setMessageCount(int messageCount) {
        MessageCount = messageCount;
    }

    public int getToPersonId() {
        return ToPersonId;
    }

    public void setToPersonId(int toPersonId) {
        ToPersonId = toPersonId;
    }

    public String getToPersonName() {
        return ToPersonName;
    }

    public void setToPersonName(String toPersonName) {
        ToPersonName = toPersonName;
    }

    public String getPhotoGUIDText() {
        return PhotoGUIDText;
    }

    public void setPhotoGUIDText(String photoGUIDText) {
        PhotoGUIDText = photoGUIDText;
    }

    public int getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(int totalCount) {
        TotalCount = totalCount;
    }

    public List<ProfileUpdateBO> getProfileUpdatesList() {
        return profileUpdatesList;
    }

    public void setProfileUpdatesList(List<ProfileUpdateBO> profileUpdatesList) {
        this.profileUpdatesList = profileUpdatesList;
    }

    public int getFollowCount() {
        return FollowCount;
    }

    public void setFollowCount(int followCount) {
        FollowCount = followCount;
    }
}
