/*
 * Integer event codes; ALERT_ERROR and NO_NETWORK_ERROR tag MyError values the meeting list model
 * posts.
 */
package com.alrira.meetings;

public interface MeetingEvents {

    //Meeting Events
    int SHOW_TOAST = 2;
    int NO_NETWORK_ERROR = 10;
    int ALERT_ERROR = 1;
}
