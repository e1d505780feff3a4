/*
 * Declares access to MISC_TABLE: a delete for one conference, two reads of MISCRT rows driven by
 * raw queries, and a row count per conference.
 */
package com.alrira.Room.Daos;

import androidx.room.Dao;
import androidx.room.Query;
import androidx.room.RawQuery;
import androidx.sqlite.db.SupportSQLiteQuery;

import com.alrira.Room.Tables.MISCRT;

import java.util.List;

@Dao
public interface MISCDao extends BaseInsertDao<List<MISCRT>> {

    @Query("DELETE FROM MISC_TABLE where CONFERENCE_ID=:confId")
    void deleteMISCTable(String confId);


    @RawQuery
    List < MISCRT > getdataBykey(SupportSQLiteQuery query);

    @RawQuery
    List < MISCRT > getAllMISCs(SupportSQLiteQuery query);

   /**
    * COUNT(*) returns 0, not null, when the conference has no rows.
    */
   @Query("Select Count(*) from MISC_TABLE where CONFERENCE_ID=:confId")
    int getMISCSize(String confId);
}
