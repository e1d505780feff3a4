/*
 * Carries one exam listing entry as plain mutable state. Each field is set and read through its
 * own accessor, with no logic, validation or link between fields. All date values are kept as
 * strings, so readers get back whatever format the caller supplied.
 */
package com.alrira.bo;

public class ExamsListBO {

    private int id;
    private String title;
    /**
     * startDate and endDate sit beside separate display variants. Nothing in this class derives
     * one from the other, so each pair must be set on its own.
     */
    private String startDate;
    private String endDate;
    private String displayStartDate;
    private String displayEndDate;
    private String description;
    private String logo;
    private boolean active;
    /**
     * examsTaken, questions and duration are ints that start at 0 until set. No range check
     * rejects negative values.
     */
    private int examsTaken;
    private int questions;
    /**
     * todayDate is just another stored string; nothing here compares it with startDate or endDate.
     */
    private String todayDate;
    /**
     * Starts false until setCandisplayAllQuestions is called, and its getter keeps the field's own
     * casing after the is prefix.
     */
    private boolean candisplayAllQuestions;
    private int duration;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getDisplayStartDate() {
        return displayStartDate;
    }

    public void setDisplayStartDate(String displayStartDate) {
        this.displayStartDate = displayStartDate;
    }

    public String getDisplayEndDate() {
        return displayEndDate;
    }

    public void setDisplayEndDate(String displayEndDate) {
        this.displayEndDate = displayEndDate;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public int getExamsTaken() {
        return examsTaken;
    }

    public void setExamsTaken(int examsTaken) {
        this.examsTaken = examsTaken;
    }

    public int getQuestions() {
        return questions;
    }

    public void setQuestions(int questions) {
        this.questions = questions;
    }

    public String getTodayDate() {
        return todayDate;
    }

    public void setTodayDate(String todayDate) {
        this.todayDate = todayDate;
    }

    public boolean isCandisplayAllQuestions() {
        return candisplayAllQuestions;
    }

    public void setCandisplayAllQuestions(boolean candisplayAllQuestions) {
        this.candisplayAllQuestions = candisplayAllQuestions;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
