package com.alrira.Room.Tables;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.alrira.Room.RoomConstants.ROOMCONSTANTS;

@Entity(tableName = ROOMCONSTANTS.AGENDA_OPTIONS_TABLE)
public class AgendaOptionsRT extends BaseTable
{
    /**
     * Because set__Id exists, callers can assign the key themselves. A nonzero value makes Room
     * insert with that key instead of generating one, and a duplicate key fails the insert unless
     * the DAO's conflict strategy says otherwise.
     */
    @PrimaryKey(autoGenerate = true)
    public int __Id;
    @ColumnInfo(name = "AGENDAOPTIONSONE")
    public String AGENDAOPTIONSONE="";
    @ColumnInfo(name = "AGENDAOPTIONSTWO")
    public String AGENDAOPTIONSTWO="";
    @ColumnInfo(name = "AGENDAOPTIONSTHREE")
    public String AGENDAOPTIONSTHREE="";
    @ColumnInfo(name = "OPTIONDISPLAYNAME")
    public String OPTIONDISPLAYNAME="";
    @ColumnInfo(name = "OPTIONNAME")
    public String OPTIONNAME="";
    @ColumnInfo(name = "OPTIONURL")
    public String OPTIONURL="";

    public int get__Id() {
        return __Id;
    }

    public void set__Id(int __Id) {
        this.__Id = __Id;
    }

    public String getAGENDAOPTIONSONE() {
        return AGENDAOPTIONSONE;
    }

    public void setAGENDAOPTIONSONE(String AGENDAOPTIONSONE) {
        this.AGENDAOPTIONSONE = AGENDAOPTIONSONE;
    }

    public String getAGENDAOPTIONSTWO() {
        return AGENDAOPTIONSTWO;
    }

    public void setAGENDAOPTIONSTWO(String AGENDAOPTIONSTWO) {
        this.AGENDAOPTIONSTWO = AGENDAOPTIONSTWO;
    }

    public String getAGENDAOPTIONSTHREE() {
        return AGENDAOPTIONSTHREE;
    }

    public void setAGENDAOPTIONSTHREE(String AGENDAOPTIONSTHREE) {
        this.AGENDAOPTIONSTHREE = AGENDAOPTIONSTHREE;
    }

    public String getOPTIONDISPLAYNAME() {
        return OPTIONDISPLAYNAME;
    }

    public void setOPTIONDISPLAYNAME(String OPTIONDISPLAYNAME) {
        this.OPTIONDISPLAYNAME = OPTIONDISPLAYNAME;
    }

    public String getOPTIONNAME() {
        return OPTIONNAME;
    }

    public void setOPTIONNAME(String OPTIONNAME) {
        this.OPTIONNAME = OPTIONNAME;
    }

    public String getOPTIONURL() {
        return OPTIONURL;
    }

    public void setOPTIONURL(String OPTIONURL) {
        this.OPTIONURL = OPTIONURL;
    }
}
