/*
 * Carries one speaker document as strings: its id, title, file path, pKNewsAndEventsId and agenda
 * title, each filled through a setter with no checks, so a null or empty value is stored as given.
 */
package com.alrira.bo;

public class SpeakerDocuments_BO {

    private String id;
    private String title;
    private String filePath;
    private String pKNewsAndEventsId;
    private String agendaTitle;

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setpKNewsAndEventsId(String pKNewsAndEventsId) {
        this.pKNewsAndEventsId = pKNewsAndEventsId;
    }

    public void setAgendaTitle(String agendaTitle) {
        this.agendaTitle = agendaTitle;
    }
}
