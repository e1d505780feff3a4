/*
 * Declares the presentation queries: a full read, a LiveData read driven by a query the caller
 * builds, and a delete by conference id, alongside the inherited list insert.
 */
package com.alrira.Room.Daos;

import androidx.lifecycle.LiveData;
import androidx.sqlite.db.SupportSQLiteQuery;

import com.alrira.Room.Tables.AgendaPresentationsRT;

import java.util.List;

public interface AgendaPresentationsDao extends BaseInsertDao<List<AgendaPresentationsRT>> {
    public List<AgendaPresentationsRT> getAllAgendaPresentations();

    public LiveData<List<AgendaPresentationsRT>> getPresentationsBySessionId(SupportSQLiteQuery query);

    public void deleteAgendaPresentationsTable(String id);
}
