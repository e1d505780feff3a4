/*
 * One callback carrying a result string, two further message strings and four boolean flags.
 */
package com.alrira.listener;

public interface MeetingRequestDoneListener {
    void onComplete(String result, String gamificationMessage, boolean isAcceptorAvailable, boolean areMutualAvailableSlots,
                    boolean isMeetingSpaceAlloted, boolean isMeetingPointUsed, String displayMessage);
}
