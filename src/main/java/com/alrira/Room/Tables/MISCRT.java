package com.alrira.Room.Tables;

/**
 * Row of MISC_TABLE, a key and value pair. SUBCONFERENCEID is stored in the column MISCINFOONE.
 */
public class MISCRT extends BaseTable {
    public int id__=0;
    public String KEY_MISC_KEY="";
    public String SUBCONFERENCEID="";
    public String MISCINFOTWO="";
    public String MISCINFOTHREE="";
    public String KEY_MISC_TITLE="";
    public String KEY_MISC_VALUE="";
    public String KEY_TYPE="";
}
