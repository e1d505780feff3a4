/*
 * Keeps the selected people type, "speaker" at first, and forwards loading, searching and
 * filtering to a PeopleRepository together with that type. Results reach observers through the
 * repository's speaker and attendee LiveData rather than as return values.
 */
package com.renveLia.OfflinePeople;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.alrira.Room.Tables.AttendeesRT;
import com.alrira.Room.Tables.SpeakersRT;

import java.util.List;

public class PeopleViewModel extends AndroidViewModel
{
    private String selPeopleType = "speaker";
    Application application;
    PeopleRepository peopleRepository;

    public PeopleViewModel(Application application)
    {
        super(application);
        this.application = application;
        peopleRepository = new PeopleRepository(application);
    }

    /**
     * Returns the repository's speaker LiveData; load and search calls feed it.
     */
    public MutableLiveData<List<SpeakersRT>> getPeopleData()
    {
        return peopleRepository.getPeoplesLiveData();
    }

    public MutableLiveData<List<AttendeesRT>> getAttendeeData()
    {
        return peopleRepository.getAttendeesLiveData();
    }

    public void loadData()
    {
        peopleRepository.loadData(selPeopleType);
    }

    public void loadSearchFilterData(String searchString)
    {
        peopleRepository.loadSearchFilterData(searchString, selPeopleType);
    }

    /**
     * Returns whatever count the repository computes for this filter with the current type.
     */
    public int filterWithOrgAndKey(String text)
    {
        return peopleRepository.filterWithOrgAndKey(text, selPeopleType);
    }

    public String getSelPeopleType()
    {
        return selPeopleType;
    }

    /**
     * Only changes the type used by later calls; nothing is reloaded here.
     */
    public void setSelPeopleType(String selPeopleType)
    {
        this.selPeopleType = selPeopleType;
    }
}
