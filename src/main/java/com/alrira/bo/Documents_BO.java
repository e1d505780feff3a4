/*
 * Holds one document entry as private fields with getters and setters: title, date, file name,
 * path and size, owner person and company, status id, passcode, counters for views, likes and
 * comments, and an isLiked flag. No value is computed or validated. Ints start at 0, isLiked at
 * false and strings at null.
 */
package com.alrira.bo;

public class Documents_BO {
    private String Date;
    private String Title;
    /**
     * A string, while likeCount and commentCount are ints, so adding or comparing views needs the
     * caller to parse it first.
     */
    private String ViewsCount;
    private int commentCount;
    private String docCompanyId;
    private String docCompanyName;
    private String docId;
    private String docPersonId;
    private String docPersonName;
    private boolean isLiked;
    private int likeCount;
    private String pdfName;
    private String passcode;
    private String path;
    private int pKStatusID;
    /**
     * Stored as the given text; nothing here converts it to a number.
     */
    private String size;

    public boolean isLiked() {
        return this.isLiked;
    }

    /**
     * The parameter has the same name as the field, so this. is needed to reach the field.
     */
    public void setLiked(boolean isLiked) {
        this.isLiked = isLiked;
    }

    public int getLikeCount() {
        return this.likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public String getPdfName() {
        return this.pdfName;
    }

    public void setPdfName(String pdfName) {
        this.pdfName = pdfName;
    }

    public String getPath() {
        return this.path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getSize() {
        return this.size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getDocPersonName() {
        return this.docPersonName;
    }

    public void setDocPersonName(String docPersonName) {
        this.docPersonName = docPersonName;
    }

    public String getDocCompanyName() {
        return this.docCompanyName;
    }

    public void setDocCompanyName(String docCompanyName) {
        this.docCompanyName = docCompanyName;
    }

    public String getDocPersonId() {
        return this.docPersonId;
    }

    public void setDocPersonId(String docPersonId) {
        this.docPersonId = docPersonId;
    }

    public String getDocCompanyId() {
        return this.docCompanyId;
    }

    public void setDocCompanyId(String docCompanyId) {
        this.docCompanyId = docCompanyId;
    }

    public String getDocId() {
        return this.docId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public String getViewsCount() {
        return this.ViewsCount;
    }

    public void setViewsCount(String viewsCount) {
        this.ViewsCount = viewsCount;
    }

    public String getTitle() {
        return this.Title;
    }

    public void setTitle(String title) {
        this.Title = title;
    }

    public String getDate() {
        return this.Date;
    }

    public void setDate(String date) {
        this.Date = date;
    }

    public int getpKStatusID() {
        return this.pKStatusID;
    }

    /**
     * The accessor names keep the field's lower-case p, so they read getpKStatusID and
     * setpKStatusID rather than getPKStatusID.
     */
    public void setpKStatusID(int pKStatusID) {
        this.pKStatusID = pKStatusID;
    }

    public int getCommentCount() {
        return this.commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public String getPasscode() {
        return this.passcode;
    }

    public void setPasscode(String passcode) {
        this.passcode = passcode;
    }
}
