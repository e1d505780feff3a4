/*
 * Serializable count record for the selected conference and logged-in user, typed "Notifications"
 * by default; personId stays "0" when nobody is logged in, and confId is read once per instance.
 */
package com.alrira.db.entities;

import com.alrira.model.SelectedEventModel;
import com.alrira.model.UservaluesModel;

import java.io.Serializable;

public class CountEntity implements Serializable {
    public int confId = SelectedEventModel.getIntConfId();
    public String personId = "0";
    public int count = 0;
    public String type = "Notifications";

    public CountEntity(){
        if(UservaluesModel.getLoginUserValues() != null){
            personId = UservaluesModel.getLoginUserValues().getUserId();
        }
    }
}
