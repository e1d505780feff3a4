/*
 * Contract for the data-update table store: deletion by conference, three reads that run a
 * caller-built query, and the insert methods taken from its two parent interfaces.
 */
package com.alrira.Room.Daos;

import androidx.sqlite.db.SupportSQLiteQuery;

import com.alrira.Room.Tables.DataUpdateTableRT;

import java.util.List;

public interface DataUpdateTablesDao extends BaseInsertDao<List<DataUpdateTableRT>>,
        BaseinsertSingleObj<DataUpdateTableRT> {

    public void deleteDataUpdateTables(String CONFERENCE_ID);

    public List<DataUpdateTableRT> getAllDataUpdateTables(SupportSQLiteQuery query);

    public int updateSingleObj(SupportSQLiteQuery query);

    public DataUpdateTableRT getTableByTabName(SupportSQLiteQuery query);

}
