/*
 * Mutable record of a post: title, posting time, link and description, all strings with plain
 * getters and setters. Values are stored exactly as set, and the time and link are not parsed.
 */
package com.renveLia.bo;

public class Twitt {

    private String title;
    private String postedOn;
    private String link;
    private String desc;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPostedOn() {
        return postedOn;
    }

    public void setPostedOn(String postedOn) {
        this.postedOn = postedOn;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
