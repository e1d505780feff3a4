/*
 * Feeds exhibitor lists from Room into a single MediatorLiveData that observers keep for their
 * whole lifetime. loadData and loadSearchValues each swap its one source for a new query, so only
 * the latest query's results are delivered. filterwithKey searches whatever list the current
 * source holds.
 */
package com.renveLia.Exhibitors;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.sqlite.db.SimpleSQLiteQuery;

import com.alrira.Room.Repository.JRepository;
import com.alrira.Room.RoomConstants.RoomQueryConstan;
import com.alrira.Room.Tables.ExhibitorRT;

import java.util.List;

public class ExhibhitorsOfflineRepository {

    private MediatorLiveData<List<ExhibitorRT>> mediatorLiveData = new MediatorLiveData<>();
    LiveData<List<ExhibitorRT>> list;
    Context context;
    public ExhibhitorsOfflineRepository(Context application) {
        this.context = application;
    }

    public void loadData() {
        // Detaches the previous query before attaching the new one; without this, results from an
        // old query could still overwrite the newer ones.
        if (list != null) {
            mediatorLiveData.removeSource(list);
        }
        // Every emission of the Room query, including later updates, is forwarded as-is to the
        // mediator.
        list = JRepository.getInstance().getExhibitorsDao().getAllExhibitors(new SimpleSQLiteQuery(RoomQueryConstan.getallexhibitors()));

        mediatorLiveData.addSource(list, mediatorLiveData::setValue);
    }
    public void loadSearchValues(String text){
        if (list != null) {
            mediatorLiveData.removeSource(list);
        }
        list = JRepository.getInstance().getExhibitorsDao().getExhibitorsBySessionsearch(new SimpleSQLiteQuery(RoomQueryConstan.getExhibitorsBySessionsearch(text)));

        mediatorLiveData.addSource(list, mediatorLiveData::setValue);
    }
    /**
     * Exposed as MutableLiveData, but the value observers see is the one forwarded from the
     * current source.
     */
    public MutableLiveData<List<ExhibitorRT>> getExhibitorMutableData(){
        return mediatorLiveData;
    }


    /**
     * Returns the index of the first company whose name starts with key, ignoring case, or -1 if
     * none match. For example, "ab" against ["Acme", "Abbott"] gives 1. It expects a load call to
     * have run and the source to already hold a value.
     */
    public int filterwithKey(String key) {
        List<ExhibitorRT> speakerROOMLISTS = list.getValue();
        for (int i = 0; i < speakerROOMLISTS.size(); i++) {
            String fullname = speakerROOMLISTS.get(i).KEY_COMPANYNAME.toLowerCase();
            if (fullname.startsWith(key.toLowerCase())) {
                return i;
            }
        }
        return -1;
    }
}
