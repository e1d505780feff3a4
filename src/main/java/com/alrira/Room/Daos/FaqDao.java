/*
 * Declares access to FAQ_TABLE: a delete for one conference and two reads driven by raw queries,
 * with list insertion inherited from BaseInsertDao.
 */
package com.alrira.Room.Daos;

import androidx.room.Dao;
import androidx.room.Query;
import androidx.room.RawQuery;
import androidx.sqlite.db.SupportSQLiteQuery;

import com.alrira.Room.Tables.FaqRT;

import java.util.List;

@Dao
public interface FaqDao extends BaseInsertDao<List<FaqRT>> {


    @Query("DELETE FROM FAQ_TABLE where CONFERENCE_ID=:confId")
    void deleteFaqsTable(String confId);


    @RawQuery
    List < FaqRT > getAllFaqs(SupportSQLiteQuery query);

    @RawQuery
    List < FaqRT > getAllCategories(SupportSQLiteQuery query);
}
