package com.renveLia.bo;

public class Feed {

    private String published;
    private String title;
    private String link;
    private String authorName;

    public String getPublished() {
        return published;
    }

    public void setPublished(String published) {
        this.published = published;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }
}
