/*
 * Declares Room queries on DASHBOARDSPONSOR_TABLE scoped to a conference id. Replace-on-conflict
 * bulk insert comes from BaseInsertDao. Three single-row lookups select rows by fixed MODULE_ID,
 * PAGE_ORDER and PAGE_ID or VALUE numbers and return null when nothing matches.
 */
package com.alrira.Room.Daos;

import androidx.room.Dao;
import androidx.room.Query;
import androidx.room.RawQuery;
import androidx.sqlite.db.SupportSQLiteQuery;

import com.alrira.Room.Tables.DashboardSponsorTableRT;

import java.util.List;

@Dao
public interface DashboardSponsorDao extends BaseInsertDao<List<DashboardSponsorTableRT>> {


    /**
     * Removes every row of the given conference. A null confId matches nothing.
     */
    @Query("DELETE FROM DASHBOARDSPONSOR_TABLE where "+Constants.CONFERENCEID+"=:confId")
    void deleteDashboardSponsorTable(String confId);

    /**
     * The caller supplies the full SQL, so filtering and ordering are up to it.
     */
    @RawQuery()
    List<DashboardSponsorTableRT> getAllDashboardSponsors(SupportSQLiteQuery query);

    @Query("SELECT count(*) FROM DASHBOARDSPONSOR_TABLE where "+Constants.CONFERENCEID+"=:confId")
    int getDashboardSponsorsCount(String confId);

    /**
     * If several rows match, Room returns the first one the cursor yields.
     */
    @Query("SELECT * FROM DASHBOARDSPONSOR_TABLE where "+Constants.CONFERENCEID+"=:confId "
            +"and "+Constants.MODULE_ID+"=6 and "+Constants.PAGE_ORDER+"=11 and "+Constants.PAGE_ID+"=1")
    DashboardSponsorTableRT getSplashData(String confId);

    @Query("SELECT * FROM DASHBOARDSPONSOR_TABLE where "+Constants.CONFERENCEID+"=:confId "
            +"and "+Constants.MODULE_ID+"=27 and "+Constants.PAGE_ORDER+"=34 and "+Constants.PAGE_ID+"=1")
    DashboardSponsorTableRT getGridDashboardBanner(String confId);

    /**
     * menuId is compared with the VALUE column; PAGE_ID is not filtered here.
     */
    @Query("SELECT * FROM DASHBOARDSPONSOR_TABLE where "+Constants.CONFERENCEID+"=:confId "
            +"and "+Constants.MODULE_ID+"=1 and "+Constants.PAGE_ORDER+"="+"11 and "+Constants.VALUE+" =:menuId")
    DashboardSponsorTableRT getMenuSplash(String confId, int menuId);
}
