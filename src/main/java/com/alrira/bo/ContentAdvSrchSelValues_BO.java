/*
 * Collects the values chosen in an advanced content search: title, person, company and keyword
 * text, a single category id and content type, and lists of category ids, category names and
 * content types. The three lists are created empty along with the object and have no setters.
 * Their getters therefore never return null, and callers add or remove entries on the returned
 * list directly.
 */
package com.alrira.bo;

import java.util.ArrayList;

public class ContentAdvSrchSelValues_BO {

    private String advTitle;
    private String advPersonName;
    private String advCompanyName;
    private String advKeyword;
    /**
     * categoryId is an Integer that starts as null, so an unset value can be told apart from any
     * number. contentType is an int and starts at 0.
     */
    private Integer categoryId;
    private int contentType;
    private ArrayList<Integer> catIds = new ArrayList<>();
    private ArrayList<String> catNames = new ArrayList<>();
    private ArrayList<String> contentTypes = new ArrayList<>();

    public String getAdvTitle() {
        return advTitle;
    }

    public void setAdvTitle(String advTitle) {
        this.advTitle = advTitle;
    }

    public String getAdvPersonName() {
        return advPersonName;
    }

    public void setAdvPersonName(String advPersonName) {
        this.advPersonName = advPersonName;
    }

    public String getAdvCompanyName() {
        return advCompanyName;
    }

    public void setAdvCompanyName(String advCompanyName) {
        this.advCompanyName = advCompanyName;
    }

    public String getAdvKeyword() {
        return advKeyword;
    }

    public void setAdvKeyword(String advKeyword) {
        this.advKeyword = advKeyword;
    }

    public Integer getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    /**
     * Returns the live list, not a copy, so clearing it clears the selection stored in this
     * object.
     */
    public ArrayList<Integer> getCatIds() {
        return catIds;
    }

    public ArrayList<String> getCatNames() {
        return catNames;
    }

    public ArrayList<String> getContentTypes() {
        return contentTypes;
    }
}
