/*
 * Summarises one company: its id, name, image URL, booth and map values, address, description,
 * interests, classifications and website, a like flag with a like count, and three patron flags.
 * All values are mutable and stored as given. The like flag and likeCount are set separately, so
 * toggling one does not adjust the other. Booleans start false, likeCount starts at 0 and the rest
 * start as null.
 */
package com.alrira.bo;

import java.util.ArrayList;

public class Company_BO {

    private String prospect;
    private boolean like;
    private String companyId;
    /**
     * The getter returns this same list, so changes made by callers affect this company. The field
     * is null until setClassificationBos runs.
     */
    private ArrayList<Classification_BO> classificationBos;
    private String companyName;
    private String imageUrl;
    private String boothNumber;
    private String viewMAP;
    private String interests;
    private String address;
    private String desc;
    /**
     * isPatron, executivePatron and premierPatron are separate flags, and nothing here stops more
     * than one from being true at once.
     */
    private boolean isPatron;
    private boolean executivePatron;
    private boolean premierPatron;
    /**
     * likeCount is an int with no bounds check, so it holds whatever count the caller sets.
     */
    private int likeCount;
    private String website;

    public String getProspect() {
        return prospect;
    }

    public void setProspect(String prospect) {
        this.prospect = prospect;
    }

    public boolean isLike() {
        return like;
    }

    public void setLike(boolean like) {
        this.like = like;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public ArrayList<Classification_BO> getClassificationBos() {
        return classificationBos;
    }

    public void setClassificationBos(ArrayList<Classification_BO> classificationBos) {
        this.classificationBos = classificationBos;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getBoothNumber() {
        return boothNumber;
    }

    public void setBoothNumber(String boothNumber) {
        this.boothNumber = boothNumber;
    }

    public String getViewMAP() {
        return viewMAP;
    }

    public void setViewMAP(String viewMAP) {
        this.viewMAP = viewMAP;
    }

    public String getInterests() {
        return interests;
    }

    public void setInterests(String interests) {
        this.interests = interests;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public boolean isPatron() {
        return isPatron;
    }

    /**
     * The setter is named setIsPatron while the getter is isPatron(); both act on the isPatron
     * field.
     */
    public void setIsPatron(boolean patron) {
        this.isPatron = patron;
    }

    public boolean isExecutivePatron() {
        return executivePatron;
    }

    public void setExecutivePatron(boolean executivePatron) {
        this.executivePatron = executivePatron;
    }

    public boolean isPremierPatron() {
        return premierPatron;
    }

    public void setPremierPatron(boolean premierPatron) {
        this.premierPatron = premierPatron;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setWebsite(String website) {
        this.website = website;
    }
}
