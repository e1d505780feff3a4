/*
 * Holds one notification as mapped by Gson. Each annotated field is bound to the JSON key in its
 * SerializedName. The two public fields carry no annotations. The constructor fills them from the
 * current session, the selected conference and the logged-in user, so an instance always carries
 * those ids.
 */
package com.alrira.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NotificationBo {

    /**
     * A primitive int, so a missing "Id" key leaves 0. The Integer fields below stay null when
     * their key is absent.
     */
    @SerializedName("Id")
    @Expose
    private int id;
    /**
     * With a Gson built to exclude fields lacking Expose, only these annotated fields are read
     * from and written to JSON.
     */
    @SerializedName("EntityId")
    @Expose
    private Integer entityId;
    @SerializedName("SenderId")
    @Expose
    private Integer senderId;
    @SerializedName("ReceiverId")
    @Expose
    private Integer receiverId;
    @SerializedName("NotificationType")
    @Expose
    private String notificationType;
    @SerializedName("Message")
    @Expose
    private String message;
    @SerializedName("PhotoGuid")
    @Expose
    private String photoGuid;
    @SerializedName("Status")
    @Expose
    private String status;
    @SerializedName("AlertType")
    @Expose
    private String alertType;
    /**
     * Kept as the raw string from the server; nothing here converts it to a boolean.
     */
    @SerializedName("IsAlertOrNotification")
    @Expose
    private String isAlertOrNotification;
    @SerializedName("PhotoGUIDText")
    @Expose
    private String photoGUIDText;
    /**
     * The timestamp stays the server's string and is not parsed here.
     */
    @SerializedName("CreationMoment")
    @Expose
    private String creationMoment;
    @SerializedName("TargetType")
    @Expose
    private String targetType;
    /**
     * Both counts are boxed and stay null when the server leaves them out. Callers must check
     * before unboxing.
     */
    @SerializedName("TotalCount")
    @Expose
    private Integer totalCount;
    @SerializedName("RowNum")
    @Expose
    private Integer rowNum;

    /**
     * Not annotated with SerializedName or Expose. Under an expose-only Gson they are neither
     * serialized nor overwritten, so they keep the constructor's values.
     */
    public int ConfId;
    public int userId;

    /**
     * Gson calls a no-arg constructor when one exists, so this runs for deserialized objects too.
     * Login user values must already be set, since getUserIdInt is called on them directly. With
     * no conference selected ConfId becomes 0.
     */
    public NotificationBo() {
        ConfId = SelectedEventModel.getIntConfId();
        userId = UservaluesModel.getLoginUserValues().getUserIdInt();
    }


    /**
     * Returns 0 rather than null when the JSON had no "Id".
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Integer getEntityId() {
        return entityId;
    }

    public void setEntityId(Integer entityId) {
        this.entityId = entityId;
    }

    public Integer getSenderId() {
        return senderId;
    }

    public void setSenderId(Integer senderId) {
        this.senderId = senderId;
    }

    public Integer getReceiverId() {
        return receiverId;
    }

    public void setReceiverId(Integer receiverId) {
        this.receiverId = receiverId;
    }

    public String getNotificationType() {
        return notificationType;
    }

    public void setNotificationType(String notificationType) {
        this.notificationType = notificationType;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getPhotoGuid() {
        return photoGuid;
    }

    public void setPhotoGuid(String photoGuid) {
        this.photoGuid = photoGuid;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAlertType() {
        return alertType;
    }

    public void setAlertType(String alertType) {
        this.alertType = alertType;
    }

    public String getIsAlertOrNotification() {
        return isAlertOrNotification;
    }

    public void setIsAlertOrNotification(String isAlertOrNotification) {
        this.isAlertOrNotification = isAlertOrNotification;
    }

    public String getPhotoGUIDText() {
        return photoGUIDText;
    }

    public void setPhotoGUIDText(String photoGUIDText) {
        this.photoGUIDText = photoGUIDText;
    }

    public String getCreationMoment() {
        return creationMoment;
    }

    public void setCreationMoment(String creationMoment) {
        this.creationMoment = creationMoment;
    }

    public String getTargetType() {
        return targetType;
    }

    public void setTargetType(String targetType) {
        this.targetType = targetType;
    }

    public Integer getRowNum() {
        return rowNum;
    }

    public void setRowNum(Integer rowNum) {
        this.rowNum = rowNum;
    }

    /**
     * May be null; see the note on the field.
     */
    public Integer getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(Integer totalCount) {
        this.totalCount = totalCount;
    }

}
