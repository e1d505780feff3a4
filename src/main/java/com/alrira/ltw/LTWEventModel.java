/*
 * Holds one process-wide list of events in a static field. setLtwEvents replaces the reference and
 * getLtwEvents returns that same reference, so every caller shares, and can change, the one list.
 */
package com.alrira.ltw;

import java.util.ArrayList;

public class LTWEventModel {

    private static ArrayList<Ltw_EventsBo> mEvents;

    /**
     * The private constructor prevents instances; all access goes through the static methods.
     */
    private LTWEventModel() {

    }

    public static void setLtwEvents(ArrayList<Ltw_EventsBo> mEvents) {
        LTWEventModel.mEvents = mEvents;
    }

    public static ArrayList<Ltw_EventsBo> getLtwEvents() {
        return mEvents;
    }

    /**
     * Returns null, not an empty list, when no events have been set; otherwise it builds a new
     * list of only the featured events, in their original order.
     */
    public static ArrayList<Ltw_EventsBo> getLtwFeatureEvents() {
        ArrayList<Ltw_EventsBo> events = null;
        if (mEvents != null) {
            events = new ArrayList<Ltw_EventsBo>();
            for (Ltw_EventsBo event : mEvents) {
                if (event.featured) {
                    events.add(event);
                }
            }
        }
        return events;
    }

}
