/*
 * Declares the sponsor-per-agenda storage operations: a bulk insert inherited from the base insert
 * interface, deletion of one conference's rows, and two lookups whose SQL the caller supplies in
 * full.
 */
package com.alrira.Room.Daos;

import androidx.room.Dao;
import androidx.room.Query;
import androidx.room.RawQuery;
import androidx.sqlite.db.SimpleSQLiteQuery;

import com.alrira.Room.Tables.AgendaSponcerRT;

import java.util.List;

@Dao
public interface AgnedaSponcerDao extends BaseInsertDao<List<AgendaSponcerRT>> {

    @Query("DELETE FROM AGENDA_SPONCER_TABLE where CONFERENCE_ID=:confrnceid")
    public void deleteAgendaSponcerTable(String confrnceid);

    @RawQuery
    public List<AgendaSponcerRT> getAllAgendaSponcers(SimpleSQLiteQuery query);

    @RawQuery
    public List<AgendaSponcerRT> getAgendaSponsors(SimpleSQLiteQuery query);


}
