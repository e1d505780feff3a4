/*
 * Carries one QR-code record that Gson maps to and from JSON through the @SerializedName keys,
 * with a getter and setter for each field. Creating an instance copies the logged-in user's id and
 * conference id from UservaluesModel into PKPersonId and ConferenceId as defaults. Setters or
 * deserialized values can then replace those defaults.
 */
package com.alrira.bo;

import com.google.gson.annotations.SerializedName;
import com.alrira.model.UservaluesModel;

public class QRCodeBo {

    @SerializedName("Title")
    private String Title;

    @SerializedName("QRCodeValue")
    private String QRCodeValue;

    /**
     * These initializers run on every construction, so UservaluesModel.getLoginUserValues() must
     * return an object at that point. Otherwise the chained call throws NullPointerException.
     */
    @SerializedName("PKPersonId")
    private int PKPersonId = UservaluesModel.getLoginUserValues().getUserIdInt();

    @SerializedName("ConferenceId")
    private int ConferenceId = UservaluesModel.getLoginUserValues().getConfId();

    @SerializedName("Id")
    private int Id;

    @SerializedName("CompanyName")
    private String CompanyName;
    @SerializedName("PersonDetailsId")
    private int PersonDetailsId;
    @SerializedName("CreationMoment")
    private String CreationMoment;

    @SerializedName("Note")
    private String Note;

    @SerializedName("APIId")
    private String APIId;

    @SerializedName("QRType")
    private String QRType;


    /**
     * The fields are int while these accessors use Integer, so getters box the value. Passing null
     * to setId, setPKPersonId or setConferenceId throws NullPointerException on unboxing.
     */
    public Integer getId() {
        return Id;
    }

    public void setId(Integer Id) {
        this.Id = Id;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getQRCodeValue() {
        return QRCodeValue;
    }

    public void setQRCodeValue(String QRCodeValue) {
        this.QRCodeValue = QRCodeValue;
    }

    public Integer getPKPersonId() {
        return PKPersonId;
    }

    /**
     * Replaces the login-user default set at construction.
     */
    public void setPKPersonId(Integer PKPersonId) {
        this.PKPersonId = PKPersonId;
    }

    public Integer getConferenceId() {
        return ConferenceId;
    }

    public void setConferenceId(Integer ConferenceId) {
        this.ConferenceId = ConferenceId;
    }


    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String companyName) {
        CompanyName = companyName;
    }

    public String getCreationMoment() {
        return CreationMoment;
    }

    public void setCreationMoment(String creationMoment) {
        CreationMoment = creationMoment;
    }

    /**
     * PersonDetailsId keeps plain int accessors, so null cannot reach it.
     */
    public int getPersonDetailsId() {
        return PersonDetailsId;
    }

    public void setPersonDetailsId(int personDetailsId) {
        PersonDetailsId = personDetailsId;
    }

    public String getNote() {
        return Note;
    }

    public void setNote(String note) {
        Note = note;
    }

    public String getAPIId() {
        return APIId;
    }

    public void setAPIId(String APIId) {
        this.APIId = APIId;
    }

    public String getQRType() {
        return QRType;
    }

    public void setQRType(String QRType) {
        this.QRType = QRType;
    }
}
