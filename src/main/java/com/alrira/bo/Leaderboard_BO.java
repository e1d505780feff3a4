/*
 * Stores one leaderboard row as eleven string fields, each written by a setter. Points and rank
 * are strings, so sorting rows by them as text gives lexical order, for example "10" before "9".
 * Callers that want numeric order must parse them first.
 */
package com.alrira.bo;

public class Leaderboard_BO {

    /**
     * personid is a string identifier, so equality checks between rows need equals.
     */
    private String personid;
    private String personName;
    private String companyName;
    private String email;
    private String jobTitle;
    private String participationTypeName;
    /**
     * pkParticipationId and participationTypeName are set without any check against each other.
     */
    private String pkParticipationId;
    private String points;
    private String rank;
    /**
     * photoGUID and photoguidText are distinct fields with their own accessors; setting one does
     * not touch the other.
     */
    private String photoGUID;
    private String photoguidText;

    public String getPersonid() {
        return personid;
    }

    public void setPersonid(String personid) {
        this.personid = personid;
    }

    public String getPersonName() {
        return personName;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getJobTitle() {
        return jobTitle;
    }

    public void setJobTitle(String jobTitle) {
        this.jobTitle = jobTitle;
    }

    public void setParticipationTypeName(String participationTypeName) {
        this.participationTypeName = participationTypeName;
    }

    public void setPkParticipationId(String pkParticipationId) {
        this.pkParticipationId = pkParticipationId;
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getPhotoGUID() {
        return photoGUID;
    }

    public void setPhotoGUID(String photoGUID) {
        this.photoGUID = photoGUID;
    }

    public String getPhotoguidText() {
        return photoguidText;
    }

    public void setPhotoguidText(String photoguidText) {
        this.photoguidText = photoguidText;
    }
}
