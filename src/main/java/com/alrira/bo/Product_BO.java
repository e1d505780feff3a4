/*
 * Stores one product's values as strings: a prospect value, PKProductId, name, description, type,
 * company name and image URL. Each value passes through its accessor unchanged, with no validation
 * or link between fields.
 */
package com.alrira.bo;

public class Product_BO {

    /**
     * prospect is a plain string, and no set of allowed values is enforced.
     */
    private String prospect;
    /**
     * Because the field name begins with capitals, its accessors are getPKProductId and
     * setPKProductId.
     */
    private String PKProductId;
    private String productName;
    private String description;
    private String productType;
    private String prodCompanyName;
    private String imageURL;

    public String getProspect() {
        return prospect;
    }

    public void setProspect(String prospect) {
        this.prospect = prospect;
    }

    public String getPKProductId() {
        return PKProductId;
    }

    public void setPKProductId(String PKProductId) {
        this.PKProductId = PKProductId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getProdCompanyName() {
        return prodCompanyName;
    }

    public String getImageURL() {
        return imageURL;
    }
}
