/*
 * Holds an announcement's id, title, description and creation time as strings, each set on its own
 * through a setter.
 */
package com.renveLia.bo;

public class Announcement_Bo {

    private String id;
    private String title;
    private String desc;
    private String createdAt;

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }
}
