package com.renveLia.bo;

public class DeviceCalendar_BO {

    private String calendarId;
    private String calendarType;
    private String eventId;
    private String eventType;
    private String conferencId;

    public void setCalendarId(String calendarId) {
        this.calendarId = calendarId;
    }

    public void setCalendarType(String calendarType) {
        this.calendarType = calendarType;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public void setConferencId(String conferencId) {
        this.conferencId = conferencId;
    }
}
