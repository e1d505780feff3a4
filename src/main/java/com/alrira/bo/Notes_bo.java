/*
 * Holds one note's text, creation moment, title, type and related strings, each stored and
 * returned unchanged. creationMoment is a string, so ordering notes by it compares text unless the
 * caller parses it first.
 */
package com.alrira.bo;

public class Notes_bo {

    private String noteId;
    private String note;
    private String creationMoment;
    private String title;
    /**
     * type is free text, and no fixed set of values is enforced here.
     */
    private String type;
    private String name;
    private String keywords;
    /**
     * tragetId is a plain string that nothing here checks against type or any other field.
     */
    private String tragetId;

    public String getNoteId() {
        return noteId;
    }

    public void setNoteId(String noteId) {
        this.noteId = noteId;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getCreationMoment() {
        return creationMoment;
    }

    public void setCreationMoment(String creationMoment) {
        this.creationMoment = creationMoment;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public String getTragetId() {
        return tragetId;
    }

    public void setTragetId(String tragetId) {
        this.tragetId = tragetId;
    }
}
