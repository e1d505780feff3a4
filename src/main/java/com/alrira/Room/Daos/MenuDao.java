/*
 * Declares the MENU_TABLE operations: a delete of one conference's rows plus raw-query reads whose
 * SQL the caller builds; the list methods return every row, the single ones, as MenuDao_Impl
 * shows, the first row or null.
 */
package com.alrira.Room.Daos;

import androidx.room.Dao;
import androidx.room.Query;
import androidx.room.RawQuery;
import androidx.sqlite.db.SupportSQLiteQuery;

import com.alrira.Room.Tables.MenuTableRT;

import java.util.List;

@Dao
public interface MenuDao extends BaseInsertDao<List<MenuTableRT>> {
    @Query("DELETE FROM MENU_TABLE where CONFERENCE_ID=:conferenceID")
    void deleteMenuTable(String conferenceID);

    @RawQuery
    List<MenuTableRT> getAllMenus(SupportSQLiteQuery menudata);

    @RawQuery
    List<MenuTableRT> getHybridMenu(SupportSQLiteQuery tabarray);

    @RawQuery
    MenuTableRT getMenuByTitile(SupportSQLiteQuery subtabarray);

    @RawQuery
    MenuTableRT checkIsHybridTabByTitle(SupportSQLiteQuery title);
}
