/*
 * Agenda session record, set field by field: an id, location, start and end time, summary, two
 * dates, title, sponsors, track name, image and colour, a link flag and a time, all as strings.
 * Only the start and end times can be read back through getters.
 */
package com.renveLia.bo;

public class Session {

    private String pkNewsAndEventsId;
    private String location;
    private String startTime;
    private String endTime;
    private String summary;
    private String newsDate;
    private String title;
    /**
     * Both newsDate and date are kept, and each setter stores its value as given, with no parsing
     * and no link between them.
     */
    private String date;
    private String agendaSponsors;
    private String trackName;
    private String trackImage;
    private String colorCode;
    /**
     * The link flag is a string, not a boolean, so it holds whatever text the caller sets.
     */
    private String isLink;
    /**
     * Time is stored apart from startTime and endTime, and nothing here derives it from them.
     */
    private String time;

    public void setPkNewsAndEventsId(String pkNewsAndEventsId) {
        this.pkNewsAndEventsId = pkNewsAndEventsId;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setNewsDate(String newsDate) {
        this.newsDate = newsDate;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setAgendaSponsors(String agendaSponsors) {
        this.agendaSponsors = agendaSponsors;
    }

    public void setTrackName(String trackName) {
        this.trackName = trackName;
    }

    public void setTrackImage(String trackImage) {
        this.trackImage = trackImage;
    }

    public void setColorCode(String colorCode) {
        this.colorCode = colorCode;
    }

    public void setIsLink(String isLink) {
        this.isLink = isLink;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
