/*
 * Carries one profile-matching question row for Gson: each public field is bound by
 * @SerializedName to a capitalised JSON key, so JSON {"QuestionId": 7} sets questionId to 7, and a
 * key absent from the JSON leaves its field at 0, null or false.
 */
package com.alrira.bo;

import com.google.gson.annotations.SerializedName;

public class Person_Matches_BO {
    @SerializedName("QuestionId")
    public int questionId;


    @SerializedName("QuestionTitle")
    public String questionTitle;

    @SerializedName("GroupTitle")
    public String groupTitle;

    @SerializedName("CategoryId")
    public int categoryId;

    @SerializedName("CategoryName")
    public String categoryName;

    @SerializedName("SubCategoryId")
    public int subCategoryId;

    @SerializedName("SubCategory")
    public String subCategory;

    @SerializedName("PersonSubCategoryId")
    public int personSubCategoryId;

    @SerializedName("PersonMainCategoryId")
    public int personMainCategoryId;

    @SerializedName("PersonQuestionId")
    public int personQuestionId;

    /**
     * The two selection flags are ints while CanUserEdit is a boolean, so the JSON must supply
     * numbers for them and true/false for CanUserEdit.
     */
    @SerializedName("IsSubCategorySelected")
    public int isSubCategorySelected;

    @SerializedName("IsMainCategorySelected")
    public int isMainCategorySelected;

    @SerializedName("CanUserEdit")
    public boolean canUserEdit;

    @SerializedName("GroupId")
    public int groupId;

    @SerializedName("MaxSelection")
    public int maxSelection;




}
