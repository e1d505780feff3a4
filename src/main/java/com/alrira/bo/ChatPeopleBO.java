/*
 * Describes one person in a chat list by id, name, image URL and status, each a String that is
 * null until set and returned exactly as stored.
 */
package com.alrira.bo;

public class ChatPeopleBO {

    private String personId;
    private String personName;
    private String imgUrl;
    /**
     * status is free-form text here, and no set of allowed values is enforced.
     */
    private String status;

    public String getPersonId() {
        return personId;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    public String getPersonName() {
        return personName;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
