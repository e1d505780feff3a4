/*
 * Declares announcement storage: a bulk insert from the base insert interface, removal of one
 * conference's announcements, and a lookup that runs whatever query the caller supplies.
 */
package com.alrira.Room.Daos;

import androidx.room.Dao;
import androidx.room.Query;
import androidx.room.RawQuery;
import androidx.sqlite.db.SupportSQLiteQuery;

import com.alrira.Room.Tables.AnouncementRT;

import java.util.List;

@Dao
public interface AnouncementDao extends BaseInsertDao<List<AnouncementRT>>{

    @Query("DELETE FROM ANOUNCEMENT_TABLE where CONFERENCE_ID=:confid")
    public void deleteAnouncementsTable(String confid);

    @RawQuery
    public List<AnouncementRT> getAllAnouncements(SupportSQLiteQuery query);



}
