/*
 * Declares Room data access for SubConfBoRT rows: list insertion inherited from BaseInsertDao,
 * raw-query lookups, lookup by id, and deletion by conference id.
 */
package com.alrira.Room.Daos;

import androidx.sqlite.db.SupportSQLiteQuery;

import com.alrira.Room.Tables.SubConfBoRT;

import java.util.List;

public interface SubConfDao extends BaseInsertDao<List<SubConfBoRT>> {

    List<SubConfBoRT> getSubConfListByType(SupportSQLiteQuery query);

    void deleteSubconfTable(String conf_id);

    List<SubConfBoRT> getAllSubconfrs(SupportSQLiteQuery query);

    SubConfBoRT getSubConfById(String id);

}
