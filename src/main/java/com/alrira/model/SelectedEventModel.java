/*
 * Holds the currently selected event in static state, along with its conference id as a string,
 * app type, sub-conference id and a load flag. The header and notification models read the
 * conference id from here.
 */
package com.alrira.model;

import com.alrira.db.entities.MyEventsBo;

public class SelectedEventModel {

    private static MyEventsBo event;
    private static String confId = "",appType="";
    private static int subConfId;
    private static boolean callLoadData;

    private SelectedEventModel() {

    }

    /**
     * selEvent must be non-null. The conference id and app type are copied out of it at this
     * moment.
     */
    public static void setSelEvent(MyEventsBo selEvent) {
        event = selEvent;
        setConfId(""+event.confId);
        setAppType(event.appType);
    }

    public static MyEventsBo getSelEvent() {
        return event;
    }

    public static void setConfId(String newConfId) {
        confId = newConfId;
    }

    public static String getConfId() {
        return confId;
    }

    /**
     * "" gives 0 and "42" gives 42. A non-numeric id throws NumberFormatException.
     */
    public static int getIntConfId() {
        int confIdInt = 0;
        if (confId.length() > 0) {
            confIdInt = Integer.parseInt(confId);
        }
        return confIdInt;
    }

    /**
     * Leaves confId and appType as they were, so getConfId still returns the previous conference.
     */
    public static void clearEventValues() {
        event = null;
        subConfId = 0;
    }

    public static String getAppType() {
        return appType;
    }

    public static void setAppType(String newAppType) {
        appType = newAppType;
    }

    public static boolean isCallLoadData() {
        return callLoadData;
    }

    public static void setCallLoadData(boolean callLoadData) {
        SelectedEventModel.callLoadData = callLoadData;
    }

    public static int getSubConfId() {
        return subConfId;
    }

    public static void setSubConfId(int subConfId) {
        SelectedEventModel.subConfId = subConfId;
    }
}
