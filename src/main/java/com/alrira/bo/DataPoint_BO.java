/*
 * Describes one data point: its name, type, value, tags, group name and id, description, order
 * position and active flag. Fields start at null, 0 or false. id, orderBy and groupId are ints, so
 * an unset id reads as 0.
 */
package com.alrira.bo;

public class DataPoint_BO {

    /**
     * isEditable is a public field with no accessor, so callers read and write it directly; it
     * starts false.
     */
    public boolean isEditable;
    private String name;
    private String dataPointType;
    /**
     * data holds the value as a String whatever dataPointType says, and nothing here converts it
     * or checks it against the type.
     */
    private String data;
    private int id;
    private String tags;
    private String groupName;
    private String description;
    private int orderBy;
    private int groupId;
    private boolean active;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDataPointType() {
        return dataPointType;
    }

    public void setDataPointType(String dataPointType) {
        this.dataPointType = dataPointType;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setOrderBy(int orderBy) {
        this.orderBy = orderBy;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
