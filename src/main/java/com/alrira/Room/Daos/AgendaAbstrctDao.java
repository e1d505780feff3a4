/*
 * Room DAO for AGENDAABSTRCT_TABLE: bulk insert inherited from BaseInsertDao, plus deletion of
 * every row for one conference id.
 */
package com.alrira.Room.Daos;

import androidx.room.Dao;
import androidx.room.Query;

import com.alrira.Room.Tables.AgendaAbstratsRT;

import java.util.List;

@Dao
public interface AgendaAbstrctDao extends BaseInsertDao<List<AgendaAbstratsRT>> {
    @Query("DELETE FROM AGENDAABSTRCT_TABLE where CONFERENCE_ID=:conferenceId")
    public void deleteAgendaAbstractsTable(String conferenceId);
}
