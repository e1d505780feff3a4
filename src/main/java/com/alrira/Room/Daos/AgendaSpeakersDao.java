/*
 * Declares speaker lookups that run queries built by the caller, including getSpeakers, which
 * returns SpeakersRT rows rather than AgendaSpeakersRT, plus a delete by id and the inherited list
 * insert.
 */
package com.alrira.Room.Daos;

import androidx.sqlite.db.SupportSQLiteQuery;

import com.alrira.Room.Tables.AgendaSpeakersRT;
import com.alrira.Room.Tables.SpeakersRT;

import java.util.List;

public interface AgendaSpeakersDao extends BaseInsertDao<List<AgendaSpeakersRT>> {
    public List<SpeakersRT> getSpeakers(SupportSQLiteQuery query);

    public List<AgendaSpeakersRT> getAll(SupportSQLiteQuery query);

    public List<AgendaSpeakersRT> getSpeakersBySessionId(SupportSQLiteQuery query);

    public void deleteAgendaSpeakersTable(String id);
}
