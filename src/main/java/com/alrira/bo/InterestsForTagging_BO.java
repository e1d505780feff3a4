/*
 * Gson target; each field is @Expose'd, so a Gson set to exclude unexposed fields still maps them
 * by the annotated keys.
 */
package com.alrira.bo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InterestsForTagging_BO {
    @Expose
    @SerializedName("InterestTypeName")
    public String interestTypeName;

    @Expose
    @SerializedName("Name")
    public String name;

    @Expose
    @SerializedName("Id")
    public Integer id;

    @Expose
    @SerializedName("TagCount")
    public Integer tagCount;
}
