/*
 * Serves both as the Room row for the agenda table and as the Gson target for agenda JSON. Stored
 * fields share one name for column and JSON key; @Ignore fields are read from JSON but never
 * stored. Beyond plain accessors, it builds a display time range in getTime and defines equality
 * by session id, ignoring case.
 */
package com.alrira.Room.Tables;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;
import com.alrira.Room.RoomConstants.ROOMCONSTANTS;

@Entity(tableName = ROOMCONSTANTS.AGENDA_TABLE)
public class AgendaRT extends BaseTable {

    /**
     * id__ starts at 0, which Room treats as unset under autoGenerate. Since KEY_SESSIONID carries
     * no unique index here, inserting the same session twice yields two rows.
     */
    @PrimaryKey(autoGenerate = true)
    public int id__ = 0;

    /**
     * The Java field SUBCONFID is stored in column AGENDAONE and read from JSON key AGENDAONE. SQL
     * and server payloads use AGENDAONE, while Java code uses getSUBCONFID and setSUBCONFID.
     */
    @ColumnInfo(name = "AGENDAONE")
    @SerializedName("AGENDAONE")
    public String SUBCONFID = "";

    @ColumnInfo(name = "AGENDATWO")//APPAPIID
    @SerializedName("AGENDATWO")
    public String AGENDATWO = "";

    @Ignore
    @ColumnInfo(name = "WebsiteUrl")
    @SerializedName("WebsiteUrl")
    public String WebsiteUrl = "";

    @ColumnInfo(name = "KEY_SESSIONID")
    @SerializedName("KEY_SESSIONID")
    public String KEY_SESSIONID = "";

    @ColumnInfo(name = "KEY_SESSIONTAG")
    @SerializedName("KEY_SESSIONTAG")
    public String KEY_SESSIONTAG = "";

    @ColumnInfo(name = "KEY_LOCATION")
    @SerializedName("KEY_LOCATION")
    public String KEY_LOCATION = "";

    @ColumnInfo(name = "KEY_STARTTIME")
    @SerializedName("KEY_STARTTIME")
    public String KEY_STARTTIME = "";

    @ColumnInfo(name = "KEY_ENDTIME")
    @SerializedName("KEY_ENDTIME")
    public String KEY_ENDTIME = "";

    @ColumnInfo(name = "KEY_DESC")
    @SerializedName("KEY_DESC")
    public String KEY_DESC = "";

    @ColumnInfo(name = "KEY_TRACKNAME")
    @SerializedName("KEY_TRACKNAME")
    public String KEY_TRACKNAME = "";

    @ColumnInfo(name = "KEY_TRACKIMAGE")
    @SerializedName("KEY_TRACKIMAGE")
    public String KEY_TRACKIMAGE = "";

    /**
     * Not stored. Gson sets it from SubSessionsCount, and it stays 0 when the key is absent or the
     * object was read back from the table.
     */
    @Ignore
    @SerializedName("SubSessionsCount")
    public int SubSessionsCount ;

    @ColumnInfo(name = "KEY_TITLE")
    @SerializedName("KEY_TITLE")
    public String KEY_TITLE = "";

    @ColumnInfo(name = "KEY_DATE")
    @SerializedName("KEY_DATE")
    public String KEY_DATE = "";

    @ColumnInfo(name = "KEY_SERVER_DATE")
    @SerializedName("KEY_SERVER_DATE")
    public String KEY_SERVER_DATE = "";

    @ColumnInfo(name = "KEY_NEWSDATE")
    @SerializedName("KEY_NEWSDATE")
    public String KEY_NEWSDATE = "";

    @ColumnInfo(name = "KEY_AGENDASPONSORS")
    @SerializedName("KEY_AGENDASPONSORS")
    public String KEY_AGENDASPONSORS = "";

    @ColumnInfo(name = "KEY_AGENDA_COLORCODE")
    @SerializedName("KEY_AGENDA_COLORCODE")
    public String KEY_AGENDA_COLORCODE = "";


    @ColumnInfo(name = "KEY_ISLINK")
    @SerializedName("KEY_ISLINK")
    public String KEY_ISLINK = "";


    @ColumnInfo(name = "LEVELS")
    @SerializedName("LEVELS")
    public String LEVELS = "";

    @ColumnInfo(name = "AGENDATYPES")
    @SerializedName("AGENDATYPES")
    public String AGENDATYPES = "";

    @ColumnInfo(name = "CATEGORIES")
    @SerializedName("CATEGORIES")
    public String CATEGORIES = "";

    @ColumnInfo(name = "AUDIENCE")
    @SerializedName("AUDIENCE")
    public String AUDIENCE = "";

    @Ignore
    public String IconURL = "";


    /**
     * Also ignored by Room, so the value is present only on objects parsed from JSON, not on rows
     * loaded from the table.
     */
    @Ignore
    @SerializedName("MasterSessionId")
    public String MasterSessionId = "";

    public String getMasterSessionId() {
        return MasterSessionId;
    }

    public int getSubSessionsCount() {
        return SubSessionsCount;
    }

    public String getSUBCONFID() {
        return SUBCONFID;
    }

    public void setSUBCONFID(String SUBCONFID) {
        this.SUBCONFID = SUBCONFID;
    }

    /**
     * Returns the AGENDATWO column under a different name, so the accessor pair is getAPIId and
     * setAGENDATWO.
     */
    public String getAPIId() {
        return AGENDATWO;
    }

    public void setAGENDATWO(String AGENDATWO) {
        this.AGENDATWO = AGENDATWO;
    }

    public String getKEY_SESSIONID() {
        return KEY_SESSIONID;
    }

    public void setKEY_SESSIONID(String KEY_SESSIONID) {
        this.KEY_SESSIONID = KEY_SESSIONID;
    }

    public String getKEY_SESSIONTAG() {
        return KEY_SESSIONTAG;
    }

    public void setKEY_SESSIONTAG(String KEY_SESSIONTAG) {
        this.KEY_SESSIONTAG = KEY_SESSIONTAG;
    }

    public String getKEY_LOCATION() {
        return KEY_LOCATION;
    }

    public void setKEY_LOCATION(String KEY_LOCATION) {
        this.KEY_LOCATION = KEY_LOCATION;
    }

    public String getKEY_STARTTIME() {
        return KEY_STARTTIME;
    }

    public void setKEY_STARTTIME(String KEY_STARTTIME) {
        this.KEY_STARTTIME = KEY_STARTTIME;
    }

    public String getKEY_ENDTIME() {
        return KEY_ENDTIME;
    }

    public void setKEY_ENDTIME(String KEY_ENDTIME) {
        this.KEY_ENDTIME = KEY_ENDTIME;
    }

    public String getKEY_DESC() {
        return KEY_DESC;
    }

    public void setKEY_DESC(String KEY_DESC) {
        this.KEY_DESC = KEY_DESC;
    }

    public String getKEY_TRACKNAME() {
        return KEY_TRACKNAME;
    }

    public void setKEY_TRACKNAME(String KEY_TRACKNAME) {
        this.KEY_TRACKNAME = KEY_TRACKNAME;
    }

    public String getKEY_TRACKIMAGE() {
        return KEY_TRACKIMAGE;
    }

    public void setKEY_TRACKIMAGE(String KEY_TRACKIMAGE) {
        this.KEY_TRACKIMAGE = KEY_TRACKIMAGE;
    }

    public String getKEY_TITLE() {
        return KEY_TITLE;
    }

    public void setKEY_TITLE(String KEY_TITLE) {
        this.KEY_TITLE = KEY_TITLE;
    }

    public String getKEY_DATE() {
        return KEY_DATE;
    }

    public void setKEY_DATE(String KEY_DATE) {
        this.KEY_DATE = KEY_DATE;
    }

    public String getKEY_SERVER_DATE() {
        return KEY_SERVER_DATE;
    }

    public void setKEY_SERVER_DATE(String KEY_SERVER_DATE) {
        this.KEY_SERVER_DATE = KEY_SERVER_DATE;
    }

    public String getKEY_NEWSDATE() {
        return KEY_NEWSDATE;
    }

    public void setKEY_NEWSDATE(String KEY_NEWSDATE) {
        this.KEY_NEWSDATE = KEY_NEWSDATE;
    }

    public String getKEY_AGENDASPONSORS() {
        return KEY_AGENDASPONSORS;
    }

    public void setKEY_AGENDASPONSORS(String KEY_AGENDASPONSORS) {
        this.KEY_AGENDASPONSORS = KEY_AGENDASPONSORS;
    }

    public String getKEY_AGENDA_COLORCODE() {
        return KEY_AGENDA_COLORCODE;
    }

    public void setKEY_AGENDA_COLORCODE(String KEY_AGENDA_COLORCODE) {
        this.KEY_AGENDA_COLORCODE = KEY_AGENDA_COLORCODE;
    }

    public String getKEY_ISLINK() {
        return KEY_ISLINK;
    }

    public void setKEY_ISLINK(String KEY_ISLINK) {
        this.KEY_ISLINK = KEY_ISLINK;
    }

    public String getLEVELS() {
        return LEVELS;
    }

    public void setLEVELS(String LEVELS) {
        this.LEVELS = LEVELS;
    }

    public String getAGENDATYPES() {
        return AGENDATYPES;
    }

    public void setAGENDATYPES(String AGENDATYPES) {
        this.AGENDATYPES = AGENDATYPES;
    }

    public String getCATEGORIES() {
        return CATEGORIES;
    }

    public void setCATEGORIES(String CATEGORIES) {
        this.CATEGORIES = CATEGORIES;
    }

    public String getAUDIENCE() {
        return AUDIENCE;
    }

    public void setAUDIENCE(String AUDIENCE) {
        this.AUDIENCE = AUDIENCE;
    }

    public String getIconURL() {
        return IconURL;
    }

    /**
     * Joins the trimmed start and end times with " - ". For example, start " 09:00" and end "10:30
     * " give "09:00 - 10:30". Both fields must be non-null because trim() is called on each; the
     * "" defaults give " - ".
     */
    public String getTime() {
        return KEY_STARTTIME.trim() + " - " + KEY_ENDTIME.trim();
    }


    /**
     * Two agendas are equal when their KEY_SESSIONID values match ignoring case, so "S1" equals
     * "s1" even if id__, title or times differ. List contains and remove therefore find a session
     * by id alone.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this)
            return true;

        // instanceof is false for null, so equals(null) returns false here without reading any
        // field.
        if (!(obj instanceof AgendaRT))
            return false;

        AgendaRT rt = (AgendaRT) obj;
        // This object's KEY_SESSIONID must be non-null. A null value in rt makes equalsIgnoreCase
        // return false.
        return KEY_SESSIONID.equalsIgnoreCase(rt.KEY_SESSIONID);
    }
}
