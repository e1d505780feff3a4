/*
 * Record of an agenda type: an id, a colour code, an image URL and a name, all strings exposed
 * through getters alone.
 */
package com.renveLia.bo;

public class AgendaType_BO {

    private String PKNewsAndEventsId;
    private String colorCode;
    private String imageURL;
    private String name;

    public String getPKNewsAndEventsId() {
        return PKNewsAndEventsId;
    }

    public String getColorCode() {
        return colorCode;
    }

    public String getImageURL() {
        return imageURL;
    }

    public String getName() {
        return name;
    }
}
