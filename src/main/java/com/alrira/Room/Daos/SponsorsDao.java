/*
 * Room DAO for sponsors in SponsorsTable. Room generates its implementation from the annotated
 * queries, which filter by conference id and optionally by sub conference id.
 */
package com.alrira.Room.Daos;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.alrira.bo.Sponsor_BO;

import java.util.List;

/**
 * Sponsors of the online app, kept in SponsorsTable of SponsorsDatabase. medTourismId holds the
 * sub conference id.
 */
@Dao
public interface SponsorsDao {

    /**
     * A row whose key matches an existing one replaces it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAllSponsors(List<Sponsor_BO> sponsor_bos);

    @Query("DELETE FROM SponsorsTable where ConferenceID=:confId")
    void deleteAllSponsorsByConfId(int confId);

    /**
     * A null subConftId matches no row, since medTourismId=NULL is never true.
     */
    @Query("DELETE FROM SponsorsTable where ConferenceID=:confId AND medTourismId=:subConftId")
    void deleteAllSponsorsByConfIdAndSubConfId(int confId, String subConftId);

    @Query("SELECT * FROM SponsorsTable where ConferenceID=:confId")
    LiveData<List<Sponsor_BO>> getAllSponsors(int confId);

    @Query("SELECT * FROM SponsorsTable where ConferenceID=:confId  AND medTourismId=:subConfId")
    LiveData<List<Sponsor_BO>> getAllSponsors(int confId, String subConfId);

    /**
     * COUNT(sponsorId) skips rows whose sponsorId is NULL.
     */
    @Query("SELECT COUNT(sponsorId) FROM SponsorsTable where ConferenceID=:confId")
    int getSponsorsCount(int confId);

    @Query("SELECT COUNT(sponsorId) FROM SponsorsTable where ConferenceID=:confId AND medTourismId=:subConfId")
    int getSponsorsCount(int confId, String subConfId);
}
