/*
 * Describes one profile setting: an int id, a key name, a value, display text, an int allowEdit
 * and a restriction message type. Values are stored exactly as set, and nothing here consults
 * allowEdit before value changes.
 */
package com.alrira.bo;

public class ProfileSettingsBO {

    private int id;
    private String keyname;
    /**
     * value is a string whatever the setting is, so any typed use needs parsing by the caller.
     */
    private String value;
    private String displayName;
    private String displayMessage;
    /**
     * allowEdit is an int rather than a boolean and starts at 0; the setter accepts any int.
     */
    private int allowEdit;
    private String restrictMessageType;

    public void setId(int id) {
        this.id = id;
    }

    public String getKeyname() {
        return keyname;
    }

    public void setKeyname(String keyname) {
        this.keyname = keyname;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayMessage() {
        return displayMessage;
    }

    public void setDisplayMessage(String displayMessage) {
        this.displayMessage = displayMessage;
    }

    public void setAllowEdit(int allowEdit) {
        this.allowEdit = allowEdit;
    }

    public String getRestrictMessageType() {
        return restrictMessageType;
    }

    public void setRestrictMessageType(String restrictMessageType) {
        this.restrictMessageType = restrictMessageType;
    }
}
