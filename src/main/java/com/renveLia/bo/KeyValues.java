/*
 * Mutable record that pairs a key with its values string, plus a type, a title and the
 * sub-conference id it belongs to. Each field has a plain getter and setter with no checks.
 */
package com.renveLia.bo;

public class KeyValues {

    /**
     * A single string, not a list, so any splitting into several values is left to the caller.
     */
    private String values;
    private String type;
    private String title;
    private String key;
    private String subConferenceId;

    public String getValues() {
        return values;
    }

    public void setValues(String values) {
        this.values = values;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getSubConferenceId() {
        return subConferenceId;
    }

    public void setSubConferenceId(String subConferenceId) {
        this.subConferenceId = subConferenceId;
    }
}
