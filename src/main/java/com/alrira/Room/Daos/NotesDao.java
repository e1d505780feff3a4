/*
 * Declares the NOTES_TABLE operations: batch and single inserts from the base interfaces, a fixed
 * query for one conference's notes ordered by NOTES_DATE, a delete of one conference's notes, and
 * several raw-query methods whose SQL, filters included, the caller builds as a
 * SupportSQLiteQuery.
 */
package com.alrira.Room.Daos;

import androidx.room.Dao;
import androidx.room.Query;
import androidx.room.RawQuery;
import androidx.sqlite.db.SupportSQLiteQuery;

import com.alrira.Room.Tables.NotesRT;

import java.util.List;

@Dao
public interface NotesDao extends BaseInsertDao<List<NotesRT>>, BaseinsertSingleObj<NotesRT> {

    @Query("SELECT * FROM NOTES_TABLE WHERE CONFERENCE_ID=:conid order by NOTES_DATE")
    List<NotesRT> getAllNotes(String conid);


    @RawQuery
    List<NotesRT> getNotesByName(SupportSQLiteQuery notedata);

    @RawQuery
    List<NotesRT> getnotefromsearch(SupportSQLiteQuery notedata);


    @RawQuery
    List<NotesRT> getNotesById(SupportSQLiteQuery notedata);


    @RawQuery
    List<NotesRT> getNotesByType(SupportSQLiteQuery notedata);

    @RawQuery
    List<NotesRT> deleteNoteByID(SupportSQLiteQuery notedata);

    @RawQuery
    long updateTable(SupportSQLiteQuery notedata);

    @Query("DELETE FROM NOTES_TABLE where CONFERENCE_ID=:conferenceID")
    void deleteNotesTable(String conferenceID);
}
