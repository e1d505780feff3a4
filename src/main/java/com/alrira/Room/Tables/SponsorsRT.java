/*
 * Describes one sponsor as text fields that Gson maps to and from the JSON keys named by each
 * SerializedName annotation, each with a plain getter and setter. Unlike the other records here,
 * none of the text fields has an initializer, so any key absent from the JSON, or never set, reads
 * back as null. Only id__ starts with a value, 0.
 */
package com.alrira.Room.Tables;

import com.google.gson.annotations.SerializedName;

public class SponsorsRT extends BaseTable {
    /**
     * Not annotated, so Gson reads and writes it under the key id__.
     */
    public int id__=0;
    @SerializedName("SPONSORS_COMPANY_ID")
    public String sponsors_Company_Id;

    /**
     * The JSON key SPONSORSONE fills SUBCONFID, so the field name does not match the key used in
     * the JSON; getSUBCONFID and setSUBCONFID follow the field name.
     */
    @SerializedName("SPONSORSONE")
    public String SUBCONFID;

    public String getSponsors_Company_Id() {
        return sponsors_Company_Id;
    }

    public void setSponsors_Company_Id(String sponsors_Company_Id) {
        this.sponsors_Company_Id = sponsors_Company_Id;
    }

    /**
     * Returns null until the SPONSORSONE key is read or the setter is called, since the field has
     * no initializer.
     */
    public String getSUBCONFID() {
        return SUBCONFID;
    }

    public void setSUBCONFID(String SUBCONFID) {
        this.SUBCONFID = SUBCONFID;
    }

    @SerializedName("SPONSORSTWO")
    public String SPONSORSTWO;
    @SerializedName("SPONSORSTHREE")
    public String SPONSORSTHREE;
    @SerializedName("SPONSORS_TYPE")
    public String sponsors_Type;
    @SerializedName("SPONSORS_NAME")
    public String sponsors_Name;
    @SerializedName("SPONSORS_ADDRESS")
    public String sponsors_Address;
    @SerializedName("SPONSOR_WEBSITE")
    public String sponsor_Website;
    /**
     * Held as text, so ordering sponsors by this value compares characters: "10" sorts before "9"
     * unless the caller parses it to a number first.
     */
    @SerializedName("SPONSOR_DISPLAY_ORDER")
    public String sponsor_Display_Order;
    @SerializedName("SPONSOR_ID")
    public String sponsor_Id;
    @SerializedName("SPONSOR_IMG_URL")
    public String sponsor_Img_Url;
    @SerializedName("SPONSOR_DES")
    public String sponsor_Des;

    public String getSPONSORSTWO() {
        return SPONSORSTWO;
    }

    public void setSPONSORSTWO(String SPONSORSTWO) {
        this.SPONSORSTWO = SPONSORSTWO;
    }

    public String getSPONSORSTHREE() {
        return SPONSORSTHREE;
    }

    public void setSPONSORSTHREE(String SPONSORSTHREE) {
        this.SPONSORSTHREE = SPONSORSTHREE;
    }

    public String getSponsors_Type() {
        return sponsors_Type;
    }

    public void setSponsors_Type(String sponsors_Type) {
        this.sponsors_Type = sponsors_Type;
    }

    public String getSponsors_Name() {
        return sponsors_Name;
    }

    public void setSponsors_Name(String sponsors_Name) {
        this.sponsors_Name = sponsors_Name;
    }

    public String getSponsors_Address() {
        return sponsors_Address;
    }

    public void setSponsors_Address(String sponsors_Address) {
        this.sponsors_Address = sponsors_Address;
    }

    public String getSponsor_Website() {
        return sponsor_Website;
    }

    public void setSponsor_Website(String sponsor_Website) {
        this.sponsor_Website = sponsor_Website;
    }

    public String getSponsor_Display_Order() {
        return sponsor_Display_Order;
    }

    public void setSponsor_Display_Order(String sponsor_Display_Order) {
        this.sponsor_Display_Order = sponsor_Display_Order;
    }

    public String getSponsor_Id() {
        return sponsor_Id;
    }

    public void setSponsor_Id(String sponsor_Id) {
        this.sponsor_Id = sponsor_Id;
    }

    public String getSponsor_Img_Url() {
        return sponsor_Img_Url;
    }

    public void setSponsor_Img_Url(String sponsor_Img_Url) {
        this.sponsor_Img_Url = sponsor_Img_Url;
    }

    public String getSponsor_Des() {
        return sponsor_Des;
    }

    public void setSponsor_Des(String sponsor_Des) {
        this.sponsor_Des = sponsor_Des;
    }
}
