/*
 * Keeps the chosen values of an advanced program search as five strings: a keyword, a category id,
 * a location, a member and a host. Each has plain accessors. Criteria that were never set stay
 * null, so callers must tell null apart from an empty string.
 */
package com.alrira.bo;

public class ProgramAdvSrchSelValues_BO {

    private String advKeyword;
    /**
     * selCategoryId is a string, so compare it with equals.
     */
    private String selCategoryId;
    private String advLocation;
    private String advMember;
    private String advHost;

    public String getAdvKeyword() {
        return advKeyword;
    }

    public void setAdvKeyword(String advKeyword) {
        this.advKeyword = advKeyword;
    }

    public String getSelCategoryId() {
        return selCategoryId;
    }

    public void setSelCategoryId(String selCategoryId) {
        this.selCategoryId = selCategoryId;
    }

    public String getAdvLocation() {
        return advLocation;
    }

    public void setAdvLocation(String advLocation) {
        this.advLocation = advLocation;
    }

    public String getAdvMember() {
        return advMember;
    }

    public void setAdvMember(String advMember) {
        this.advMember = advMember;
    }

    public String getAdvHost() {
        return advHost;
    }

    public void setAdvHost(String advHost) {
        this.advHost = advHost;
    }
}
