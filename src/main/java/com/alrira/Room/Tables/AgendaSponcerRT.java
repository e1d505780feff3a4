/*
 * Holds one agenda-sponsor record as public String fields, each tagged with @SerializedName so
 * Gson maps it to the JSON key of the same name. Every String starts as an empty string, so a
 * record Gson builds from JSON that lacks a key keeps "" for that field instead of null. The
 * conference id comes from the inherited BaseTable field, which is set when the object is
 * constructed. The getter and setter pairs only read or replace a field and do no checks, so
 * callers may use either them or the public fields directly.
 */
package com.alrira.Room.Tables;

import com.google.gson.annotations.SerializedName;

public class AgendaSponcerRT extends BaseTable {

    public int _ID=0;
    @SerializedName("AGENDASPONSORSONE")
    public String AGENDASPONSORSONE="";
    @SerializedName("AGENDASPONSORSTWO")
    public String AGENDASPONSORSTWO="";
    @SerializedName("AGENDASPONSORSTHREE")
    public String AGENDASPONSORSTHREE="";
    @SerializedName("KEY_NAME")
    public String KEY_NAME="";
    @SerializedName("KEY_SUBCONFID")
    public String KEY_SUBCONFID="";
    @SerializedName("KEY_DESCRIPTION")
    public String KEY_DESCRIPTION="";
    @SerializedName("KEY_DISPLAYORDER")
    public String KEY_DISPLAYORDER="";
    @SerializedName("KEY_COMPANYID")
    public String KEY_COMPANYID="";
    @SerializedName("KEY_WEBSITE")
    public String KEY_WEBSITE="";
    @SerializedName("KEY_LOGO")
    public String KEY_LOGO="";
    @SerializedName("KEY_ADDRESS")
    public String KEY_ADDRESS="";
    @SerializedName("KEY_SPONSORNAME")
    public String KEY_SPONSORNAME="";
    /**
     * KEY_SPONCERID and KEY_SPONSORNAME are separate fields with separate JSON keys; setting one
     * never updates the other.
     */
    @SerializedName("KEY_SPONCERID")
    public String KEY_SPONCERID="";
    @SerializedName("KEY_AGENDAID")
    public String KEY_AGENDAID="";
    @SerializedName("KEY_AGENDATITLE")
    public String KEY_AGENDATITLE="";


    /**
     * Accessors from here down return or assign the field as is and pass null through unchanged,
     * so a setter called with null replaces the empty-string default with null.
     */
    public String getAGENDASPONSORSONE() {
        return AGENDASPONSORSONE;
    }

    public void setAGENDASPONSORSONE(String AGENDASPONSORSONE) {
        this.AGENDASPONSORSONE = AGENDASPONSORSONE;
    }

    public String getAGENDASPONSORSTWO() {
        return AGENDASPONSORSTWO;
    }

    public void setAGENDASPONSORSTWO(String AGENDASPONSORSTWO) {
        this.AGENDASPONSORSTWO = AGENDASPONSORSTWO;
    }

    public String getAGENDASPONSORSTHREE() {
        return AGENDASPONSORSTHREE;
    }

    public void setAGENDASPONSORSTHREE(String AGENDASPONSORSTHREE) {
        this.AGENDASPONSORSTHREE = AGENDASPONSORSTHREE;
    }

    public String getKEY_NAME() {
        return KEY_NAME;
    }

    public void setKEY_NAME(String KEY_NAME) {
        this.KEY_NAME = KEY_NAME;
    }

    public String getKEY_SUBCONFID() {
        return KEY_SUBCONFID;
    }

    public void setKEY_SUBCONFID(String KEY_SUBCONFID) {
        this.KEY_SUBCONFID = KEY_SUBCONFID;
    }

    public String getKEY_DESCRIPTION() {
        return KEY_DESCRIPTION;
    }

    public void setKEY_DESCRIPTION(String KEY_DESCRIPTION) {
        this.KEY_DESCRIPTION = KEY_DESCRIPTION;
    }

    public String getKEY_DISPLAYORDER() {
        return KEY_DISPLAYORDER;
    }

    public void setKEY_DISPLAYORDER(String KEY_DISPLAYORDER) {
        this.KEY_DISPLAYORDER = KEY_DISPLAYORDER;
    }

    public String getKEY_COMPANYID() {
        return KEY_COMPANYID;
    }

    public void setKEY_COMPANYID(String KEY_COMPANYID) {
        this.KEY_COMPANYID = KEY_COMPANYID;
    }

    public String getKEY_WEBSITE() {
        return KEY_WEBSITE;
    }

    public void setKEY_WEBSITE(String KEY_WEBSITE) {
        this.KEY_WEBSITE = KEY_WEBSITE;
    }

    public String getKEY_LOGO() {
        return KEY_LOGO;
    }

    public void setKEY_LOGO(String KEY_LOGO) {
        this.KEY_LOGO = KEY_LOGO;
    }

    public String getKEY_ADDRESS() {
        return KEY_ADDRESS;
    }

    public void setKEY_ADDRESS(String KEY_ADDRESS) {
        this.KEY_ADDRESS = KEY_ADDRESS;
    }

    public String getKEY_SPONSORNAME() {
        return KEY_SPONSORNAME;
    }

    public void setKEY_SPONSORNAME(String KEY_SPONSORNAME) {
        this.KEY_SPONSORNAME = KEY_SPONSORNAME;
    }

    public String getKEY_SPONCERID() {
        return KEY_SPONCERID;
    }

    public void setKEY_SPONCERID(String KEY_SPONCERID) {
        this.KEY_SPONCERID = KEY_SPONCERID;
    }

    public String getKEY_AGENDAID() {
        return KEY_AGENDAID;
    }

    public void setKEY_AGENDAID(String KEY_AGENDAID) {
        this.KEY_AGENDAID = KEY_AGENDAID;
    }

    public String getKEY_AGENDATITLE() {
        return KEY_AGENDATITLE;
    }

    /**
     * Like every setter in this class, it stores the reference without trimming or validation.
     */
    public void setKEY_AGENDATITLE(String KEY_AGENDATITLE) {
        this.KEY_AGENDATITLE = KEY_AGENDATITLE;
    }
}
