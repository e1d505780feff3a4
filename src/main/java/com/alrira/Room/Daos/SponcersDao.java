/*
 * Declares sponsor access by conference id and by caller-built queries, with one observable list
 * result; inserts come from BaseInsertDao typed on List<SponsorsRT>.
 */
package com.alrira.Room.Daos;

import androidx.lifecycle.LiveData;
import androidx.sqlite.db.SupportSQLiteQuery;

import com.alrira.Room.Tables.SponsorsRT;

import java.util.List;

public interface SponcersDao extends BaseInsertDao<List<SponsorsRT>> {

    LiveData<List<SponsorsRT>> getAllSponcerss(SupportSQLiteQuery options);

    int getSponcersSize(String confId);

    void deleteSponcersTable(String confId);

    List<SponsorsRT> getSponcerFromAgendaSponcer(SupportSQLiteQuery supportSQLiteQuery);
}
