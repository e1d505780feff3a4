/*
 * Carries the data of one challenge as mutable fields: a title and description, two pairs of date
 * strings, question and point values, an active flag, and the challengeTaken, challengeStatus and
 * points values. Every setter stores its argument exactly as given. No date is parsed and no point
 * value is turned into a number, so any formatting, comparison or arithmetic happens in the code
 * that fills or reads the object. String fields start as null, challengeTaken as 0 and active as
 * false until their setters run.
 */
package com.alrira.bo;

public class Challenge_BO {

    private String id;
    private String title;
    /**
     * fromDate and toDate are kept apart from displayFromDate and displayToDate. No setter derives
     * one pair from the other, so each pair must be set on its own or its getters return null.
     */
    private String fromDate;
    private String toDate;
    private String description;
    private boolean active;
    private String questions;
    /**
     * totalPoints and points are strings, so summing or comparing them needs parsing by the
     * caller. A null or non-numeric value would make Integer.parseInt throw NumberFormatException.
     */
    private String totalPoints;
    private String todayDate;
    private String displayFromDate;
    private String displayToDate;
    /**
     * challengeTaken is an int, so an object whose setChallengeTaken was never called reads as 0.
     */
    private int challengeTaken;
    private String challengeStatus;
    private String points;
    private String challengePath;

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFromDate() {
        return fromDate;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public String getToDate() {
        return toDate;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setQuestions(String questions) {
        this.questions = questions;
    }

    public String getTotalPoints() {
        return totalPoints;
    }

    public void setTotalPoints(String totalPoints) {
        this.totalPoints = totalPoints;
    }

    public String getTodayDate() {
        return todayDate;
    }

    public void setTodayDate(String todayDate) {
        this.todayDate = todayDate;
    }

    public String getDisplayFromDate() {
        return displayFromDate;
    }

    public void setDisplayFromDate(String displayFromDate) {
        this.displayFromDate = displayFromDate;
    }

    public String getDisplayToDate() {
        return displayToDate;
    }

    public void setDisplayToDate(String displayToDate) {
        this.displayToDate = displayToDate;
    }

    public int getChallengeTaken() {
        return challengeTaken;
    }

    public void setChallengeTaken(int challengeTaken) {
        this.challengeTaken = challengeTaken;
    }

    public String getChallengeStatus() {
        return challengeStatus;
    }

    public void setChallengeStatus(String challengeStatus) {
        this.challengeStatus = challengeStatus;
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public String getChallengePath() {
        return challengePath;
    }

    public void setChallengePath(String challengePath) {
        this.challengePath = challengePath;
    }
}
