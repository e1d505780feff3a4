/*
 * Single callback, onComplete, that receives one MeetingBO object for the implementer.
 */
package com.alrira.listener;

import com.alrira.bo.MeetingBO;

public interface MeetingDetailsAsyncDoneListener {
    void onComplete(MeetingBO meetingBO);
}
