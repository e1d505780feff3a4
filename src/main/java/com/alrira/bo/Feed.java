package com.alrira.bo;

public class Feed {

    private String title;
    private String published;
    private String link;

    public String getTitle() {
        return title;
    }

    public String getPublished() {
        return published;
    }

    public String getLink() {
        return link;
    }
}
