/*
 * Record of a person, filled through setters: an int row id, a person id, full, first and last
 * name, job title, company name and id, address, type, image URL and description. Every field
 * except the row id is a string.
 */
package com.renveLia.bo;

public class People_BO {

    private int id;
    private String personId;
    /**
     * The full name is stored beside the first and last names, and no setter here builds it from
     * them.
     */
    private String name;
    private String firstName;
    private String lastName;
    private String jobTitle;
    private String companyName;
    private String address;
    private String type;
    private String imgurl;
    private String description;
    /**
     * The company id is a string held next to the company name, and the two are set separately.
     */
    private String companyId;

    public void setId(int id) {
        this.id = id;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setJobTitle(String jobTitle) {
        this.jobTitle = jobTitle;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }
}
