package com.alrira.Room.Tables;

/**
 * Row of MYSCHEDULE_TABLE: one session the user added to the personal schedule. KEY_MY_SESSIONID
 * has a unique index.
 */
public class MyScheduleRT extends BaseTable {
    public int __ID=0;
    public String KEY_MY_SESSIONID="";
}
