package com.alrira.Room.Tables;

/**
 * Row of EXHIBITORS_TABLE. EXHIBITORSINFOONE holds the full address shown on the list, KEY_ADDRESS
 * the street part only.
 */
public class ExhibitorRT extends BaseTable {
    public int id__=0;
    public String KEY_COMPANYID="";
    public String EXHIBITORSINFOONE="";
    public String EXHIBITORSINFOTWO="";
    public String EXHIBITORSINFOTHREE="";
    public String KEY_COMPANYNAME="";
    public String KEY_ADDRESS="";
    public String KEY_WEBSITEE="";
    public String KEY_BOOTHNO="";
    public String KEY_EMAIL="";
    public String KEY_PHONENO="";
    public String KEY_IMAGEURL="";
    public String KEY_DESC="";
    public String COMPANYCLASSIFICATIONS="";
    public String LINKEDIN="";
    public String FACEBOOK="";
    public String TWITTER="";
    public String BLOG="";
}
