package com.alrira.Room.Daos;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Query;
import androidx.room.RawQuery;
import androidx.sqlite.db.SupportSQLiteQuery;

import com.alrira.Room.Tables.AgendaTypeRT;

import java.util.List;

/**
 * The agenda tracks. Both track readers take the query from RoomQueryConstan.getAllTracks; one
 * returns a snapshot, the other LiveData that follows AGENDA_TYPE_TABLE.
 */
@Dao
public interface AgendaTypeDao extends BaseInsertDao<List<AgendaTypeRT>> {

    @Query("DELETE FROM AGENDA_TYPE_TABLE where CONFERENCE_ID=:confId")
    void deleteAgendaTypesTable(String confId);

    @RawQuery
    List<AgendaTypeRT> getAllDistrintTracks(SupportSQLiteQuery query);

    @RawQuery(observedEntities = AgendaTypeRT.class)
    LiveData<List<AgendaTypeRT>> getAllDistrintTracksData(SupportSQLiteQuery query);
}
