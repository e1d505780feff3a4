/*
 * Holds one agenda-type record: an int id plus String fields that all start empty. None of the
 * fields carries @SerializedName, so any Gson mapping uses the field names themselves as JSON
 * keys, and renaming a field changes its key. The getter and setter pairs do no more than read or
 * replace one field.
 */
package com.alrira.Room.Tables;

public class AgendaTypeRT extends BaseTable{

    /**
     * Double-underscore id; it stays 0 until a caller sets it through set__ID or the public field.
     */
    public int  __ID=0;
    public String KEY_SESSIONID="";
    public String SUBCONFID="";
    public String AGENDATYPETWO="";
    public String AGENDATYPETHREE="";
    public String KEY_AT_TRACKNAME="";
    public String KEY_AT_IMAGEURL="";
    public String KEY_AT_COLORCODE="";


    public int get__ID() {
        return __ID;
    }

    public void set__ID(int __ID) {
        this.__ID = __ID;
    }

    public String getKEY_SESSIONID() {
        return KEY_SESSIONID;
    }

    public void setKEY_SESSIONID(String KEY_SESSIONID) {
        this.KEY_SESSIONID = KEY_SESSIONID;
    }

    public String getSUBCONFID() {
        return SUBCONFID;
    }

    public void setSUBCONFID(String SUBCONFID) {
        this.SUBCONFID = SUBCONFID;
    }

    public String getAGENDATYPETWO() {
        return AGENDATYPETWO;
    }

    public void setAGENDATYPETWO(String AGENDATYPETWO) {
        this.AGENDATYPETWO = AGENDATYPETWO;
    }

    public String getAGENDATYPETHREE() {
        return AGENDATYPETHREE;
    }

    public void setAGENDATYPETHREE(String AGENDATYPETHREE) {
        this.AGENDATYPETHREE = AGENDATYPETHREE;
    }

    public String getKEY_AT_TRACKNAME() {
        return KEY_AT_TRACKNAME;
    }

    public void setKEY_AT_TRACKNAME(String KEY_AT_TRACKNAME) {
        this.KEY_AT_TRACKNAME = KEY_AT_TRACKNAME;
    }

    public String getKEY_AT_IMAGEURL() {
        return KEY_AT_IMAGEURL;
    }

    public void setKEY_AT_IMAGEURL(String KEY_AT_IMAGEURL) {
        this.KEY_AT_IMAGEURL = KEY_AT_IMAGEURL;
    }

    public String getKEY_AT_COLORCODE() {
        return KEY_AT_COLORCODE;
    }

    /**
     * Stores the value unchecked; the color string is not parsed here.
     */
    public void setKEY_AT_COLORCODE(String KEY_AT_COLORCODE) {
        this.KEY_AT_COLORCODE = KEY_AT_COLORCODE;
    }

}
