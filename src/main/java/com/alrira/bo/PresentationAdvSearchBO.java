/*
 * Holds advanced-search filters for presentations; text filters start as empty strings and trackid
 * as 0, so a fresh object reports no search values.
 */
package com.alrira.bo;

public class PresentationAdvSearchBO {
    private String title="";
    private String location="";
    private String keyword="";
    private String speaker="";
    private String moderator="";
    private String date="";
    private int trackid = 0;
    public String getTitle() {
        return title;
    }

    /**
     * Setters accept null, but hasSearchValues calls trim() on every text field, so pass "" rather
     * than null to clear a filter.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getSpeaker() {
        return speaker;
    }

    public void setSpeaker(String speaker) {
        this.speaker = speaker;
    }

    public String getModerator() {
        return moderator;
    }

    public void setModerator(String moderator) {
        this.moderator = moderator;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getTrackid() {
        return trackid;
    }

    public void setTrackid(int trackid) {
        this.trackid = trackid;
    }

    /**
     * True when any text filter holds a non-space character or trackid is above 0; e.g. keyword "
     * " with trackid 0 gives false, trackid 3 alone gives true, and a negative trackid counts as
     * no filter.
     */
    public boolean hasSearchValues() {
        return keyword.trim().length() > 0 || location.trim().length() > 0 || moderator.trim().length() > 0 || speaker.trim().length() > 0 || title.trim().length() > 0 || date.trim().length() > 0 || trackid > 0;
    }
}
