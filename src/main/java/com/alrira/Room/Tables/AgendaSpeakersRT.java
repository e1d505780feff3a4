package com.alrira.Room.Tables;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.alrira.Room.RoomConstants.ROOMCONSTANTS;

@Entity(tableName = ROOMCONSTANTS.AGENDA_SPEAKERS_TABLE)
public class AgendaSpeakersRT extends BaseTable
{

    /**
     * The starting value 0 lets Room generate the key on insert. Since only __ID is a key, one
     * session can hold many person rows, and one person can appear under many sessions.
     */
    @PrimaryKey(autoGenerate = true)
    public int __ID=0;
    @ColumnInfo(name = "KEY_SESSIONID")
    public String KEY_SESSIONID="";
    @ColumnInfo(name = "AGENDASPEAKERSINFOONE")
    public String AGENDASPEAKERSINFOONE="";
    @ColumnInfo(name = "AGENDASPEAKERSINFOTWO")
    public String AGENDASPEAKERSINFOTWO="";
    @ColumnInfo(name = "AGENDASPEAKERSINFOTHREE")
    public String AGENDASPEAKERSINFOTHREE="";
    /**
     * KEY_DP_ORDER is a String stored as text, so an SQL ORDER BY on it sorts as text: "10" comes
     * before "2" unless the query casts it to a number.
     */
    @ColumnInfo(name = "KEY_DP_ORDER")
    public String KEY_DP_ORDER="";
    @ColumnInfo(name = "KEY_PERSONID")
    public String KEY_PERSONID="";
    @ColumnInfo(name = "KEY_PERSONTYPE")
    public String KEY_PERSONTYPE="";

    public String getKEY_SESSIONID() {
        return KEY_SESSIONID;
    }

    public void setKEY_SESSIONID(String KEY_SESSIONID) {
        this.KEY_SESSIONID = KEY_SESSIONID;
    }

    public String getAGENDASPEAKERSINFOONE() {
        return AGENDASPEAKERSINFOONE;
    }

    public void setAGENDASPEAKERSINFOONE(String AGENDASPEAKERSINFOONE) {
        this.AGENDASPEAKERSINFOONE = AGENDASPEAKERSINFOONE;
    }

    public String getAGENDASPEAKERSINFOTWO() {
        return AGENDASPEAKERSINFOTWO;
    }

    public void setAGENDASPEAKERSINFOTWO(String AGENDASPEAKERSINFOTWO) {
        this.AGENDASPEAKERSINFOTWO = AGENDASPEAKERSINFOTWO;
    }

    public String getAGENDASPEAKERSINFOTHREE() {
        return AGENDASPEAKERSINFOTHREE;
    }

    public void setAGENDASPEAKERSINFOTHREE(String AGENDASPEAKERSINFOTHREE) {
        this.AGENDASPEAKERSINFOTHREE = AGENDASPEAKERSINFOTHREE;
    }

    public String getKEY_DP_ORDER() {
        return KEY_DP_ORDER;
    }

    public void setKEY_DP_ORDER(String KEY_DP_ORDER) {
        this.KEY_DP_ORDER = KEY_DP_ORDER;
    }

    public String getKEY_PERSONID() {
        return KEY_PERSONID;
    }

    public void setKEY_PERSONID(String KEY_PERSONID) {
        this.KEY_PERSONID = KEY_PERSONID;
    }

    public String getKEY_PERSONTYPE() {
        return KEY_PERSONTYPE;
    }

    public void setKEY_PERSONTYPE(String KEY_PERSONTYPE) {
        this.KEY_PERSONTYPE = KEY_PERSONTYPE;
    }
}
