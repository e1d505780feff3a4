/*
 * Room DAO for TBL_AGENDA_OPTIONS. It reads options through caller-built raw queries, either as
 * LiveData that tracks AgendaOptionsRT changes or as a one-time List, and it deletes a
 * conference's rows.
 */
package com.alrira.Room.Daos;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Query;
import androidx.room.RawQuery;
import androidx.sqlite.db.SupportSQLiteQuery;

import com.alrira.Room.Tables.AgendaOptionsRT;

import java.util.List;

@Dao
public interface AgendaOptionsDao extends BaseInsertDao<List<AgendaOptionsRT>> {

    @RawQuery(observedEntities = {AgendaOptionsRT.class})
    public LiveData<List<AgendaOptionsRT>> getAllAgendaOptionsRts(SupportSQLiteQuery query);

    /**
     * Runs once per call and does not follow later table changes.
     */
    @RawQuery
    public List<AgendaOptionsRT> getAllAgendaOptions(SupportSQLiteQuery query);

    @Query("DELETE FROM TBL_AGENDA_OPTIONS where CONFERENCE_ID=:conferenceId")
    public void deleteAgendaOptionTable(String conferenceId);

}
