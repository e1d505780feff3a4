package com.alrira.dialog;

import com.alrira.BaseActivityForNoMenu;
import com.alrira.bo.MeetingBO;

public class MeetingParticipantsDialog extends BaseActivityForNoMenu {
    public static MeetingBO meetingBO;
}
