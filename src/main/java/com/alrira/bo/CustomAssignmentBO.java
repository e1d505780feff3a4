/*
 * Maps one custom data point and its group from JSON by Gson keys. Every field carries @Expose, so
 * each one is read and written even when Gson is set to skip fields without that annotation.
 */
package com.alrira.bo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CustomAssignmentBO {
    @Expose
    @SerializedName("DataPointDescription")
    private String dataPointDescription;
    @Expose
    @SerializedName("DataPointName")
    private String dataPointName;
    @Expose
    @SerializedName("DataPointType")
    private String dataPointType;
    @Expose
    @SerializedName("GroupId")
    private Integer groupId;
    @Expose
    @SerializedName("GroupName")
    private String groupName;

    public Integer getGroupId() {
        return this.groupId;
    }

    public void setGroupId(Integer groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return this.groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getDataPointName() {
        return this.dataPointName;
    }

    public void setDataPointName(String dataPointName) {
        this.dataPointName = dataPointName;
    }

    public String getDataPointDescription() {
        return this.dataPointDescription;
    }

    public void setDataPointDescription(String dataPointDescription) {
        this.dataPointDescription = dataPointDescription;
    }

    /**
     * Returned as the raw string from the JSON; no set of types is checked here.
     */
    public String getDataPointType() {
        return this.dataPointType;
    }

    public void setDataPointType(String dataPointType) {
        this.dataPointType = dataPointType;
    }
}
