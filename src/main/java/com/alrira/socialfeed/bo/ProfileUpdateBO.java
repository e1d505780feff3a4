package com.alrira.socialfeed.bo;

public class ProfileUpdateBO {

    private String photoGUID;
    private String photoGUIDText;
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
