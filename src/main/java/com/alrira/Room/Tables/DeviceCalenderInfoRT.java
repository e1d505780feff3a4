package com.alrira.Room.Tables;

/**
 * Row of DEVICECALENDER_TABLE: links a session or meeting (KEY_EVENTID, KEY_EVENTTYPE) to the
 * event id the device calendar gave it (KEY_CALENDARID).
 */
public class DeviceCalenderInfoRT extends BaseTable {
    public int id__=0;
    public String KEY_CALENDARID="";
    public String DEVICECALENDERINFOONE="";
    public String DEVICECALENDERINFOTWO="";
    public String DEVICECALENDERINFOTHREE="";
    public String KEY_EVENTID="";
    public String KEY_CONFERENCEID="";
    public String KEY_EVENTTYPE="";
    public String KEY_CALENDARTYPE="";
}
