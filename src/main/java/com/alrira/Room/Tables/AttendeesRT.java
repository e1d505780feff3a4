/*
 * Holds one attendee record of String fields tagged with @SerializedName, plus a private int id
 * reached through its accessors. getSpeakerFromAttendee turns an attendee into a SpeakersRT by
 * copying fields across, so the same person can be handled as the speaker type. Most Strings
 * default to an empty string, while KEY_PERSONID has no initializer and is null until set. The
 * accessors only read or assign a field.
 */
package com.alrira.Room.Tables;

import com.google.gson.annotations.SerializedName;

public class AttendeesRT extends BaseTable {

   /**
    * Private, unlike the other fields, and not annotated; Gson still reads and writes private
    * fields by reflection, matching this one by the name "id__".
    */
   private int id__;
   /**
    * No default value: an object built without this key, or by new AttendeesRT(), has a null
    * person id, so callers comparing it must expect null.
    */
   @SerializedName("KEY_PERSONID")
    public String KEY_PERSONID;
    @SerializedName("ATTENDEESINFOONE")
    public String ATTENDEESINFOONE="";
    @SerializedName("ATTENDEESINFOTWO")
    public String ATTENDEESINFOTWO="";
    @SerializedName("ATTENDEESINFOTHREE")
    public String ATTENDEESINFOTHREE="";
    @SerializedName("KEY_COMPANYID")
    public String KEY_COMPANYID="";
    @SerializedName("KEY_EMAIL")
    public String KEY_EMAIL="";
    @SerializedName("KEY_PHONE")
    public String KEY_PHONE="";
    @SerializedName("KEY_FIRSTNAME")
    public String KEY_FIRSTNAME="";
    @SerializedName("KEY_LASTNAME")
    public String KEY_LASTNAME="";
    @SerializedName("KEY_NAME")
    public String KEY_NAME="";
    @SerializedName("KEY_JOBTITLE")
    public String KEY_JOBTITLE="";
    @SerializedName("KEY_COMPANYNAME")
    public String KEY_COMPANYNAME="";
    @SerializedName("KEY_ADDRESS")
    public String KEY_ADDRESS="";
    @SerializedName("KEY_TYPE")
    public String KEY_TYPE="";
    @SerializedName("KEY_IMAGEURL")
    public String KEY_IMAGEURL="";
    @SerializedName("KEY_DESC")
    public String KEY_DESC="";
    @SerializedName("PHOTOGUIDTEXT")
    public String PHOTOGUIDTEXT="";
    @SerializedName("LINKEDIN")
    public String LINKEDIN="";
    @SerializedName("FACEBOOK")
    public String FACEBOOK="";
    @SerializedName("TWITTER")
    public String TWITTER="";
    @SerializedName("BLOG")
    public String BLOG="";

    public int getId__() {
        return id__;
    }

    public void setId__(int id__) {
        this.id__ = id__;
    }

    public String getKEY_PERSONID() {
        return KEY_PERSONID;
    }

    public void setKEY_PERSONID(String KEY_PERSONID) {
        this.KEY_PERSONID = KEY_PERSONID;
    }

    public String getATTENDEESINFOONE() {
        return ATTENDEESINFOONE;
    }

    public void setATTENDEESINFOONE(String ATTENDEESINFOONE) {
        this.ATTENDEESINFOONE = ATTENDEESINFOONE;
    }

    public String getATTENDEESINFOTWO() {
        return ATTENDEESINFOTWO;
    }

    public void setATTENDEESINFOTWO(String ATTENDEESINFOTWO) {
        this.ATTENDEESINFOTWO = ATTENDEESINFOTWO;
    }

    public String getATTENDEESINFOTHREE() {
        return ATTENDEESINFOTHREE;
    }

    public void setATTENDEESINFOTHREE(String ATTENDEESINFOTHREE) {
        this.ATTENDEESINFOTHREE = ATTENDEESINFOTHREE;
    }

    public String getKEY_COMPANYID() {
        return KEY_COMPANYID;
    }

    public void setKEY_COMPANYID(String KEY_COMPANYID) {
        this.KEY_COMPANYID = KEY_COMPANYID;
    }

    public String getKEY_EMAIL() {
        return KEY_EMAIL;
    }

    public void setKEY_EMAIL(String KEY_EMAIL) {
        this.KEY_EMAIL = KEY_EMAIL;
    }

    public String getKEY_PHONE() {
        return KEY_PHONE;
    }

    public void setKEY_PHONE(String KEY_PHONE) {
        this.KEY_PHONE = KEY_PHONE;
    }

    public String getKEY_FIRSTNAME() {
        return KEY_FIRSTNAME;
    }

    public void setKEY_FIRSTNAME(String KEY_FIRSTNAME) {
        this.KEY_FIRSTNAME = KEY_FIRSTNAME;
    }

    public String getKEY_LASTNAME() {
        return KEY_LASTNAME;
    }

    public void setKEY_LASTNAME(String KEY_LASTNAME) {
        this.KEY_LASTNAME = KEY_LASTNAME;
    }

    /**
     * KEY_NAME is kept apart from KEY_FIRSTNAME and KEY_LASTNAME; nothing here builds it from the
     * two, so all three must be set on their own.
     */
    public String getKEY_NAME() {
        return KEY_NAME;
    }

    public void setKEY_NAME(String KEY_NAME) {
        this.KEY_NAME = KEY_NAME;
    }

    public String getKEY_JOBTITLE() {
        return KEY_JOBTITLE;
    }

    public void setKEY_JOBTITLE(String KEY_JOBTITLE) {
        this.KEY_JOBTITLE = KEY_JOBTITLE;
    }

    public String getKEY_COMPANYNAME() {
        return KEY_COMPANYNAME;
    }

    public void setKEY_COMPANYNAME(String KEY_COMPANYNAME) {
        this.KEY_COMPANYNAME = KEY_COMPANYNAME;
    }

    public String getKEY_ADDRESS() {
        return KEY_ADDRESS;
    }

    public void setKEY_ADDRESS(String KEY_ADDRESS) {
        this.KEY_ADDRESS = KEY_ADDRESS;
    }

    public String getKEY_TYPE() {
        return KEY_TYPE;
    }

    public void setKEY_TYPE(String KEY_TYPE) {
        this.KEY_TYPE = KEY_TYPE;
    }

    public String getKEY_IMAGEURL() {
        return KEY_IMAGEURL;
    }

    public void setKEY_IMAGEURL(String KEY_IMAGEURL) {
        this.KEY_IMAGEURL = KEY_IMAGEURL;
    }

    public String getKEY_DESC() {
        return KEY_DESC;
    }

    public void setKEY_DESC(String KEY_DESC) {
        this.KEY_DESC = KEY_DESC;
    }

    /**
     * PHOTOGUIDTEXT is stored apart from KEY_IMAGEURL; both are copied to the speaker unchanged.
     */
    public String getPHOTOGUIDTEXT() {
        return PHOTOGUIDTEXT;
    }

    public void setPHOTOGUIDTEXT(String PHOTOGUIDTEXT) {
        this.PHOTOGUIDTEXT = PHOTOGUIDTEXT;
    }

    public String getLINKEDIN() {
        return LINKEDIN;
    }

    public void setLINKEDIN(String LINKEDIN) {
        this.LINKEDIN = LINKEDIN;
    }

    public String getFACEBOOK() {
        return FACEBOOK;
    }

    public void setFACEBOOK(String FACEBOOK) {
        this.FACEBOOK = FACEBOOK;
    }

    public String getTWITTER() {
        return TWITTER;
    }

    public void setTWITTER(String TWITTER) {
        this.TWITTER = TWITTER;
    }

    public String getBLOG() {
        return BLOG;
    }

    public void setBLOG(String BLOG) {
        this.BLOG = BLOG;
    }

    /**
     * Builds a new SpeakersRT from this attendee by copying field references; Strings are
     * immutable, so later reassigning a field on either object does not reach the other.
     */
    public SpeakersRT getSpeakerFromAttendee()
    {
        SpeakersRT rt=new SpeakersRT();
        rt.KEY_PERSONID=KEY_PERSONID;
        rt.KEY_COMPANYID=KEY_COMPANYID;
        rt.KEY_FIRSTNAME=KEY_FIRSTNAME;
        rt.KEY_LASTNAME=KEY_LASTNAME;
        rt.KEY_NAME=KEY_NAME;
        rt.KEY_JOBTITLE=KEY_JOBTITLE;
        rt.KEY_COMPANYNAME=KEY_COMPANYNAME;
        rt.KEY_ADDRESS=KEY_ADDRESS;
        rt.KEY_TYPE=KEY_TYPE;
        rt.KEY_IMAGEURL=KEY_IMAGEURL;
        rt.KEY_DESC=KEY_DESC;
        rt.PHOTOGUIDTEXT=PHOTOGUIDTEXT;
        rt.LINKEDIN=LINKEDIN;
        rt.FACEBOOK=FACEBOOK;
        rt.TWITTER=TWITTER;
        rt.BLOG=BLOG;
        // ATTENDEESINFOONE is copied into SPEAKERSINFOTWO, and ATTENDEESINFOTWO and
        // ATTENDEESINFOTHREE are not copied. Example: an attendee whose ATTENDEESINFOONE is "x"
        // yields a speaker whose SPEAKERSINFOTWO is "x".
        rt.SPEAKERSINFOTWO=ATTENDEESINFOONE;
        // KEY_EMAIL and id__ are not among the copied fields, so the returned speaker does not
        // carry them over from this attendee.
        rt.KEY_PHONE=KEY_PHONE;
        // The copy is neither stored nor linked back; each call returns a fresh object.
        return rt;
    }

}
