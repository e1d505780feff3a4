/*
 * Holds one abstract record for display: its text, numbering, authorship, session times, group and
 * track names, links, and the person attached to it. The String fields are private, start as null
 * and pass through their getters and setters unchanged. The trailing public fields have no
 * accessors and are set directly by callers. No field is derived from another; callers must set
 * each one.
 */
package com.alrira.bo;

public class Abstract_BO {

    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }
    private String id;
    public String getAbstractType() {
        return abstractType;
    }
    public void setAbstractType(String abstractType) {
        this.abstractType = abstractType;
    }
    private String abstractType;

    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    private String title;

    public String getAuthor() {
        return author;
    }
    public void setAuthor(String author) {
        this.author = author;
    }
    private String author;

    public String getAbstractNumber() {
        return abstractNumber;
    }
    public void setAbstractNumber(String abstractNumber) {
        this.abstractNumber = abstractNumber;
    }
    private String abstractNumber;

    public String getPresentationNumber() {
        return presentationNumber;
    }
    public void setPresentationNumber(String presentationNumber) {
        this.presentationNumber = presentationNumber;
    }
    private String presentationNumber;

    public String getPosterBoardNumber() {
        return posterBoardNumber;
    }
    public void setPosterBoardNumber(String posterBoardNumber) {
        this.posterBoardNumber = posterBoardNumber;
    }
    private String posterBoardNumber;

    /**
     * Kept as a String rather than a number, so callers that need arithmetic must parse it
     * themselves.
     */
    public String getAgendaCount() {
        return agendaCount;
    }
    public void setAgendaCount(String agendaCount) {
        this.agendaCount = agendaCount;
    }
    private String agendaCount;

    public String getAbstractText() {
        return abstractText;
    }
    public void setAbstractText(String abstractText) {
        this.abstractText = abstractText;
    }
    private String abstractText;

    /**
     * Stored as whatever text the caller supplies; no date parsing or format check happens here.
     */
    public String getCreationMoment() {
        return creationMoment;
    }
    public void setCreationMoment(String creationMoment) {
        this.creationMoment = creationMoment;
    }
    private String creationMoment;

    public String getKeywords() {
        return keywords;
    }
    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }
    private String keywords;

    /**
     * Start and end times are independent Strings, and nothing here checks that the end comes
     * after the start.
     */
    public String getStartTime() {
        return startTime;
    }
    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
    private String startTime;

    public String getEndTime() {
        return endTime;
    }
    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
    private String endTime;

    public String getCompany() {
        return company;
    }
    public void setCompany(String company) {
        this.company = company;
    }
    private String company;

    public String getGrpName() {
        return grpName;
    }
    public void setGrpName(String grpName) {
        this.grpName = grpName;
    }
    private String grpName;

    public String getTrackName() {
        return trackName;
    }
    public void setTrackName(String trackName) {
        this.trackName = trackName;
    }
    private String trackName;

    public String getAbstractFileURL() {
        return abstractFileURL;
    }
    public void setAbstractFileURL(String abstractFileURL) {
        this.abstractFileURL = abstractFileURL;
    }
    private String abstractFileURL;


    public String getZoomLink() {
        return zoomLink;
    }
    public void setZoomLink(String zoomLink) {
        this.zoomLink = zoomLink;
    }
    private String zoomLink;
    /**
     * Public with no accessor, and 0 until a caller assigns it.
     */
    public int totalCount;


    /**
     * Declared as Integer rather than int, so it stays null until set and can hold "no person"
     * apart from an id of 0.
     */
    public Integer personId;
    /**
     * A primitive boolean, so it reads false until a caller sets it.
     */
    public boolean canReceiveMeeting;
    public String personName;
}
