package com.alrira.dialog;

import android.app.Activity;

import com.alrira.bo.MeetingBO;
import com.alrira.listener.AsyncDoneListener;

public class MeetingActions {
    public MeetingActions(Activity activity, MeetingBO meetingBO, AsyncDoneListener listener) {
    }
    public void acceptMeeting() {
    }
    public void declineMeeting() {
    }
    public void cancelMeeting() {
    }
    public void callrescheduleMeeting() {
    }
}
