/*
 * Declares batch insert, a read with a caller-built SELECT, and a delete by conference for rows of
 * EXHIBITORS_OPTIONS_TABLE.
 */
package com.alrira.Room.Daos;

import androidx.room.Dao;
import androidx.room.Query;
import androidx.room.RawQuery;
import androidx.sqlite.db.SupportSQLiteQuery;

import com.alrira.Room.Tables.ExhibitorOptionsRT;

import java.util.List;

@Dao
public interface ExhibitorOptionssDao extends BaseInsertDao<List<ExhibitorOptionsRT>> {

    @RawQuery
    List<ExhibitorOptionsRT> getAllExhibitorsOptionsRts(SupportSQLiteQuery query);

    @Query("DELETE FROM EXHIBITORS_OPTIONS_TABLE where CONFERENCE_ID=:confId")
    void deleteExhibitorsOptionTable(String confId);
}
