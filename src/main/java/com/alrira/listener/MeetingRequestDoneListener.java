package com.alrira.listener;

public interface MeetingRequestDoneListener {
    void onComplete(String result, String message, boolean isOrganizerMaxReached, boolean isParticipantMaxReached, boolean isOrganizerSlotBusy, boolean isParticipantSlotBusy, String meetingId);
}
