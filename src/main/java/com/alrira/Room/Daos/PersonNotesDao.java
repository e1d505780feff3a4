/*
 * Declares Room access to PERSON_NOTES_TABLE: reading all notes, deleting one note by primary key
 * or all notes of a conference, and running a caller-built query. Single and list inserts come
 * from the two inherited base interfaces.
 */
package com.alrira.Room.Daos;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Query;
import androidx.room.RawQuery;
import androidx.sqlite.db.SupportSQLiteQuery;

import com.alrira.Room.Tables.PersonNotesRT;

import java.util.List;

@Dao
public interface PersonNotesDao extends BaseinsertSingleObj<PersonNotesRT>,BaseInsertDao<List<PersonNotesRT>> {


    @Query("SELECT * FROM PERSON_NOTES_TABLE ")
    List<PersonNotesRT> getAllPersonNotes();


    @Delete
    void DeleteNote(PersonNotesRT noteBo);

    @RawQuery
    long updateNote(SupportSQLiteQuery query);


    @Query("DELETE FROM PERSON_NOTES_TABLE where CONFERENCE_ID=:confId")
    void deletePersonNotesTable(String confId);

}
