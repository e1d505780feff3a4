package com.alrira.Room.Tables;

/**
 * Row of NOTES_TABLE: a note written on a person, company or presentation, told apart by KEY_TYPE.
 */
public class NotesRT extends BaseTable {
    public int __Id=0;
    public String KEY_NOTE="";
    public String NOTEONE="";
    public String NOTETWO="";
    public String NOTETHREE="";
    public String KEY_TO_PERSONID="";
    public String KEY_CREATED_AT="";
    public String KEY_TYPE="";
    public String KEY_NOTE_NAME="";
}
