/*
 * Holds a display name, icon URL, keyword and radius for one entry, all stored as strings with no
 * validation.
 */
package com.alrira.bo;

public class AroundMeBO {

    private String displayName;
    private String iconUrl;
    private String keyWord;
    private String radius;

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    /**
     * The URL is kept as text; nothing here fetches or checks it.
     */
    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public void setRadius(String radius) {
        this.radius = radius;
    }
}
