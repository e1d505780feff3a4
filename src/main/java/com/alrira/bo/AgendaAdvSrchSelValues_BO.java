/*
 * Holds the filter choices for an advanced agenda search, plus a flag and a date. The private
 * String fields start at fixed values: "0" for the track, filter-by and sub-conference ids, "-1"
 * for the tag id and "" for the rest. Callers change them through the setters and read them back
 * through the getters. The flag is set with setIsadvSearch and read with isIsadvSearch or, inside
 * the package, with isInSearch. Nothing here checks that the id strings hold numbers.
 */
package com.alrira.bo;

public class AgendaAdvSrchSelValues_BO {

    private String advTitle="";
    private String advLocation="";
    private String advKeyword="";
    private String advSpeaker="";
    /**
     * "0" and "-1" are the starting values here, so a reader that treats them as "nothing
     * selected" sees an untouched instance as having no track, filter-by, sub-conference or tag
     * chosen.
     */
    private String selTrackId="0";
    private String selTypeId="";
    private String selLevelId="";
    private String selAudienceId="";
    private String selCategoryId="";
    private String selFilterbyId="0";
    private String subConfId="0";
    private String selTagId="-1";
    /**
     * Public with no accessor, so it is set and read directly; it starts as an empty string.
     */
    public String selPrivateSessionStatus="";

    public String getAdvTitle() {
        return advTitle;
    }

    public void setAdvTitle(String advTitle) {
        this.advTitle = advTitle;
    }

    public String getSelTagId() {
        return selTagId;
    }

    public void setSelTagId(String selTagId) {
        this.selTagId = selTagId;
    }

    public String getAdvLocation() {
        return advLocation;
    }
    public void setAdvLocation(String advLocation) {
        this.advLocation = advLocation;
    }
    public String getAdvKeyword() {
        return advKeyword;
    }
    public void setAdvKeyword(String advKeyword) {
        this.advKeyword = advKeyword;
    }
    public String getAdvSpeaker() {
        return advSpeaker;
    }
    public void setAdvSpeaker(String advSpeaker) {
        this.advSpeaker = advSpeaker;
    }
    public String getSelTrackId() {
        return selTrackId;
    }
    public void setSelTrackId(String selTrackId) {
        this.selTrackId = selTrackId;
    }
    public String getSelTypeId() {
        return selTypeId;
    }
    public void setSelTypeId(String selTypeId) {
        this.selTypeId = selTypeId;
    }
    public String getSelLevelId() {
        return selLevelId;
    }
    public void setSelLevelId(String selLevelId) {
        this.selLevelId = selLevelId;
    }
    public String getSelAudienceId() {
        return selAudienceId;
    }
    public void setSelAudienceId(String selAudienceId) {
        this.selAudienceId = selAudienceId;
    }
    public String getSelCategoryId() {
        return selCategoryId;
    }
    public void setSelCategoryId(String selCategoryId) {
        this.selCategoryId = selCategoryId;
    }
    public String getSelFilterbyId() {
        return selFilterbyId;
    }
    public void setSelFilterbyId(String selFilterbyId) {
        this.selFilterbyId = selFilterbyId;
    }
    public String getSubConfId() {
        return subConfId;
    }
    public void setSubConfId(String subConfId) {
        this.subConfId = subConfId;
    }

    /**
     * Starts false, so isIsadvSearch and isInSearch both report false until setIsadvSearch(true)
     * is called.
     */
    private   boolean isadvSearch=false;;

    public boolean isIsadvSearch() {
        return isadvSearch;
    }

    public void setIsadvSearch(boolean isadvSearch) {
        this.isadvSearch = isadvSearch;
    }

    /**
     * Package-private, so only classes in com.alrira.bo can call it.
     */
    boolean isInSearch() {
        // Returns the same field as isIsadvSearch, so both always agree.
        return isadvSearch;
    }

    /**
     * Kept as free text and starts as "", with no date parsing or format check.
     */
    private String date="";

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

}
