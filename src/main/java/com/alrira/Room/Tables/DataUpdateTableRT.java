/*
 * Holds one data-update record, with String fields tagged by @SerializedName and starting empty,
 * plus a public int id with no annotation and no accessor. The getter and setter pairs only read
 * or replace a field.
 */
package com.alrira.Room.Tables;

import com.google.gson.annotations.SerializedName;

public class DataUpdateTableRT extends BaseTable {

    public int  id__=0;
    @SerializedName("KEY_TAB_NAME")
    public String KEY_TAB_NAME="";
    /**
     * The JSON key "DATAUPDATESTABLEONE" fills the field DataUpdatesTable; incoming data must use
     * the key, not the field name.
     */
    @SerializedName("DATAUPDATESTABLEONE")
    public String DataUpdatesTable="";
    @SerializedName("DATAUPDATESTABLETWO")
    public String DATAUPDATESTABLETWO="";
    @SerializedName("DATAUPDATESTABLETHREE")
    public String DATAUPDATESTABLETHREE="";
    @SerializedName("KEY_LAST_UPDATE")
    public String KEY_LAST_UPDATE="";
    @SerializedName("KEY_IS_UPDATED")
    public String KEY_IS_UPDATED="";

    public String getKEY_TAB_NAME() {
        return KEY_TAB_NAME;
    }

    public void setKEY_TAB_NAME(String KEY_TAB_NAME) {
        this.KEY_TAB_NAME = KEY_TAB_NAME;
    }

    public String getDataUpdatesTable() {
        return DataUpdatesTable;
    }

    /**
     * The parameter name differs in case from the field, so the plain assignment reaches the field
     * without this.
     */
    public void setDataUpdatesTable(String dataUpdatesTable) {
        DataUpdatesTable = dataUpdatesTable;
    }

    public String getDATAUPDATESTABLETWO() {
        return DATAUPDATESTABLETWO;
    }

    public void setDATAUPDATESTABLETWO(String DATAUPDATESTABLETWO) {
        this.DATAUPDATESTABLETWO = DATAUPDATESTABLETWO;
    }

    public String getDATAUPDATESTABLETHREE() {
        return DATAUPDATESTABLETHREE;
    }

    public void setDATAUPDATESTABLETHREE(String DATAUPDATESTABLETHREE) {
        this.DATAUPDATESTABLETHREE = DATAUPDATESTABLETHREE;
    }

    public String getKEY_LAST_UPDATE() {
        return KEY_LAST_UPDATE;
    }

    public void setKEY_LAST_UPDATE(String KEY_LAST_UPDATE) {
        this.KEY_LAST_UPDATE = KEY_LAST_UPDATE;
    }

    public String getKEY_IS_UPDATED() {
        return KEY_IS_UPDATED;
    }

    /**
     * KEY_IS_UPDATED is kept as text, not a boolean; no value is interpreted here.
     */
    public void setKEY_IS_UPDATED(String KEY_IS_UPDATED) {
        this.KEY_IS_UPDATED = KEY_IS_UPDATED;
    }
}
