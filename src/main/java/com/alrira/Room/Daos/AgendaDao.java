/*
 * Room DAO for TBL_AGENDA. Most reads take a caller-built raw query. Methods returning LiveData
 * re-emit when the observed entity's table changes, while methods returning a plain List run once
 * per call. It also provides a row count and a delete for one conference, and bulk insert comes
 * from BaseInsertDao.
 */
package com.alrira.Room.Daos;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Query;
import androidx.room.RawQuery;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteQuery;

import com.alrira.Room.Tables.AbstractInfoRT;
import com.alrira.Room.Tables.AgendaRT;
import com.alrira.Room.Tables.SponsorsRT;

import java.util.List;

@Dao
public interface AgendaDao extends BaseInsertDao<List<AgendaRT>> {

    /**
     * With no observed entities and a plain List result, this query runs once and returns its rows
     * directly.
     */
    @RawQuery
    public List<AgendaRT> getMasterIdAgenda(SimpleSQLiteQuery query);

    @RawQuery(observedEntities = {AgendaRT.class})
    public LiveData<List<AgendaRT>> getAllAgendas(SupportSQLiteQuery query);

    /**
     * The result is a plain List, so it does not update later even though SponsorsRT is listed.
     */
    @RawQuery(observedEntities = {SponsorsRT.class})
    public List<SponsorsRT> getSponcers(SupportSQLiteQuery query);

    /**
     * Returns 0 when the conference has no agenda rows.
     */
    @Query("SELECT COUNT(*) FROM TBL_AGENDA where CONFERENCE_ID=:conferenceId")
    int getAgendaSize(String conferenceId);

    /**
     * Rows are mapped to AbstractInfoRT, but updates are triggered by changes to AgendaRT's table.
     */
    @RawQuery(observedEntities = {AgendaRT.class})
    public LiveData<List<AbstractInfoRT>> getabstracts(SupportSQLiteQuery query);

    /**
     * Each row of the query becomes one String in the list.
     */
    @RawQuery
    public List<String> getAllDates(SupportSQLiteQuery query);

    @RawQuery
    public List<String> getAllMAINDates(SupportSQLiteQuery query);


    /**
     * LiveData counterpart of the date queries; it re-emits whenever AgendaRT's table changes.
     */
    @RawQuery(observedEntities = {AgendaRT.class})
    public LiveData<List<String>> getAllDateData(SupportSQLiteQuery query);

    @RawQuery
    public List<AgendaRT> getAllsessions(SupportSQLiteQuery query);


    @RawQuery(observedEntities = {AgendaRT.class})
    public LiveData<List<AgendaRT>> getAllTracks(SupportSQLiteQuery query);

    @RawQuery(observedEntities = {AgendaRT.class})
    public LiveData<List<AgendaRT>> getAllTracksFilter(SupportSQLiteQuery query);

    @RawQuery(observedEntities = {AgendaRT.class})
    public LiveData<List<AgendaRT>> getAllAgendasByDate(SupportSQLiteQuery query);

    @RawQuery(observedEntities = {AgendaRT.class})
    public LiveData<List<AgendaRT>> getAllMySessionsData(SupportSQLiteQuery query);

    @RawQuery
    public List<AgendaRT> getAllMySessions(SupportSQLiteQuery query);

    @RawQuery
    public List<AgendaRT> getAllAgendaSpeakers(SupportSQLiteQuery query);

    /**
     * Removes only the given conference's agenda rows, leaving other conferences untouched.
     */
    @Query("DELETE FROM TBL_AGENDA where CONFERENCE_ID=:conferenceId")
    public void deleteAgendaTable(String conferenceId);


}
