/*
 * Supplies the sponsors screen with data: it holds a repository built from the Application, and
 * getSposorsData hands back that repository's LiveData.
 */
package com.renveLia.sponsers;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.alrira.Room.Tables.SponsorsRT;

import java.util.List;

public class SponsorsOfflineViewModel extends AndroidViewModel {

    SponsorsOfflineRepository sponsorsOfflineRepository;
    Application application;

    public SponsorsOfflineViewModel(@NonNull Application application) {
        super(application);
        this.application=application;
        sponsorsOfflineRepository =new SponsorsOfflineRepository(application);
    }
    /**
     * Each call runs loadData again, which is why the activity calls it only once in onCreate.
     */
    public LiveData<List<SponsorsRT>> getSposorsData() {
        return sponsorsOfflineRepository.loadData();
    }
}
