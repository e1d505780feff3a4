/*
 * Room DAO for ABSTRACT_TABLE. It inherits bulk insert from BaseInsertDao, deletes all rows for
 * one conference, and offers two raw-query reads that return LiveData, which re-emits when
 * ABSTRACT_TABLE changes because AbstractInfoRT is the observed entity.
 */
package com.alrira.Room.Daos;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Query;
import androidx.room.RawQuery;
import androidx.sqlite.db.SupportSQLiteQuery;

import com.alrira.Room.Tables.AbstractInfoRT;

import java.util.List;

@Dao
public interface AbstractInfoDao extends BaseInsertDao<List<AbstractInfoRT>> {
    @Query("DELETE FROM ABSTRACT_TABLE where CONFERENCE_ID=:conferenceId")
    public void deleteAbstractsTable(String conferenceId);

    /**
     * The caller supplies the whole SQL, so the selected columns decide which AbstractInfoRT
     * fields get filled.
     */
    @RawQuery(observedEntities = {AbstractInfoRT.class})
    public LiveData<List<AbstractInfoRT>> getAllAbstrcts(SupportSQLiteQuery query);

    @RawQuery(observedEntities = {AbstractInfoRT.class})
    public LiveData<List<AbstractInfoRT>> getSerchList(SupportSQLiteQuery query);


}
