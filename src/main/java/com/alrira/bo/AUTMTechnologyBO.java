/*
 * Holds one technology listing as a plain data object: title, description, organization, several
 * links, a company key and a result count. Every String field is private, starts as null, and
 * changes only through its setter. Callers fill an instance with the setters and read it back with
 * the getters. The object does no validation, formatting or copying of its own.
 */
package com.alrira.bo;

public class AUTMTechnologyBO {

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    private String id;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    private String title;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    private String description;

    public String getOrganization() {
        return organization;
    }

    public void setOrganization(String organization) {
        this.organization = organization;
    }

    private String organization;
    /**
     * Public and with no accessor, so callers read and write it directly; it starts at 0 until
     * assigned.
     */
    public int totalCount;

    public String getOrganizationLink() {
        return organizationLink;
    }

    public void setOrganizationLink(String organizationLink) {
        this.organizationLink = organizationLink;
    }

    private String organizationLink;

    public String getTechBenefits() {
        return techBenefits;
    }

    public void setTechBenefits(String techBenefits) {
        this.techBenefits = techBenefits;
    }

    private String techBenefits;

    public String getTechApps() {
        return techApps;
    }

    public void setTechApps(String techApps) {
        this.techApps = techApps;
    }

    private String techApps;

    public String getTechGTPLink() {
        return techGTPLink;
    }

    public void setTechGTPLink(String techGTPLink) {
        this.techGTPLink = techGTPLink;
    }

    private String techGTPLink;

    public String getTechPageUrl() {
        return techPageUrl;
    }

    public void setTechPageUrl(String techPageUrl) {
        this.techPageUrl = techPageUrl;
    }

    private String techPageUrl;

    /**
     * The accessor pair keeps the field name tTOUrl exactly as written, so any code that looks the
     * property up by name must use this spelling.
     */
    public String gettTOUrl() {
        return tTOUrl;
    }

    public void settTOUrl(String tTOUrl) {
        this.tTOUrl = tTOUrl;
    }

    private String tTOUrl;

    public String getFkCompanyId() {
        return fkCompanyId;
    }

    public void setFkCompanyId(String fkCompanyId) {
        this.fkCompanyId = fkCompanyId;
    }

    /**
     * Kept as a String exactly as given; nothing here parses it or checks it against a company
     * record.
     */
    private String fkCompanyId;
}
