/*
 * Declares Room access to PERSON_OPTIONS_TABLE: list inserts from BaseInsertDao, a caller-built
 * query mapped to PersonOptionsRT rows, and deletion of every option for one conference id.
 */
package com.alrira.Room.Daos;

import androidx.room.Dao;
import androidx.room.Query;
import androidx.room.RawQuery;
import androidx.sqlite.db.SupportSQLiteQuery;

import com.alrira.Room.Tables.PersonOptionsRT;

import java.util.List;

@Dao
public interface PersonOptionsDao extends BaseInsertDao<List<PersonOptionsRT>> {


    @RawQuery
     List<PersonOptionsRT> getAllPersonOptionsRts(SupportSQLiteQuery query);


    @Query("DELETE FROM PERSON_OPTIONS_TABLE where CONFERENCE_ID=:confId")
    void deletePersonOptionTable(String confId);


}
