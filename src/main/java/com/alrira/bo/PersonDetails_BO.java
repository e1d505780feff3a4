/*
 * Groups the data for one person's detail view in one holder: a Profile_BO plus separate lists of
 * notes, documents, videos, agenda items, speaker documents, speaker videos, data points and
 * profile matches, and a String of HTML for data points. Getters hand back the stored list object
 * itself and setters keep the reference passed in, so changes made through either side show on the
 * other; every field is null until set.
 */
package com.alrira.bo;

import java.util.ArrayList;

public class PersonDetails_BO {

    private Profile_BO profile_BO;

    private ArrayList<Notes_bo> notes_bos;

    private ArrayList<Documents_BO> documents_bos;

    private ArrayList<Videos_BO> videos_bos;

    private ArrayList<Agenda_BO> agenda_bos;

    private ArrayList<SpeakerDocuments_BO> speakerDocuments_BOs;

    /**
     * speakerVideos_BOs uses the same Videos_BO type as videos_bos but is a separate list, so
     * filling one does not fill the other.
     */
    private ArrayList<Videos_BO> speakerVideos_BOs;

    /**
     * dataPoinsHTML is kept as spelled in its accessors, and nothing here keeps it in step with
     * dataPoint_BOs.
     */
    private String dataPoinsHTML;

    private ArrayList<DataPoint_BO> dataPoint_BOs;

    private ArrayList<Person_Matches_BO> profileMatches_bos;

    public String getDataPoinsHTML() {
        return dataPoinsHTML;
    }

    public void setDataPoinsHTML(String dataPoinsHTML) {
        this.dataPoinsHTML = dataPoinsHTML;
    }

    public Profile_BO getProfile_BO() {
        return profile_BO;
    }

    public void setProfile_BO(Profile_BO profile_BO) {
        this.profile_BO = profile_BO;
    }

    public ArrayList<Notes_bo> getNotes_bos() {
        return notes_bos;
    }

    public void setNotes_bos(ArrayList<Notes_bo> notes_bos) {
        this.notes_bos = notes_bos;
    }

    public ArrayList<Documents_BO> getDocuments_bos() {
        return documents_bos;
    }

    public void setDocuments_bos(ArrayList<Documents_BO> documents_bos) {
        this.documents_bos = documents_bos;
    }

    public ArrayList<Videos_BO> getVideos_bos() {
        return videos_bos;
    }

    public void setVideos_bos(ArrayList<Videos_BO> videos_bos) {
        this.videos_bos = videos_bos;
    }

    public ArrayList<Agenda_BO> getAgenda_bos() {
        return agenda_bos;
    }

    public void setAgenda_bos(ArrayList<Agenda_BO> agenda_bos) {
        this.agenda_bos = agenda_bos;
    }

    public ArrayList<Videos_BO> getSpeakerVideos_BOs() {
        return speakerVideos_BOs;
    }

    public void setSpeakerVideos_BOs(ArrayList<Videos_BO> speakerVideos_BOs) {
        this.speakerVideos_BOs = speakerVideos_BOs;
    }

    public ArrayList<SpeakerDocuments_BO> getSpeakerDocuments_BOs() {
        return speakerDocuments_BOs;
    }

    public void setSpeakerDocuments_BOs(ArrayList<SpeakerDocuments_BO> speakerDocuments_BOs) {
        this.speakerDocuments_BOs = speakerDocuments_BOs;
    }

    public ArrayList<DataPoint_BO> getDataPoint_BOs() {
        return dataPoint_BOs;
    }

    public void setDataPoint_BOs(ArrayList<DataPoint_BO> dataPoint_BOs) {
        this.dataPoint_BOs = dataPoint_BOs;
    }

    /**
     * These accessors start with a lowercase getprofile/setprofile, so they do not follow the
     * usual getProfileMatches_bos bean naming and callers must use this exact spelling.
     */
    public ArrayList<Person_Matches_BO> getprofileMatches_bos() {
        return profileMatches_bos;
    }

    public void setprofileMatches_bos(ArrayList<Person_Matches_BO> matchesBos) {
        this.profileMatches_bos = matchesBos;
    }
}
