/*
 * Maps one presentation or document row from JSON with Gson: each data field has @SerializedName
 * for its JSON key and @Expose, so it is included when Gson is set to honour @Expose. ConfId
 * carries neither annotation and is filled from SelectedEventModel.getIntConfId() when the object
 * is built. getFileSizeStr is the only accessor that derives a value; all others read or write
 * their field directly.
 */
package com.alrira.bo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.alrira.model.SelectedEventModel;
import com.alrira.utils.Utils;

public class Presentation_BO {


    @SerializedName("Id")
    @Expose
    public int id;

    /**
     * An Integer rather than int, so it stays null when the JSON lacks the key, whereas id falls
     * back to 0.
     */
    @SerializedName("PKNewsAndEventsId")
    @Expose
    private Integer pKNewsAndEventsId;



    /**
     * rnk is an int but its accessors use Integer: getRnk boxes the value, and setRnk(null) throws
     * NullPointerException when unboxing into the field; isDocumentLike, likesCount, refId and
     * viewsCount follow the same pattern.
     */
    @SerializedName("rnk")
    @Expose
    private int rnk;

    @SerializedName("Title")
    @Expose
    private String title;

    @SerializedName("FileName")
    @Expose
    private String fileName;
    @SerializedName("FilePath")
    @Expose
    private String filePath;
    @SerializedName("Atype")
    @Expose
    private String atype;
    /**
     * newsDate, sT, eT, sessionDate and sessionTime stay as the Strings received; no parsing or
     * time-zone handling takes place here.
     */
    @SerializedName("NewsDate")
    @Expose
    private String newsDate;
    @SerializedName("ST")
    @Expose
    private String sT;
    @SerializedName("ET")
    @Expose
    private String eT;
    @SerializedName("SessionDate")
    @Expose
    private String sessionDate;
    @SerializedName("SessionTime")
    @Expose
    private String sessionTime;
    @SerializedName("PresentationType")
    @Expose
    private String presentationType;
    @SerializedName("Speakers")
    @Expose
    private String speakers;
    @SerializedName("Moderators")
    @Expose
    private String moderators;
    @SerializedName("IsDocumentLike")
    @Expose
    private int isDocumentLike;
    @SerializedName("LikesCount")
    @Expose
    private int likesCount;

    @SerializedName("RefId")
    @Expose
    private int refId;
    @SerializedName("ViewsCount")
    @Expose
    private int viewsCount;
    /**
     * fileSize is a raw int; getFileSizeStr passes it to Utils.getFileSize for display text and
     * leaves the stored number unchanged.
     */
    @SerializedName("FileSize")
    @Expose
    private int fileSize;
    @SerializedName("CategoryName")
    @Expose
    private String categoryName;
    /**
     * noteId and note are read independently, so either may be null without the other.
     */
    @SerializedName("NoteId")
    @Expose
    private Integer noteId;
    @SerializedName("Note")
    @Expose
    private String note;
    /**
     * presentationDisplayOrder is an Integer and may be null, so any sorting on it has to allow
     * for that.
     */
    @SerializedName("PresentationDisplayOrder")
    @Expose
    private Integer presentationDisplayOrder;


    /**
     * displaySessionDate is a separate String from sessionDate; nothing here derives one from the
     * other.
     */
    @SerializedName("DisplaySessionDate")
    @Expose
    private String displaySessionDate;

    public int ConfId= SelectedEventModel.getIntConfId();


    /**
     * passcode is stored and returned as plain text with no checking in this class.
     */
    @SerializedName("Passcode")
    @Expose
    private String passcode;

    public Integer getRnk() {
        return rnk;
    }

    public void setRnk(Integer rnk) {
        this.rnk = rnk;
    }


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Integer getPKNewsAndEventsId() {
        return pKNewsAndEventsId;
    }

    public void setPKNewsAndEventsId(Integer pKNewsAndEventsId) {
        this.pKNewsAndEventsId = pKNewsAndEventsId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getAtype() {
        return atype;
    }

    public void setAtype(String atype) {
        this.atype = atype;
    }

    public String getNewsDate() {
        return newsDate;
    }

    public void setNewsDate(String newsDate) {
        this.newsDate = newsDate;
    }

    public String getST() {
        return sT;
    }

    public void setST(String sT) {
        this.sT = sT;
    }

    public String getET() {
        return eT;
    }

    public void setET(String eT) {
        this.eT = eT;
    }

    public String getSessionDate() {
        return sessionDate;
    }

    public void setSessionDate(String sessionDate) {
        this.sessionDate = sessionDate;
    }

    public String getSessionTime() {
        return sessionTime;
    }

    public void setSessionTime(String sessionTime) {
        this.sessionTime = sessionTime;
    }

    public String getPresentationType() {
        return presentationType;
    }

    public void setPresentationType(String presentationType) {
        this.presentationType = presentationType;
    }

    public String getSpeakers() {
        return speakers;
    }

    public void setSpeakers(String speakers) {
        this.speakers = speakers;
    }

    public String getModerators() {
        return moderators;
    }

    public void setModerators(String moderators) {
        this.moderators = moderators;
    }

    public Integer getIsDocumentLike() {
        return isDocumentLike;
    }

    /**
     * A null argument throws NullPointerException here because the Integer is unboxed into the int
     * field; setLikesCount, setRefId and setViewsCount behave the same.
     */
    public void setIsDocumentLike(Integer isDocumentLike) {
        this.isDocumentLike = isDocumentLike;
    }

    public Integer getLikesCount() {
        return likesCount;
    }

    public void setLikesCount(Integer likesCount) {
        this.likesCount = likesCount;
    }

    public Integer getRefId() {
        return refId;
    }

    public void setRefId(Integer refId) {
        this.refId = refId;
    }

    public int getFileSize() {
        return fileSize;
    }
    /**
     * Formats on each call from the current fileSize, so it reflects the latest setFileSize
     * without caching.
     */
    public String getFileSizeStr() {
        return Utils.getFileSize(fileSize);
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    public Integer getViewsCount() {
        return viewsCount;
    }

    public void setViewsCount(Integer viewsCount) {
        this.viewsCount = viewsCount;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public Integer getNoteId() {
        return noteId;
    }

    public void setNoteId(Integer noteId) {
        this.noteId = noteId;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public Integer getPresentationDisplayOrder() {
        return presentationDisplayOrder;
    }

    public void setPresentationDisplayOrder(Integer presentationDisplayOrder) {
        this.presentationDisplayOrder = presentationDisplayOrder;
    }

    public String getDisplaySessionDate() {
        return displaySessionDate;
    }

    public void setDisplaySessionDate(String displaySessionDate) {
        this.displaySessionDate = displaySessionDate;
    }

    public String getPasscode() {
        return passcode;
    }

    public void setPasscode(String passcode) {
        this.passcode = passcode;
    }
}
