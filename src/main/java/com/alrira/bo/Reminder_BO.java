/*
 * Holds a reminder's id, event id, minutes and method as strings, each written through a setter.
 */
package com.alrira.bo;

public class Reminder_BO {

    private String _id;
    private String event_id;
    /**
     * minutes is a string, so no numeric range is checked.
     */
    private String minutes;
    private String method;

    public void set_id(String id) {
        this._id = id;
    }

    public void setEvent_id(String event_id) {
        this.event_id = event_id;
    }

    public void setMinutes(String minutes) {
        this.minutes = minutes;
    }

    public void setMethod(String method) {
        this.method = method;
    }
}
