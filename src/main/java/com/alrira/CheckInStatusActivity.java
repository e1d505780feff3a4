package com.alrira;

import com.alrira.bo.Agenda_BO;

public class CheckInStatusActivity extends BaseActivityForNoMenu {
    public static Agenda_BO agendaBo;
}
