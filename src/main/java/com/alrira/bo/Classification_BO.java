/*
 * A serializable holder for one classification: its id, its name, a group name and a logo icon
 * URL, all mutable strings that are null until set.
 */
package com.alrira.bo;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape. Adding, removing or
 * retyping members changes it, and previously serialized instances then fail to deserialize.
 */
public class Classification_BO implements Serializable {

    private String logoIconUrl;
    private String grpName;
    private String id;
    private String name;

    public String getLogoIconUrl() {
        return logoIconUrl;
    }

    public void setLogoIconUrl(String logoIconUrl) {
        this.logoIconUrl = logoIconUrl;
    }

    public String getGrpName() {
        return grpName;
    }

    public void setGrpName(String grpName) {
        this.grpName = grpName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
