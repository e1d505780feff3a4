/*
 * Represents one chat message: the ids and names of sender and recipient, the message text, and
 * its timing as three separate strings. Every field is a String that starts as null and is stored
 * as given, with no validation.
 */
package com.alrira.bo;

public class ChatBO {

    private String fromId;
    private String fromName;
    private String toId;
    private String toName;
    private String message;
    /**
     * time, date and longDate are independent strings. Setting one never updates the others, so
     * code that builds a message must fill each form it later reads.
     */
    private String time;
    private String date;
    private String longDate;

    public String getFromId() {
        return fromId;
    }

    public void setFromId(String fromId) {
        this.fromId = fromId;
    }

    public String getFromName() {
        return fromName;
    }

    public void setFromName(String fromName) {
        this.fromName = fromName;
    }

    public String getToId() {
        return toId;
    }

    public void setToId(String toId) {
        this.toId = toId;
    }

    public String getToName() {
        return toName;
    }

    public void setToName(String toName) {
        this.toName = toName;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getLongDate() {
        return longDate;
    }

    public void setLongDate(String longDate) {
        this.longDate = longDate;
    }

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }
}
