/*
 * Holds one person's record as plain values: identity, name, two photo references, company, job
 * title, a business card id and three counts. Each value has a getter and setter pair with no
 * checks or derived values.
 */
package com.alrira.bo;

public class RequestedPeople_BO {

    /**
     * All eight text fields start as null until set. receivedCount is kept as text while the other
     * two counts are ints, so any arithmetic on it needs parsing by the caller.
     */
    private String photoGUID, pKPersonId, personName, companyName, receivedCount, jobTitle, businessCardId, photoGuidText;
    /**
     * Both counts start at 0 on a new object, so a 0 cannot tell an unset count from a real zero.
     */
    private int businessCardsCount, alreadySharedCount;

    public String getpKPersonId() {
        return pKPersonId;
    }

    public void setpKPersonId(String pKPersonId) {
        this.pKPersonId = pKPersonId;
    }

    public String getPersonName() {
        return personName;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public String getPhotoGUID() {
        return photoGUID;
    }

    public void setPhotoGUID(String photoGUID) {
        this.photoGUID = photoGUID;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getJobTitle() {
        return jobTitle;
    }

    public void setJobTitle(String jobTitle) {
        this.jobTitle = jobTitle;
    }

    public String getReceivedCount() {
        return receivedCount;
    }

    public void setReceivedCount(String receivedCount) {
        this.receivedCount = receivedCount;
    }


    public int getBusinessCardsCount() {
        return businessCardsCount;
    }

    public void setBusinessCardsCount(int businessCardsCount) {
        this.businessCardsCount = businessCardsCount;
    }

    public String getBusinessCardId() {
        return businessCardId;
    }

    public void setBusinessCardId(String businessCardId) {
        this.businessCardId = businessCardId;
    }

    public String getPhotoGuidText() {
        return photoGuidText;
    }

    public void setPhotoGuidText(String photoGuidText) {
        this.photoGuidText = photoGuidText;
    }

    public int getAlreadySharedCount() {
        return alreadySharedCount;
    }

    public void setAlreadySharedCount(int alreadySharedCount) {
        this.alreadySharedCount = alreadySharedCount;
    }
}
