/*
 * Maps one answer record from JSON through Gson, where each @SerializedName gives the exact,
 * case-sensitive key for its field. There are only getters, so values reach the fields only
 * through reflective deserialization such as Gson's. Any key absent from the JSON leaves its field
 * null.
 */
package com.alrira.bo;

import com.google.gson.annotations.SerializedName;

public class CircleAnswer_BO {

    /**
     * The getter is spelled getpKPersonId with a lowercase p. The JSON key comes from the
     * annotation, not the field name, so renaming the field does not change parsing.
     */
    @SerializedName("PKPersonId")
    private String pKPersonId;

    @SerializedName("Id")
    private String id;

    @SerializedName("PersonName")
    private String personName;

    @SerializedName("CompanyName")
    private String companyName;

    @SerializedName("Answer")
    private String answer;

    @SerializedName("PostedDate")
    private String postedDate;

    /**
     * photoGuid and photoGUIDText are filled from two different JSON keys, and neither is derived
     * from the other.
     */
    @SerializedName("PhotoGuid")
    private String photoGuid;

    @SerializedName("PhotoGUIDText")
    private String photoGUIDText;

    @SerializedName("CompanyId")
    private String companyId;

    public String getpKPersonId() {
        return pKPersonId;
    }

    public String getId() {
        return id;
    }

    public String getPersonName() {
        return personName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getAnswer() {
        return answer;
    }

    public String getPostedDate() {
        return postedDate;
    }

    public String getPhotoGuid() {
        return photoGuid;
    }

    public String getPhotoGUIDText() {
        return photoGUIDText;
    }

    public String getCompanyId() {
        return companyId;
    }
}
