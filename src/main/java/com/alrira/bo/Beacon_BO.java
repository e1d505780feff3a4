/*
 * Holds a beacon's type, title, description and image path as strings and exposes getters only; no
 * method in this class assigns them.
 */
package com.alrira.bo;

public class Beacon_BO {

    private String type;
    private String title;
    private String description;
    private String imagePath;

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImagePath() {
        return imagePath;
    }
}
