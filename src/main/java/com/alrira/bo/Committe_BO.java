/*
 * A read-only view of one committee record deserialized by Gson. Each @SerializedName sets the
 * JSON key that fills its field, such as CommitteName. Keys missing from the input leave fields
 * null.
 */
package com.alrira.bo;

import com.google.gson.annotations.SerializedName;

public class Committe_BO {

    @SerializedName("Badge")
    private String badge;

    @SerializedName("CommitteName")
    private String committeName;

    @SerializedName("Description")
    private String description;

    @SerializedName("Id")
    private String id;

    public String getBadge() {
        return badge;
    }

    public String getCommitteName() {
        return committeName;
    }

    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }
}
