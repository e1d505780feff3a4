/*
 * Stores one feed item's title, published value, link and author name as strings, each copied in
 * by a setter without parsing.
 */
package com.alrira.bo;

public class Feed {

    private String title;
    /**
     * published is kept as text, so no date parsing or ordering happens here.
     */
    private String published;
    private String link;
    private String authorName;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPublished() {
        return published;
    }

    public void setPublished(String published) {
        this.published = published;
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
