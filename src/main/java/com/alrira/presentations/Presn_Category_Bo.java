/*
 * Category row stored locally, tagged with the conference selected when the object is created.
 */
package com.alrira.presentations;

import com.google.gson.annotations.SerializedName;
import com.alrira.model.SelectedEventModel;

/**
 * Holds a presentation category parsed from JSON.
 */
public class Presn_Category_Bo {

    @SerializedName("Id")
    public int categoryId;
    @SerializedName("Name")
    public String categoryName;
    public int confId;

   /**
    * Gson uses this no-arg constructor, so parsed categories also get confId.
    */
   public Presn_Category_Bo(){
       confId = SelectedEventModel.getIntConfId();
   }
}
