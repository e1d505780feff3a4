/*
 * Holds the exhibitor repository inside an AndroidViewModel so the loaded list and its LiveData
 * outlive configuration changes. Each public method delegates directly to the repository, which is
 * built with the application context rather than an activity.
 */
package com.renveLia.Exhibitors;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.alrira.Room.Tables.ExhibitorRT;

import java.util.List;

public class ExhibhitorsViewModel extends AndroidViewModel {
    ExhibhitorsOfflineRepository exhibhitorsOfflineRepository;
    Application application;
    public ExhibhitorsViewModel(@NonNull Application application) {
        super(application);
        this.application = application;
        exhibhitorsOfflineRepository = new ExhibhitorsOfflineRepository(application);
    }

    /**
     * Returns the same mediator on every call, so observers registered once keep receiving the
     * results of later loadData or loadSearchValues calls.
     */
    public MutableLiveData<List<ExhibitorRT>> getExhibitosData(){
        return  exhibhitorsOfflineRepository.getExhibitorMutableData();
    }
    public void loadSearchValues(String text){
        exhibhitorsOfflineRepository.loadSearchValues(text);
    }
    public void loadData() {
        exhibhitorsOfflineRepository.loadData();
    }
    /**
     * Valid only after a load has delivered data; it returns a row index for scrolling, or -1 when
     * no company name starts with the text.
     */
    public int filterwithKey(String text){
        return exhibhitorsOfflineRepository.filterwithKey(text);
    }
}
