/*
 * Mutable record of a company: an int row id plus string id, name, address, booth number, website,
 * phone, email, description and logo. Each string field has a plain getter and setter, and the int
 * id has a setter alone. Values are stored as given, with no checks or defaults.
 */
package com.renveLia.bo;

public class Company {

    /**
     * Numeric id kept apart from the string company id cId; both are stored, and nothing here
     * derives one from the other.
     */
    private int id;
    private String cId;
    private String cName;
    private String cAddress;
    private String cBoothNo;
    private String cWebsite;
    private String phoneNumber;
    private String email;
    private String description;
    /**
     * Logo is stored as a plain string, in whatever form the caller sets it.
     */
    private String cLogo;

    public void setId(int id) {
        this.id = id;
    }

    public String getcId() {
        return cId;
    }

    public void setcId(String cId) {
        this.cId = cId;
    }

    public String getcName() {
        return cName;
    }

    public void setcName(String cName) {
        this.cName = cName;
    }

    public String getcAddress() {
        return cAddress;
    }

    public void setcAddress(String cAddress) {
        this.cAddress = cAddress;
    }

    public String getcBoothNo() {
        return cBoothNo;
    }

    public void setcBoothNo(String cBoothNo) {
        this.cBoothNo = cBoothNo;
    }

    public String getcWebsite() {
        return cWebsite;
    }

    public void setcWebsite(String cWebsite) {
        this.cWebsite = cWebsite;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getcLogo() {
        return cLogo;
    }

    public void setcLogo(String cLogo) {
        this.cLogo = cLogo;
    }
}
