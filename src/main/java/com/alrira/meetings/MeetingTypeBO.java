/*
 * Holds one meeting status key with its label, built by loadMeetingTypes.
 */
package com.alrira.meetings;

public class MeetingTypeBO {
    public String type;
    public String displayType;
}
