/*
 * Serializable theme settings for the selected conference; confId is read from SelectedEventModel
 * when each instance is built, and colors hold hex defaults until overwritten.
 */
package com.alrira.db.entities;

import com.alrira.model.SelectedEventModel;

import java.io.Serializable;

public class ThemeBo implements Serializable {

    public int confId = SelectedEventModel.getIntConfId();
    public String loginUrl;
    public String dbUrl;
    public String loginBtnText;
    public String loginBtnColor = "#d7152f";
    public String remeberText;
    public String remeberColor = "#291b14";
    public String retrieveBtnText;
    public String retrieveBtnColor = "#291b14";
    public String personNameFontColor = "#000000";
    public String happeningNowStripColor = "#000000";

}
