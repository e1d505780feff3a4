/*
 * Describes one sub-conference: Gson maps the annotated JSON keys onto an id, a name, a logo and
 * six display flags, while the remaining text fields and __Id have no annotation and so use their
 * own names as keys. The accessors only pass values through; the flags hold false and the unset
 * strings hold null until assigned.
 */
package com.alrira.Room.Tables;

import com.google.gson.annotations.SerializedName;

public class SubConfBoRT extends BaseTable {
    public int __Id;
    /**
     * The JSON key Id lands in subConfId as a string, separate from the int __Id, which starts at
     * 0.
     */
    @SerializedName("Id")
    public String subConfId;
    @SerializedName("SubConferenceName")
    public String name;
    @SerializedName("MobileLogo")
    public String logo;
    /**
     * Each flag is a boolean primitive, so a key missing from the JSON leaves false.
     */
    @SerializedName("CanDisplayInProfiles")
    public boolean CanDisplayInProfiles;
    @SerializedName("CanDisplayInAgenda")
    public boolean CanDisplayInAgenda;
    @SerializedName("CanDisplayInSponsors")
    public boolean CanDisplayInSponsors;
    @SerializedName("CanDisplayInExhibitors")
    public boolean CanDisplayInExhibitors;
    @SerializedName("CanDisplayInSpeakers")
    public boolean CanDisplayInSpeakers;
    @SerializedName("CanDisplayInSocialMedia")
    public boolean CanDisplayInSocialMedia;
    /**
     * No annotation, so Gson uses IS_MULTI_SUB_CONF, navigateURL, SUBCONF_THREE and DISPLAY_ORDER
     * verbatim as JSON keys; all four start null.
     */
    public String IS_MULTI_SUB_CONF;
    public String navigateURL;
    public String SUBCONF_THREE;
    public String DISPLAY_ORDER;

    public String getSubConfId() {
        return subConfId;
    }

    public void setSubConfId(String subConfId) {
        this.subConfId = subConfId;
    }

    public int get__Id() {
        return __Id;
    }

    public void set__Id(int __Id) {
        this.__Id = __Id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public boolean isCanDisplayInProfiles() {
        return CanDisplayInProfiles;
    }

    public void setCanDisplayInProfiles(boolean canDisplayInProfiles) {
        CanDisplayInProfiles = canDisplayInProfiles;
    }

    public boolean isCanDisplayInAgenda() {
        return CanDisplayInAgenda;
    }

    public void setCanDisplayInAgenda(boolean canDisplayInAgenda) {
        CanDisplayInAgenda = canDisplayInAgenda;
    }

    public boolean isCanDisplayInSponsors() {
        return CanDisplayInSponsors;
    }

    public void setCanDisplayInSponsors(boolean canDisplayInSponsors) {
        CanDisplayInSponsors = canDisplayInSponsors;
    }

    public boolean isCanDisplayInSocialMedia() {
        return CanDisplayInSocialMedia;
    }

    public void setCanDisplayInSocialMedia(boolean canDisplayInSocialMedia) {
        CanDisplayInSocialMedia = canDisplayInSocialMedia;
    }

    /**
     * Returns the order as text, so comparing values as strings puts "10" before "2" unless they
     * are parsed first.
     */
    public String getDISPLAY_ORDER() {
        return DISPLAY_ORDER;
    }

    public void setDISPLAY_ORDER(String DISPLAY_ORDER) {
        this.DISPLAY_ORDER = DISPLAY_ORDER;
    }
}
