/*
 * Declares the Room access for SPEAKERS_TABLE, keyed by a String conference id. List inserts come
 * from BaseInsertDao, and fixed queries read photo values and a row count. The raw-query methods
 * run SQL the caller builds, and two of them return LiveData.
 */
package com.alrira.Room.Daos;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Query;
import androidx.room.RawQuery;
import androidx.sqlite.db.SupportSQLiteQuery;

import com.alrira.Room.Tables.SpeakersRT;

import java.util.List;

@Dao
public interface SpeakersDao extends BaseInsertDao<List<SpeakersRT>> {

    @Query("DELETE FROM SPEAKERS_TABLE where CONFERENCE_ID=:conferenceId")
    void deleteSpeakersTable(String conferenceId);

    /**
     * Returns the PHOTO value of each speaker row for the conference, one list entry per row.
     */
    @Query("SELECT PHOTO from SPEAKERS_TABLE where CONFERENCE_ID = :confId")
    List<String> getAllimageUrls(String confId);

    /**
     * Counts rows whose __Id is not NULL; a conference with no speakers gives 0.
     */
    @Query("SELECT COUNT(__Id) FROM SPEAKERS_TABLE WHERE CONFERENCE_ID = :confId")
    int getSpeakersSize(String confId);

    @RawQuery
    LiveData<List<SpeakersRT>> getAllSpeakers(SupportSQLiteQuery query);

    @RawQuery
    LiveData<List<SpeakersRT>> getSpeakersBySessionsearch(SupportSQLiteQuery query);

    @RawQuery
    List<SpeakersRT> getSpeakersBySessionId(SupportSQLiteQuery query);

}
