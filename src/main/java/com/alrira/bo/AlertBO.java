/*
 * Holds one alert as a mutable bean: an id, a title, status, description, alert type, value and
 * announce date, each stored and returned unchanged by its setter and getter.
 */
package com.alrira.bo;

public class AlertBO {

    /**
     * The id is a primitive long, so an unset alert reports 0; every other field is a string that
     * stays null until set.
     */
    private long id;
    private String title;
    private String status;
    private String description;
    private String alertType;
    private String value;
    /**
     * Kept as a string with no date parsing, so comparisons on it are textual.
     */
    private String announceDate;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getAlertType() {
        return alertType;
    }

    public void setAlertType(String alertType) {
        this.alertType = alertType;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getAnnounceDate() {
        return announceDate;
    }

    public void setAnnounceDate(String announceDate) {
        this.announceDate = announceDate;
    }
}
