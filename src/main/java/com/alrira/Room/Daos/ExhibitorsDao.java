/*
 * Declares a delete by conference and two exhibitor reads whose SELECT the caller builds, each
 * returned as LiveData.
 */
package com.alrira.Room.Daos;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Query;
import androidx.room.RawQuery;
import androidx.sqlite.db.SupportSQLiteQuery;

import com.alrira.Room.Tables.ExhibitorRT;

import java.util.List;

@Dao
public interface ExhibitorsDao extends BaseInsertDao<List<ExhibitorRT>> {

    @Query("DELETE FROM EXHIBITORS_TABLE where CONFERENCE_ID=:confId")
    void deleteExhibitorsTable(String confId);

    /**
     * The caller supplies the whole SELECT. The LiveData runs it again whenever EXHIBITORS_TABLE
     * changes.
     */
    @RawQuery(observedEntities = ExhibitorRT.class)
    LiveData<List<ExhibitorRT>> getAllExhibitors(SupportSQLiteQuery query);

    /**
     * Like getAllExhibitors, this follows EXHIBITORS_TABLE, so any write there makes it run the
     * query again.
     */
    @RawQuery(observedEntities = ExhibitorRT.class)
    LiveData<List<ExhibitorRT>> getExhibitorsBySessionsearch(SupportSQLiteQuery query);
}
