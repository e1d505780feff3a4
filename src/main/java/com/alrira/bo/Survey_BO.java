/*
 * Holds one survey as shown in a list: its id, title, description, type, date range and display
 * text, whether it was taken, its status and a linked Agenda_BO. Every value is stored exactly as
 * set; no method parses the dates, compares them or derives the status, so the code that fills the
 * object decides what each string means.
 */
package com.alrira.bo;

public class Survey_BO {

    private String id;
    private String title;
    private String fromDate;
    private String toDate;
    private String todayDate;
    private String description;
    private String questions;
    private String type;
    /**
     * A string rather than a boolean, so callers compare its text; this class gives no meaning to
     * any value.
     */
    private String surveyTaken;
    private String displayDate;
    private String status;
    /**
     * Reference to an Agenda_BO; null until setAgendaBo is called.
     */
    private Agenda_BO agendaBo;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    public void setTodayDate(String todayDate) {
        this.todayDate = todayDate;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setQuestions(String questions) {
        this.questions = questions;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSurveyTaken() {
        return surveyTaken;
    }

    public void setSurveyTaken(String surveyTaken) {
        this.surveyTaken = surveyTaken;
    }

    public String getDisplayDate() {
        return displayDate;
    }

    public void setDisplayDate(String displayDate) {
        this.displayDate = displayDate;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Agenda_BO getAgendaBo() {
        return agendaBo;
    }

    public void setAgendaBo(Agenda_BO agendaBo) {
        this.agendaBo = agendaBo;
    }
}
