/*
 * Plain value object with fifteen String fields, each filled through its own setter. Every value
 * is kept as text, including flag-like ones such as isPoll, and nothing is parsed or checked on
 * the way in or out.
 */
package com.alrira.fcm;

import java.io.Serializable;

/**
 * Serializable, so an instance can travel whole as a single Intent or Bundle extra; with no
 * serialVersionUID declared, the JVM derives one from the class shape, so adding or removing
 * fields changes it.
 */
public class Push_alert_BO implements Serializable {

    /**
     * Each field stays null until its setter is called; no defaults are assigned.
     */
    private String videoId;
    private String statusId;
    private String youtubeId;
    private String videoType;
    private String entityId;
    private String entityType;
    private String id;
    private String data;
    private String confId;
    private String alertTitle;
    private String alertValue;
    private String type;
    /**
     * Stored as given; getIsPoll returns the same text, so callers compare strings rather than
     * read a boolean.
     */
    private String isPoll;
    /**
     * Kept as a plain string; nothing here checks that it is a valid URL.
     */
    private String pollURL;
    private String tagetType;

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setStatusId(String statusId) {
        this.statusId = statusId;
    }

    public void setYoutubeId(String youtubeId) {
        this.youtubeId = youtubeId;
    }

    public String getVideoType() {
        return videoType;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public void setEntityType(String entityType) {
        this.entityType = entityType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getConfId() {
        return confId;
    }

    public void setConfId(String confId) {
        this.confId = confId;
    }

    public void setAlertTitle(String alertTitle) {
        this.alertTitle = alertTitle;
    }

    public void setAlertValue(String alertValue) {
        this.alertValue = alertValue;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setIsPoll(String isPoll) {
        this.isPoll = isPoll;
    }

    public void setPollURL(String pollURL) {
        this.pollURL = pollURL;
    }

    public void setTagetType(String tagetType) {
        this.tagetType = tagetType;
    }

    public String getId() {
        return id;
    }

    public String getEntityId() {
        return entityId;
    }

    public String getType() {
        return type;
    }

    public String getTagetType() {
        return tagetType;
    }

    public String getIsPoll() {
        return isPoll;
    }

    public String getPollURL() {
        return pollURL;
    }

    public String getAlertTitle() {
        return alertTitle;
    }
}
