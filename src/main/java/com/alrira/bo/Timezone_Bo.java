/*
 * Carries one time zone entry with a numeric id, a standard name and a display name; the
 * SerializedName annotations tell Gson which JSON keys (Id, StandardName, DisplayName) fill each
 * field.
 */
package com.alrira.bo;

import com.google.gson.annotations.SerializedName;

public class Timezone_Bo {
    
    @SerializedName("Id")
    private int Id;
    
    @SerializedName("StandardName")
    private String StandardName;
    
    @SerializedName("DisplayName")
    private String DisplayName;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getStandardName() {
        return StandardName;
    }

    public void setStandardName(String standardName) {
        StandardName = standardName;
    }

    public String getDisplayName() {
        return DisplayName;
    }

    public void setDisplayName(String displayName) {
        DisplayName = displayName;
    }
}
