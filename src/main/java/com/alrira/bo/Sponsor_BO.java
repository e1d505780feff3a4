/*
 * Describes one conference sponsor in two roles at once: Gson fills it from a JSON object using
 * the @SerializedName keys, and Room stores it as a row of SponsorsTable keyed by sponsorId. Room
 * names each column after the Java field, not the JSON key, so renaming a field changes the table
 * but not the parsing, while changing a SerializedName changes the parsing but not the table.
 * Every field except sponsorTypeLogo has a getter and setter pair.
 */
package com.alrira.bo;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

/**
 * Any SQL written against this entity must use the name SponsorsTable, not the class name.
 */
@Entity(tableName = "SponsorsTable")
public class Sponsor_BO {

    /**
     * The key is taken as sent in the JSON SponsorId and is not generated by Room, so two sponsors
     * with the same id map to one row.
     */
    @PrimaryKey
    @SerializedName("SponsorId")
    private int sponsorId;

    /**
     * The field is capitalised, so the Room column is also named ConferenceID; the getter and
     * setter keep that spelling.
     */
    @SerializedName("ConferenceID")
    private int ConferenceID;

    @SerializedName("SponsorTypeID")
    private int sponsorTypeID;

    @SerializedName("Logo")
    private String logo;

    @SerializedName("Website")
    private String website;

    @SerializedName("DisplayOrder")
    private int displayOrder;

    /**
     * Room stores this boolean as an INTEGER column, 1 for true and 0 for false, since SQLite has
     * no boolean type.
     */
    @SerializedName("IsActive")
    private boolean isActive;

    /**
     * Both moments stay as the strings sent in the JSON; nothing here parses or compares them.
     */
    @SerializedName("CreationMoment")
    private String creationMoment;

    @SerializedName("RevisionMoment")
    private String revisionMoment;

    @SerializedName("Name")
    private String name;

    @SerializedName("Address")
    private String address;

    @SerializedName("Description")
    private String description;

    /**
     * Each int id defaults to 0 when its JSON key is absent, because Gson leaves unset fields at
     * their Java default.
     */
    @SerializedName("MedTourismId")
    private int medTourismId;

    @SerializedName("CompanyId")
    private int companyId;

    @SerializedName("ContactName")
    private String contactName;

    @SerializedName("Title")
    private String title;

    @SerializedName("Email")
    private String email;

    @SerializedName("PhoneNumber")
    private String phoneNumber;

    @SerializedName("AdvertiseLogo")
    private String advertiseLogo;

    /**
     * The field is named type but the JSON key is SponsorTypeName, so this holds the type's name,
     * apart from the numeric sponsorTypeID and typeId.
     */
    @SerializedName("SponsorTypeName")
    private String type;

    @SerializedName("TypeId")
    private int typeId;

    @SerializedName("CompanyName")
    private String companyName;

    @SerializedName("Interests")
    private String interests;

    /**
     * The JSON key IsCompanyStatus maps to companyStatus, read through isCompanyStatus and written
     * through setCompanyStatus.
     */
    @SerializedName("IsCompanyStatus")
    private boolean companyStatus;

    @SerializedName("SubConferenceName")
    private String subConferenceName;

    @SerializedName("BoothNumber")
    private String boothNumber;

    /**
     * Public and without accessors; Room and Gson still reach it, and other code reads or writes
     * the field directly.
     */
    @SerializedName("SponsorTypeLogo")
    public String sponsorTypeLogo;

    @SerializedName("ViewMap")
    private String viewMap;

    public int getSponsorId() {
        return sponsorId;
    }

    public void setSponsorId(int sponsorId) {
        this.sponsorId = sponsorId;
    }

    public int getConferenceID() {
        return ConferenceID;
    }

    public void setConferenceID(int ConferenceID) {
        this.ConferenceID = ConferenceID;
    }

    public int getSponsorTypeID() {
        return sponsorTypeID;
    }

    public void setSponsorTypeID(int sponsorTypeID) {
        this.sponsorTypeID = sponsorTypeID;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public int getDisplayOrder() {
        return displayOrder;
    }

    public void setDisplayOrder(int displayOrder) {
        this.displayOrder = displayOrder;
    }

    public boolean isActive() {
        return isActive;
    }

    public void setActive(boolean active) {
        this.isActive = active;
    }

    public String getCreationMoment() {
        return creationMoment;
    }

    public void setCreationMoment(String creationMoment) {
        this.creationMoment = creationMoment;
    }

    public String getRevisionMoment() {
        return revisionMoment;
    }

    public void setRevisionMoment(String revisionMoment) {
        this.revisionMoment = revisionMoment;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getMedTourismId() {
        return medTourismId;
    }

    public void setMedTourismId(int medTourismId) {
        this.medTourismId = medTourismId;
    }

    public int getCompanyId() {
        return companyId;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getAdvertiseLogo() {
        return advertiseLogo;
    }

    public void setAdvertiseLogo(String advertiseLogo) {
        this.advertiseLogo = advertiseLogo;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getInterests() {
        return interests;
    }

    public void setInterests(String interests) {
        this.interests = interests;
    }

    public boolean isCompanyStatus() {
        return companyStatus;
    }

    public void setCompanyStatus(boolean companyStatus) {
        this.companyStatus = companyStatus;
    }

    public String getSubConferenceName() {
        return subConferenceName;
    }

    public void setSubConferenceName(String subConferenceName) {
        this.subConferenceName = subConferenceName;
    }

    public String getBoothNumber() {
        return boothNumber;
    }

    public void setBoothNumber(String boothNumber) {
        this.boothNumber = boothNumber;
    }

    public String getViewMap() {
        return viewMap;
    }

    public void setViewMap(String viewMap) {
        this.viewMap = viewMap;
    }
}
