package com.alrira.dialog;

import com.alrira.BaseActivityForNoMenu;
import com.alrira.bo.Agenda_BO;

public class SessionCommentsDialog extends BaseActivityForNoMenu {
    public static Agenda_BO agendaBo;
}
