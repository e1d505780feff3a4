package com.alrira.Room.Tables;

/**
 * Row of PERSON_NOTES_TABLE: a note written on a person.
 */
public class PersonNotesRT extends BaseTable {
    public int __ID=0;
    public String KEY_NOTE="";
    public String PERSONNOTESONE="";
    public String PERSONNOTESTWO="";
    public String PERSONNOTESTHREE="";
    public String KEY_TYPE="";
    public String KEY_NOTE_NAME="";
    public String KEY_TO_PERSONID="";
    public String KEY_CREATED_AT="";
}
