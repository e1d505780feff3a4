/*
 * Maps one row of the abstracts table and one JSON object onto the same Java object. Every data
 * field uses the field's own name as both its Room column name and its Gson key, so a parsed
 * server object can be inserted without copying fields. Only id__ exists solely on the database
 * side.
 */
package com.alrira.Room.Tables;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;
import com.alrira.Room.RoomConstants.ROOMCONSTANTS;

@Entity(tableName = ROOMCONSTANTS.ABSTRACTS_TABLE)
public class AbstractInfoRT extends BaseTable
{
    /**
     * autoGenerate together with the starting value 0 tells Room the key is unset, so inserting a
     * freshly parsed object gets a new row id. An object loaded from the table carries its
     * existing id.
     */
    @PrimaryKey(autoGenerate = true)
    public int id__ = 0;
    @ColumnInfo(name = "ABSTRACTSONE")
    @SerializedName("ABSTRACTSONE")
    public String ABSTRACTSONE = "";

    @ColumnInfo(name = "ABSTRACTSTWO")
    @SerializedName("ABSTRACTSTWO")
    public String ABSTRACTSTWO= "";

    @ColumnInfo(name = "ABSTRACTSTHREE")
    @SerializedName("ABSTRACTSTHREE")
    public String ABSTRACTSTHREE= "";

    @ColumnInfo(name = "KEY_ABSTRACTSID")
    @SerializedName("KEY_ABSTRACTSID")
    public String KEY_ABSTRACTSID= "";

    @ColumnInfo(name = "KEY_ABSTRACTS_SESSIONID")
    @SerializedName("KEY_ABSTRACTS_SESSIONID")
    public String KEY_ABSTRACTS_SESSIONID= "";

    @ColumnInfo(name = "KEY_ABSTRACTTYPE")
    @SerializedName("KEY_ABSTRACTTYPE")
    public String KEY_ABSTRACTTYPE= "";

    @ColumnInfo(name = "KEY_TITLE")
    @SerializedName("KEY_TITLE")
    public String KEY_TITLE= "";

    @ColumnInfo(name = "KEY_AUTHOR")
    @SerializedName("KEY_AUTHOR")
    public String KEY_AUTHOR= "";

    @ColumnInfo(name = "KEY_ABSTRACTNUMBER")
    @SerializedName("KEY_ABSTRACTNUMBER")
    public String KEY_ABSTRACTNUMBER= "";

    @ColumnInfo(name = "KEY_PRESENTATIONNUMBER")
    @SerializedName("KEY_PRESENTATIONNUMBER")
    public String KEY_PRESENTATIONNUMBER= "";

    @ColumnInfo(name = "KEY_POSTERBOARDNUMBER")
    @SerializedName("KEY_POSTERBOARDNUMBER")
    public String KEY_POSTERBOARDNUMBER= "";

    @ColumnInfo(name = "KEY_KEYWORDS")
    @SerializedName("KEY_KEYWORDS")
    public String KEY_KEYWORDS= "";

    @ColumnInfo(name = "KEY_ABSTRACT")
    @SerializedName("KEY_ABSTRACT")
    public String KEY_ABSTRACT= "";

    @ColumnInfo(name = "KEY_CREATIONMOMENT")
    @SerializedName("KEY_CREATIONMOMENT")
    public String KEY_CREATIONMOMENT= "";

    @ColumnInfo(name = "KEY_GROUPNAME")
    @SerializedName("KEY_GROUPNAME")
    public String KEY_GROUPNAME= "";

    @ColumnInfo(name = "KEY_TRACKNAME")
    @SerializedName("KEY_TRACKNAME")
    public String KEY_TRACKNAME= "";


    @ColumnInfo(name = "KEY_CREATEDDATE")
    @SerializedName("KEY_CREATEDDATE")
    public String KEY_CREATEDDATE= "";


    @ColumnInfo(name = "KEY_DISPLAYDATE")
    @SerializedName("KEY_DISPLAYDATE")
    public String KEY_DISPLAYDATE= "";

    /**
     * Only KEY_TITLE has accessors; the other columns are read and written through the public
     * fields directly.
     */
    public String getKEY_TITLE() {
        return KEY_TITLE;
    }

    public void setKEY_TITLE(String KEY_TITLE) {
        this.KEY_TITLE = KEY_TITLE;
    }
}
