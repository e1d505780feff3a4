/*
 * Maps one question record from JSON through Gson, with @SerializedName fixing the exact key for
 * every field, so Java field names can change without affecting parsing. Only getters exist, so
 * values come from deserialization, and missing keys leave String fields null.
 */
package com.alrira.bo;

import com.google.gson.annotations.SerializedName;

public class CircleQuestion_BO {

    @SerializedName("PersonName")
    private String personName;

    @SerializedName("CompanyName")
    private String companyName;

    @SerializedName("Question")
    private String question;

    @SerializedName("PostedDate")
    private String postedDate;

    @SerializedName("PersonId")
    private String personId;

    /**
     * totalAnswers is an int, so a missing key leaves it at 0. A count of 0 therefore cannot be
     * told apart from an absent one.
     */
    @SerializedName("TotalAnswers")
    private int totalAnswers;

    @SerializedName("PhotoGuid")
    private String photoGuid;

    @SerializedName("PhotoGUIDText")
    private String photoGUIDText;

    @SerializedName("CompanyId")
    private String companyId;

    @SerializedName("Id")
    private String id;

    public String getPersonName() {
        return personName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getQuestion() {
        return question;
    }

    public String getPostedDate() {
        return postedDate;
    }

    public String getPersonId() {
        return personId;
    }

    public int getTotalAnswers() {
        return totalAnswers;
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

    public String getId() {
        return id;
    }
}
