/*
 * Mutable holder of an event id with a file's name and path, filled and read through plain getters
 * and setters that do no checks or defaults.
 */
package com.renveLia.bo;

public class AgendaPresentation_Bo {

    private String eventId;
    private String fileName;
    private String filePath;

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
