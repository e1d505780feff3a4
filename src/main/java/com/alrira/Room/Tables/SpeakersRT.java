/*
 * Describes one speaker as a flat set of text fields that Gson fills from, or writes to, the JSON
 * keys named by each SerializedName annotation. Every text field starts as the empty string, so a
 * key missing from the JSON leaves "" in place rather than null when Gson builds the object
 * through its no-argument constructor. Each text field has a plain getter and setter that read or
 * write it with no checks; id__ has no accessor pair.
 */
package com.alrira.Room.Tables;

import com.google.gson.annotations.SerializedName;

public class SpeakersRT extends BaseTable {
    /**
     * Has no SerializedName, so Gson uses the field name itself as the JSON key; it starts at 0.
     */
    public int id__=0;
    /**
     * Here, and for most fields below, the annotation repeats the field name, which pins the JSON
     * key so that renaming the Java field does not change it.
     */
    @SerializedName("KEY_PERSONID")
    public String KEY_PERSONID = "";
    /**
     * The JSON key and the field name differ here: a value under SPEAKERSINFOONE lands in
     * FULL_IMG_URL, and serializing writes it back under SPEAKERSINFOONE. Renaming the field keeps
     * the JSON intact, but changing the annotation breaks the mapping.
     */
    @SerializedName("SPEAKERSINFOONE")
    public String FULL_IMG_URL = "";
    @SerializedName("SPEAKERSINFOTWO")
    public String SPEAKERSINFOTWO = "";
    @SerializedName("SPEAKERSINFOTHREE")
    public String SPEAKERSINFOTHREE = "";
    @SerializedName("KEY_COMPANYID")
    public String KEY_COMPANYID = "";
    @SerializedName("KEY_PHONE")
    public String KEY_PHONE = "";
    @SerializedName("KEY_EMAIL")
    public String KEY_EMAIL = "";
    @SerializedName("KEY_FIRSTNAME")
    public String KEY_FIRSTNAME = "";
    @SerializedName("KEY_LASTNAME")
    public String KEY_LASTNAME = "";
    /**
     * Kept separately from KEY_FIRSTNAME and KEY_LASTNAME; nothing here builds it from them, so
     * all three hold whatever the JSON or the setters supply.
     */
    @SerializedName("KEY_NAME")
    public String KEY_NAME = "";
    @SerializedName("KEY_JOBTITLE")
    public String KEY_JOBTITLE = "";
    @SerializedName("KEY_COMPANYNAME")
    public String KEY_COMPANYNAME = "";
    @SerializedName("KEY_ADDRESS")
    public String KEY_ADDRESS = "";
    @SerializedName("KEY_TYPE")
    public String KEY_TYPE = "";
    @SerializedName("KEY_IMAGEURL")
    public String KEY_IMAGEURL = "";
    @SerializedName("KEY_DESC")
    public String KEY_DESC = "";
    @SerializedName("PHOTOGUIDTEXT")
    public String PHOTOGUIDTEXT = "";
    /**
     * The social link fields are plain strings with no URL checks; an absent key leaves an empty
     * string.
     */
    @SerializedName("LINKEDIN")
    public String LINKEDIN = "";
    @SerializedName("FACEBOOK")
    public String FACEBOOK = "";
    @SerializedName("TWITTER")
    public String TWITTER = "";
    @SerializedName("BLOG")
    public String BLOG = "";


    public String getKEY_PERSONID() {
        return KEY_PERSONID;
    }

    public void setKEY_PERSONID(String KEY_PERSONID) {
        this.KEY_PERSONID = KEY_PERSONID;
    }


    /**
     * Reads the field that the SPEAKERSINFOONE JSON key populates.
     */
    public String getFULL_IMG_URL() {
        return FULL_IMG_URL;
    }

    public void setFULL_IMG_URL(String FULL_IMG_URL) {
        this.FULL_IMG_URL = FULL_IMG_URL;
    }

    public String getSPEAKERSINFOTWO() {
        return SPEAKERSINFOTWO;
    }

    public void setSPEAKERSINFOTWO(String SPEAKERSINFOTWO) {
        this.SPEAKERSINFOTWO = SPEAKERSINFOTWO;
    }

    public String getSPEAKERSINFOTHREE() {
        return SPEAKERSINFOTHREE;
    }

    public void setSPEAKERSINFOTHREE(String SPEAKERSINFOTHREE) {
        this.SPEAKERSINFOTHREE = SPEAKERSINFOTHREE;
    }


    public String getKEY_COMPANYID() {
        return KEY_COMPANYID;
    }

    public void setKEY_COMPANYID(String KEY_COMPANYID) {
        this.KEY_COMPANYID = KEY_COMPANYID;
    }

    public String getKEY_PHONE() {
        return KEY_PHONE;
    }

    public void setKEY_PHONE(String KEY_PHONE) {
        this.KEY_PHONE = KEY_PHONE;
    }

    public String getKEY_EMAIL() {
        return KEY_EMAIL;
    }

    public void setKEY_EMAIL(String KEY_EMAIL) {
        this.KEY_EMAIL = KEY_EMAIL;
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
}
