/*
 * Tracks one status type string in a static field shared by the whole process, reached through a
 * lazily created single instance. Setting, reading and clearing all act on that one static value,
 * so every caller sees the same type.
 */
package com.alrira.bo;

public class WhatsNewStatusType {

    public static WhatsNewStatusType WhatsNewStatusType;

    public static String STATUS_TYPE = "";

    public static final String TYPE_TEXT = "";
    public static final String TYPE_IMAGE = "image";
    public static final String TYPE_VIDEO = "video";
    public static final String TYPE_DOC = "document";

    public static WhatsNewStatusType getInstance() {
        if (WhatsNewStatusType == null) {
            WhatsNewStatusType = new WhatsNewStatusType();
        }


        return WhatsNewStatusType;
    }

    public void setType(String status_type) {
        this.STATUS_TYPE = status_type;
    }

    public String getStatusType() {
        PresentStatus presntStatus = new PresentStatus();
        presntStatus.getPresntStatusType();

        return STATUS_TYPE;
    }

    public void ClearStatus() {

        STATUS_TYPE = "";

    }
}
