/*
 * Holds the agenda screen's selection and search state as LiveData and forwards data requests to
 * an AgendaOfflineRepository built on the agenda DAO from JRepository. Fragments that get it from
 * the same activity share one instance, so a tab, type or search change made by one part of the
 * screen reaches every observer. The date and track queries read the selected tab value at call
 * time, so setSelTab must run before getAgendasByTime or getAgendasByTrack.
 */
package com.renveLia.agenda;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.alrira.Room.Repository.JRepository;
import com.alrira.Room.Tables.AgendaRT;
import com.alrira.Room.Tables.AgendaTypeRT;

import java.util.List;

public class AgendaOfflineViewModel extends AndroidViewModel {

    public boolean isAgendaHelpNotesClosed=false;
    /**
     * Set to true when a list is pulled down, and read through getCallSwipeToRefresh.
     */
    private MutableLiveData<Boolean> callSwipeToRefresh = new MutableLiveData<>();
    private MutableLiveData<Integer> selTypeData = new MutableLiveData<>();
    private MutableLiveData<String> selTabData = new MutableLiveData<>();
    public int selectedTabPosition;
    private final MutableLiveData<String> mSearchTextData = new MutableLiveData<>();

    AgendaOfflineRepository agendaOfflineRepository;

    public AgendaOfflineViewModel(@NonNull Application application) {
        super(application);
        agendaOfflineRepository=new AgendaOfflineRepository(JRepository.getInstance().getAgendaDao());
    }
    public void setSelTab(String position) {
        selTabData.setValue(position);
    }

    /**
     * Calls setValue only when the text differs ignoring case, so observers are not re-triggered
     * by the same query. The first text always passes because the stored value starts as null. s
     * must not be null.
     */
    public void setSearchTextData(String s){
        if(!s.equalsIgnoreCase(mSearchTextData.getValue())){
            mSearchTextData.setValue(s);
        }
    }

    public LiveData<String> getSearchLiveData(){
        return mSearchTextData;
    }
    public MutableLiveData<String> getSelTabData(){ return selTabData;
    }

    public void setSelType(int position) {
        selTypeData.setValue(position);
    }
    /**
     * selTypeData holds no value until setSelType is called, so each of these checks against the
     * Agenda_Constants codes returns false until then.
     */
    public boolean isInByTime(){
        return selTypeData.getValue()!=null && selTypeData.getValue().intValue() == Agenda_Constants.BY_TIME;
    }
    public boolean isInByTrack(){
        return selTypeData.getValue()!=null && selTypeData.getValue().intValue() == Agenda_Constants.BY_TRACK;
    }
    public boolean isInMySchedule(){
        return selTypeData.getValue()!=null && selTypeData.getValue().intValue() == Agenda_Constants.MYSCHEDULE;
    }

    public int getSelectedTabPosition() {
        return selectedTabPosition;
    }

    public void setSelectedTabPosition(int selectedTabPosition) {
        this.selectedTabPosition = selectedTabPosition;
    }

    public LiveData<Integer> getSelTypeData() {
        return selTypeData;
    }

    public LiveData<Boolean> getCallSwipeToRefresh() {
        return callSwipeToRefresh;
    }

    public void setCallSwipeToRefresh(boolean b) {
        callSwipeToRefresh.setValue(b);
    }
    public LiveData<List<String>> loadAgendaDates(){
        return agendaOfflineRepository.getAllAgendaDates();
    }
    public LiveData<List<String>> loadAddedAgendaIds(){
        return agendaOfflineRepository.getScheduledIdsData();
    }
    public List<String> getScheduledIds(){
        return agendaOfflineRepository.getScheduledIds();
    }
    public LiveData<List<AgendaTypeRT>> loadAgendaTracks(){
        return agendaOfflineRepository.getAllAgendaTracks();
    }
    /**
     * Passes the selected tab as a date, so a tab value of "All" returns every agenda.
     */
    public LiveData<List<AgendaRT>> getAgendasByTime() {
        return agendaOfflineRepository.getAllAgendaByDates(selTabData.getValue());
    }
    public LiveData<List<AgendaRT>> getAgendasByTrack() {
        return agendaOfflineRepository.getAllAgendaByTrack( selTabData.getValue());
    }

    public LiveData<List<AgendaRT>> getMyscheduleList() {
        return agendaOfflineRepository.getAllMySchedule();
    }
    public List<AgendaRT> getMyscheduleListToExport() {
        return agendaOfflineRepository.getAllMyScheduleToExport();
    }
}
