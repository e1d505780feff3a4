/*
 * Mutable record of a sponsor: an int row id plus string sponsor id, company id, name, address,
 * display order, website, description, type and logo. Each string field has a getter and setter,
 * and the row id has a setter alone.
 */
package com.renveLia.bo;

public class Sponsor_BO {

    private int id;
    private String spId;
    /**
     * Company id is held as a string and stored as given, without being checked against any
     * company.
     */
    private String cId;
    private String sName;
    private String address;
    /**
     * Display order is a string, so a text comparison puts "10" before "2"; parse it as a number
     * before sorting.
     */
    private String displayOrder;
    private String website;
    private String description;
    private String type;
    private String logo;

    public void setId(int id) {
        this.id = id;
    }

    public String getSpId() {
        return spId;
    }

    public void setSpId(String spId) {
        this.spId = spId;
    }

    public String getcId() {
        return cId;
    }

    public void setcId(String cId) {
        this.cId = cId;
    }

    public String getsName() {
        return sName;
    }

    public void setsName(String sName) {
        this.sName = sName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDisplayOrder() {
        return displayOrder;
    }

    public void setDisplayOrder(String displayOrder) {
        this.displayOrder = displayOrder;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }
}
