/*
 * Gives the view model its sponsor data: loadData builds a raw SQL query from RoomQueryConstan and
 * returns the sponsors DAO's LiveData.
 */
package com.renveLia.sponsers;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.sqlite.db.SimpleSQLiteQuery;

import com.alrira.Room.Repository.JRepository;
import com.alrira.Room.RoomConstants.RoomQueryConstan;
import com.alrira.Room.Tables.SponsorsRT;

import java.util.List;

public class SponsorsOfflineRepository {

    Context context;


   public SponsorsOfflineRepository(Context context) {
        this.context=context;
    }

    public LiveData<List<SponsorsRT>> loadData() {
              // Each call creates a new SimpleSQLiteQuery and asks the DAO again.
              LiveData<List<SponsorsRT>> allsponsers = JRepository.getInstance().getSponcersDao().getAllSponcerss(new SimpleSQLiteQuery(RoomQueryConstan.getallsponsers_subcheck()));
        return allsponsers;

    }


}
