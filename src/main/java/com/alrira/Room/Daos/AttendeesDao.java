/*
 * Declares attendee storage: a bulk insert, a per-conference delete, several lookups whose SQL the
 * caller supplies, and a fixed query for image addresses. Two lookups return LiveData so observers
 * receive the results, while the rest return plain lists directly to the caller.
 */
package com.alrira.Room.Daos;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Query;
import androidx.room.RawQuery;
import androidx.sqlite.db.SupportSQLiteQuery;

import com.alrira.Room.Tables.AttendeesRT;

import java.util.List;

@Dao
public interface AttendeesDao extends BaseInsertDao<List<AttendeesRT>> {

    @Query("DELETE FROM ATTENDEES_TABLE where CONFERENCE_ID=:confid")
    public void deleteAttendeesTable(String confid);




    @RawQuery
    LiveData<List<AttendeesRT>> getAllAttendees(SupportSQLiteQuery supportSQLiteQuery);

    @RawQuery
    List<AttendeesRT> getAttendees(SupportSQLiteQuery supportSQLiteQuery);

    @RawQuery
    List<AttendeesRT> getSpeakersBySessionId(SupportSQLiteQuery supportSQLiteQuery);

    @RawQuery
    List<AttendeesRT> getAllAttendeesGroupby(SupportSQLiteQuery supportSQLiteQuery);

    @RawQuery
    LiveData<List<AttendeesRT>> getSpeakersBySessionsearch(SupportSQLiteQuery supportSQLiteQuery);

    /**
     * DISTINCT keeps each image value once even when several attendees share it; a null conference
     * id matches no row.
     */
    @Query("select DISTINCT ATTENDEEIMAGE from ATTENDEES_TABLE where CONFERENCE_ID=:confrnceid")
    public List<String> getAllimageUrls(String confrnceid);




}
