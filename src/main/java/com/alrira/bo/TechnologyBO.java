/*
 * Describes one technology entry: title, organization, id, description, focus, industry,
 * development status, geography, partnering details, related technologies, contact details and
 * creation date, all kept as strings with plain setters and getters. The class adds no checks,
 * parsing or defaults, so each string is stored exactly as given and stays null until set.
 */
package com.alrira.bo;

public class TechnologyBO {

    private String title;
    private String organization;
    /**
     * The id is a String, unlike the int ids of Sponsor_BO, so comparisons must use equals rather
     * than ==.
     */
    private String id;
    /**
     * Public int with no accessors, read and written directly; it starts at 0 and no other field
     * here depends on it.
     */
    public int totalCount;
    private String description;
    private String focusedArea;
    private String relatedIndustry;
    private String developmentStatus;
    private String geographyFocus;
    private String existingPartneringDetails;
    private String relatedTechnologies;
    private String contactName;
    private String email;
    private String phone;
    /**
     * Stored as text only; callers that need a date must parse it themselves.
     */
    private String createdDate;

    public String getTitle() {
        return title;
    }

    public String getOrganization() {
        return organization;
    }

    public void setOrganization(String organization) {
        this.organization = organization;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFocusedArea(String focusedArea) {
        this.focusedArea = focusedArea;
    }

    public void setRelatedIndustry(String relatedIndustry) {
        this.relatedIndustry = relatedIndustry;
    }

    public void setDevelopmentStatus(String developmentStatus) {
        this.developmentStatus = developmentStatus;
    }

    public void setGeographyFocus(String geographyFocus) {
        this.geographyFocus = geographyFocus;
    }

    public void setExistingPartneringDetails(String existingPartneringDetails) {
        this.existingPartneringDetails = existingPartneringDetails;
    }

    public void setRelatedTechnologies(String relatedTechnologies) {
        this.relatedTechnologies = relatedTechnologies;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public String getFocusedArea() {
        return focusedArea;
    }

    public String getRelatedIndustry() {
        return relatedIndustry;
    }

    public String getDevelopmentStatus() {
        return developmentStatus;
    }

    public String getGeographyFocus() {
        return geographyFocus;
    }

    public String getExistingPartneringDetails() {
        return existingPartneringDetails;
    }

    public String getRelatedTechnologies() {
        return relatedTechnologies;
    }

    public String getContactName() {
        return contactName;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public String getCreatedDate() {
        return createdDate;
    }
}
