/*
 * Holds one profile-update entry mapped from JSON by Gson: two photo identifiers and the person
 * id, all kept as strings and exposed read-only, with no setters.
 */
package com.alrira.socialfeed.bo;

import com.google.gson.annotations.SerializedName;

public class ProfileUpdateBO {

    @SerializedName("PhotoGUID")
    private String photoGUID;

    @SerializedName("PhotoGUIDText")
    private String photoGUIDText;

    @SerializedName("PersonId")
    private String personId;

    public String getPhotoGUID() {
        return photoGUID;
    }

    public String getPhotoGUIDText() {
        return photoGUIDText;
    }

    public String getPersonId() {
        return personId;
    }
}
