/*
 * Holds one decline reason from JSON; toString gives the reason alone, or null if unset.
 */
package com.alrira.bo;

import com.google.gson.annotations.SerializedName;

public class DeclineReasonsBo {
    @SerializedName("FieldType")
    public String fieldType;
    @SerializedName("Reason")
    public String reason;

    public String toString() {
        return this.reason;
    }
}
