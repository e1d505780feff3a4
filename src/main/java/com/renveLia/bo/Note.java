/*
 * Record of a note: its text, the person id, creation time, type and name, all strings exposed
 * through getters alone.
 */
package com.renveLia.bo;

public class Note {

    private String note;
    private String personId;
    private String createdAt;
    private String type;
    private String name;

    public String getNote() {
        return note;
    }

    public String getPersonId() {
        return personId;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }
}
