/*
 * Holds one group's details as strings plus one boolean and one int, passed in and out through
 * accessors with no logic of its own. Counts and identifiers such as memeberCount, groupID and
 * groupPrivacyId are strings. Any arithmetic or numeric comparison on them needs parsing by the
 * caller, and parsing fails on null or non-numeric text.
 */
package com.alrira.bo;

public class Groups_BO {

    private String ownerID;
    private String groupType;
    private String groupName;
    private String logo;
    private String ownerName;
    private String description;
    /**
     * displyCreatedDate and createdDate are independent fields; setting one does not fill the
     * other.
     */
    private String displyCreatedDate;
    private String memeberCount;
    private String groupID;
    /**
     * status and personStatus are separate free-text strings, and neither is checked against a
     * fixed list.
     */
    private String status;
    private String personStatus;
    /**
     * autoJoin starts false until setAutoJoin is called.
     */
    private boolean autoJoin;
    private String groupPrivacyId;
    private String createdDate;
    /**
     * discussionsCount is an int and starts at 0, unlike memeberCount, which is a string and
     * starts null.
     */
    private int discussionsCount;
    private String editedBy;

    public String getOwnerID() {
        return ownerID;
    }

    public void setOwnerID(String ownerID) {
        this.ownerID = ownerID;
    }

    public String getGroupType() {
        return groupType;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDisplyCreatedDate() {
        return displyCreatedDate;
    }

    public void setDisplyCreatedDate(String displyCreatedDate) {
        this.displyCreatedDate = displyCreatedDate;
    }

    public String getMemeberCount() {
        return memeberCount;
    }

    public void setMemeberCount(String memeberCount) {
        this.memeberCount = memeberCount;
    }

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPersonStatus() {
        return personStatus;
    }

    public void setPersonStatus(String personStatus) {
        this.personStatus = personStatus;
    }

    public boolean isAutoJoin() {
        return autoJoin;
    }

    public void setAutoJoin(boolean autoJoin) {
        this.autoJoin = autoJoin;
    }

    public String getGroupPrivacyId() {
        return groupPrivacyId;
    }

    public void setGroupPrivacyId(String groupPrivacyId) {
        this.groupPrivacyId = groupPrivacyId;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setDiscussionsCount(int discussionsCount) {
        this.discussionsCount = discussionsCount;
    }

    public void setEditedBy(String editedBy) {
        this.editedBy = editedBy;
    }
}
