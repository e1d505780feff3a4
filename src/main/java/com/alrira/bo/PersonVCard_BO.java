/*
 * Collects one person's contact fields as strings, each with a getter and a setter. No formatting
 * or validation happens here. An email or phone number comes back exactly as it was set, or null
 * if it was never set.
 */
package com.alrira.bo;

public class PersonVCard_BO {

    /**
     * firstName and lastName are stored apart; this class builds no combined name.
     */
    private String firstName;
    private String lastName;
    private String email;
    private String companyName;
    /**
     * mobilePhone and officePhone are independent strings, so either may be null while the other
     * is set.
     */
    private String mobilePhone;
    private String officePhone;
    private String segment;
    private String jobTitle;
    /**
     * address is a single string rather than separate parts.
     */
    private String address;

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public String getOfficePhone() {
        return officePhone;
    }

    public void setOfficePhone(String officePhone) {
        this.officePhone = officePhone;
    }

    public String getSegment() {
        return segment;
    }

    public void setSegment(String segment) {
        this.segment = segment;
    }

    public String getJobTitle() {
        return jobTitle;
    }

    public void setJobTitle(String jobTitle) {
        this.jobTitle = jobTitle;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
