/*
 * Holds one announcement record with an int id and seven String fields, each String tagged with
 * @SerializedName matching its name and starting as an empty string. Getter and setter pairs cover
 * the String fields only and neither check nor convert values; KEY_CREATED_AT, for instance, stays
 * a raw string and is not parsed as a date here.
 */
package com.alrira.Room.Tables;

import com.google.gson.annotations.SerializedName;

public class AnouncementRT extends BaseTable {

    public int id__=0;
    @SerializedName("KEY_ANNOUNCEMENT_ID")
    public String KEY_ANNOUNCEMENT_ID="";
    @SerializedName("ANOUNCEMENTSINFOONE")
    public String ANOUNCEMENTSINFOONE="";
    @SerializedName("ANOUNCEMENTSINFOTWO")
    public String ANOUNCEMENTSINFOTWO="";
    @SerializedName("ANOUNCEMENTSINFOTHREE")
    public String ANOUNCEMENTSINFOTHREE="";
    @SerializedName("KEY_TITLE")
    public String KEY_TITLE="";
    @SerializedName("KEY_DESC")
    public String KEY_DESC="";
    @SerializedName("KEY_CREATED_AT")
    public String KEY_CREATED_AT="";


    public String getKEY_ANNOUNCEMENT_ID() {
        return KEY_ANNOUNCEMENT_ID;
    }

    public void setKEY_ANNOUNCEMENT_ID(String KEY_ANNOUNCEMENT_ID) {
        this.KEY_ANNOUNCEMENT_ID = KEY_ANNOUNCEMENT_ID;
    }

    public String getANOUNCEMENTSINFOONE() {
        return ANOUNCEMENTSINFOONE;
    }

    public void setANOUNCEMENTSINFOONE(String ANOUNCEMENTSINFOONE) {
        this.ANOUNCEMENTSINFOONE = ANOUNCEMENTSINFOONE;
    }

    public String getANOUNCEMENTSINFOTWO() {
        return ANOUNCEMENTSINFOTWO;
    }

    public void setANOUNCEMENTSINFOTWO(String ANOUNCEMENTSINFOTWO) {
        this.ANOUNCEMENTSINFOTWO = ANOUNCEMENTSINFOTWO;
    }

    public String getANOUNCEMENTSINFOTHREE() {
        return ANOUNCEMENTSINFOTHREE;
    }

    public void setANOUNCEMENTSINFOTHREE(String ANOUNCEMENTSINFOTHREE) {
        this.ANOUNCEMENTSINFOTHREE = ANOUNCEMENTSINFOTHREE;
    }

    public String getKEY_TITLE() {
        return KEY_TITLE;
    }

    public void setKEY_TITLE(String KEY_TITLE) {
        this.KEY_TITLE = KEY_TITLE;
    }

    public String getKEY_DESC() {
        return KEY_DESC;
    }

    public void setKEY_DESC(String KEY_DESC) {
        this.KEY_DESC = KEY_DESC;
    }

    /**
     * Returns the stored text as given; any date parsing or ordering by it must happen in the
     * caller.
     */
    public String getKEY_CREATED_AT() {
        return KEY_CREATED_AT;
    }

    public void setKEY_CREATED_AT(String KEY_CREATED_AT) {
        this.KEY_CREATED_AT = KEY_CREATED_AT;
    }
}
