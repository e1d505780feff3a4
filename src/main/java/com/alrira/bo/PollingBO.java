/*
 * Holds one poll entry as twenty-five string fields covering identity, type labels, time zone,
 * dates, flags, counts, related entity values and three links. Every value, flags and counts
 * included, is a string. Nothing here parses, validates or relates one field to another.
 */
package com.alrira.bo;

public class PollingBO {

    private String pollinID;
    private String pollTitle;
    private String conferenceID;
    /**
     * pollingType and pollingTypeDisplay are separate fields; setting the type does not produce
     * its display text.
     */
    private String pollingType;
    private String pollingTypeDisplay;
    /**
     * timeZone and standardName are stored as given, and no date field is adjusted by them.
     */
    private String timeZone;
    private String standardName;
    private String pollingSubTypeDisplay;
    /**
     * fromDate, toDate, startTime and endTime are independent strings, and no check keeps a start
     * before its end.
     */
    private String fromDate;
    private String toDate;
    /**
     * isActive and isPublished are strings, not booleans, so a null, empty or unexpected value is
     * stored as is. Callers that branch on them must compare text.
     */
    private String isActive;
    private String isPublished;
    /**
     * questionsCount, personResponses and responseCount are strings. Arithmetic on them needs
     * parsing, which fails on null or non-numeric text.
     */
    private String questionsCount;
    private String personResponses;
    private String responseCount;
    /**
     * canDisplay is also text, so a caller must compare its content rather than test it as a
     * boolean.
     */
    private String canDisplay;
    /**
     * The four entity fields are set independently of each other and of the poll fields.
     */
    private String entityID;
    private String entityDate;
    private String entitySummary;
    private String entityTitle;
    private String startTime;
    private String endTime;
    /**
     * viewLink, historyLink and resultsLink are plain strings with no URL parsing or checking.
     */
    private String viewLink;
    private String historyLink;
    private String resultsLink;

    public void setPollinID(String pollinID) {
        this.pollinID = pollinID;
    }

    public String getPollTitle() {
        return pollTitle;
    }

    public void setPollTitle(String pollTitle) {
        this.pollTitle = pollTitle;
    }

    public void setConferenceID(String conferenceID) {
        this.conferenceID = conferenceID;
    }

    public void setPollingType(String pollingType) {
        this.pollingType = pollingType;
    }

    public String getPollingTypeDisplay() {
        return pollingTypeDisplay;
    }

    public void setPollingTypeDisplay(String pollingTypeDisplay) {
        this.pollingTypeDisplay = pollingTypeDisplay;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public void setStandardName(String standardName) {
        this.standardName = standardName;
    }

    public void setPollingSubTypeDisplay(String pollingSubTypeDisplay) {
        this.pollingSubTypeDisplay = pollingSubTypeDisplay;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }

    public void setIsPublished(String isPublished) {
        this.isPublished = isPublished;
    }

    public void setQuestionsCount(String questionsCount) {
        this.questionsCount = questionsCount;
    }

    public void setPersonResponses(String personResponses) {
        this.personResponses = personResponses;
    }

    public void setResponseCount(String responseCount) {
        this.responseCount = responseCount;
    }

    public String getCanDisplay() {
        return canDisplay;
    }

    public void setCanDisplay(String canDisplay) {
        this.canDisplay = canDisplay;
    }

    public String getEntityID() {
        return entityID;
    }

    public void setEntityID(String entityID) {
        this.entityID = entityID;
    }

    public void setEntityDate(String entityDate) {
        this.entityDate = entityDate;
    }

    public void setEntitySummary(String entitySummary) {
        this.entitySummary = entitySummary;
    }

    public String getEntityTitle() {
        return entityTitle;
    }

    public void setEntityTitle(String entityTitle) {
        this.entityTitle = entityTitle;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getViewLink() {
        return viewLink;
    }

    public void setViewLink(String viewLink) {
        this.viewLink = viewLink;
    }

    public void setHistoryLink(String historyLink) {
        this.historyLink = historyLink;
    }

    public void setResultsLink(String resultsLink) {
        this.resultsLink = resultsLink;
    }
}
