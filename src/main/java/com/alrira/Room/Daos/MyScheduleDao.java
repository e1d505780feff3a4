/*
 * Declares the MYSCHEDULE_TABLE operations: single and batch inserts from the base interfaces,
 * deletes by conference or by session id, a raw query for session ids, and a LiveData list of one
 * conference's session ids that refreshes when the table changes.
 */
package com.alrira.Room.Daos;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Query;
import androidx.room.RawQuery;
import androidx.sqlite.db.SupportSQLiteQuery;

import com.alrira.Room.Tables.MyScheduleRT;

import java.util.List;

@Dao
public interface MyScheduleDao extends BaseinsertSingleObj<MyScheduleRT>,BaseInsertDao<List<MyScheduleRT>> {

    @Query("DELETE FROM MYSCHEDULE_TABLE where CONFERENCE_ID=:conferenceID")
    void deleteMyScheduleTable(String conferenceID);

    @Query("DELETE FROM MYSCHEDULE_TABLE WHERE KEY_MY_SESSIONID = :key_mySessionId")
    void removeMyschedule(String key_mySessionId);

    @RawQuery
    List<String> getAllKEY_MY_SESSIONID(SupportSQLiteQuery sql);

    @Query("SELECT KEY_MY_SESSIONID FROM MYSCHEDULE_TABLE WHERE MYSCHEDULE_TABLE.CONFERENCE_ID= :conferenceid")
    LiveData<List<String>> getScheduledIdsData(String conferenceid);

}
