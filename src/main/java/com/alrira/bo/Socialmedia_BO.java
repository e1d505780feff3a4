/*
 * Holds one social media entry of a conference: a key, a value, a type, a display title and an
 * icon link, all reached through plain accessors. The conference id is filled from
 * SelectedEventModel.getIntConfId() when the object is built, so it follows the conference
 * selected at that moment unless setConfId replaces it.
 */
package com.alrira.bo;

import com.alrira.model.SelectedEventModel;

public class Socialmedia_BO {

    private int id;
    /**
     * Read once per instance at construction, so a later change of the selected conference does
     * not reach objects already built.
     */
    private int confId = SelectedEventModel.getIntConfId();
    private String keyName;
    private String value;
    private String type;
    private String displayTitle;
    /**
     * These two public fields have no accessors and are read or written directly.
     */
    public String subConferenceName;
    public boolean isOpenInNewTab;
    private String iconURL;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getConfId() {
        return confId;
    }

    public void setConfId(int confId) {
        this.confId = confId;
    }

    public String getKeyName() {
        return keyName;
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDisplayTitle() {
        return displayTitle;
    }

    public void setDisplayTitle(String displayTitle) {
        this.displayTitle = displayTitle;
    }

    public String getIconURL() {
        return iconURL;
    }

    public void setIconURL(String iconURL) {
        this.iconURL = iconURL;
    }
}
