/*
 * Holds one option record as plain mutable data: an integer id and six text values, each reachable
 * both as a public field and through a matching getter and setter pair.
 */
package com.alrira.Room.Tables;

public class PersonOptionsRT extends BaseTable {
    /**
     * Starts at 0 until set; nothing in this class assigns it.
     */
    public int __Id;
    /**
     * All six text fields start as the empty string, so getters return "" rather than null unless
     * a setter is passed null.
     */
    public String MPERSONOPTIONSONE = "";
    public String MPERSONOPTIONSTWO ="";
    public String MPERSONOPTIONSTHREE ="";
    public String OPTIONDISPLAYNAME ="";
    public String OPTIONNAME ="";
    public String OPTIONURL ="";


    /**
     * Each getter returns the same field the public member exposes, so a write through either path
     * is seen by both.
     */
    public int get__Id() {
        return __Id;
    }

    public void set__Id(int __Id) {
        this.__Id = __Id;
    }

    public String getMPERSONOPTIONSONE() {
        return MPERSONOPTIONSONE;
    }

    public void setMPERSONOPTIONSONE(String MPERSONOPTIONSONE) {
        this.MPERSONOPTIONSONE = MPERSONOPTIONSONE;
    }

    public String getMPERSONOPTIONSTWO() {
        return MPERSONOPTIONSTWO;
    }

    public void setMPERSONOPTIONSTWO(String MPERSONOPTIONSTWO) {
        this.MPERSONOPTIONSTWO = MPERSONOPTIONSTWO;
    }

    public String getMPERSONOPTIONSTHREE() {
        return MPERSONOPTIONSTHREE;
    }

    public void setMPERSONOPTIONSTHREE(String MPERSONOPTIONSTHREE) {
        this.MPERSONOPTIONSTHREE = MPERSONOPTIONSTHREE;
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
