/*
 * Gives each subclass a CONFERENCE_ID field filled from the selected event at construction.
 */
package com.alrira.Room.Tables;

import com.google.gson.annotations.SerializedName;
import com.alrira.model.SelectedEventModel;

public class BaseTable {

    @SerializedName("CONFERENCE_ID")
    public String CONFERENCE_ID=SelectedEventModel.getConfId();
}
