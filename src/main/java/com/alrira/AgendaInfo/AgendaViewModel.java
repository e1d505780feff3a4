/*
 * Keeps the agenda screen's selection state across configuration changes and passes every data
 * request to an AgendaRepository that it builds around itself. Results do not come back from the
 * request methods; they arrive through the repository's LiveData fields, which the getters hand
 * out directly. The repository can read back into this view model, for example to find the
 * activity it shows progress and alerts on. That activity is held only weakly, so it must be set
 * again by each screen before a call that needs it.
 */
package com.alrira.AgendaInfo;

import android.app.Activity;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.alrira.bo.AgendaAdvSrchSelValues_BO;
import com.alrira.bo.Agenda_BO;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class AgendaViewModel  extends AndroidViewModel {
    private AgendaRepository agendaRepository;

    /**
     * Public and replaced with a new instance, not reset in place, by clearAdvancedSearchValues,
     * so any reference taken earlier still holds the old selections.
     */
    public AgendaAdvSrchSelValues_BO advSrchSelValues;
    Activity activity;
    private WeakReference<Activity> activityRef;
    /**
     * Kept as a string with a default of "0" until setSubConfId is called.
     */
    String subConfId="0";
    /**
     * Starts at -1, before any date position has been set.
     */
    int selectedDatePosition=-1;
    /**
     * MyScheduleActivity sets this to 3 before it adds its fragment.
     */
    int selectedOption=0;
    String pageTitle="";
    /**
     * Only ever compared, ignoring case, against "AgendaFilter"; the default "" makes
     * isFromAgendaFilters false, and a null set here would make that check throw.
     */
    String cmgfrm="";
    int agendaClickedPositon = 0;
    public AgendaViewModel(@NonNull Application application) {
        super(application);

        // The repository is given this view model, so both objects live and die together and the
        // repository can reach the selection fields and the activity reference.
        agendaRepository = new AgendaRepository(application,this);
        advSrchSelValues = new AgendaAdvSrchSelValues_BO();
    }

    public void clearAdvancedSearchValues(){
        advSrchSelValues = new AgendaAdvSrchSelValues_BO();
    }

    /**
     * Fire-and-forget: the result is posted to the repository's LiveData fields exposed below.
     */
    public void getAgenda(JSONObject jsonObject) {
        agendaRepository.getAgendaList(jsonObject);
    }

    public HashMap<Integer, ArrayList<Agenda_BO>> getChildData(){
        return agendaRepository.getChilddata();
    }

    /**
     * These getters return the repository's own LiveData objects, not copies, so every caller
     * observes the same instance.
     */
    public MutableLiveData<ArrayList<String>> getNewDate(){
       return agendaRepository.mutableNewDate;
    }

    public MutableLiveData<ArrayList<String>> getDpDate(){
        return agendaRepository.mutableDisplayData;
    }

    public MutableLiveData<ArrayList<Integer>> getAgendaCount(){
        return agendaRepository.mutableagendaCountData;
    }

    public MutableLiveData<List<Agenda_BO>> getAgendaListValues(){
        return agendaRepository.mutableAgendaList;
    }

    public boolean isFromAgendaFilters(){
        return cmgfrm.equalsIgnoreCase("AgendaFilter");
    }

    public String getSubConfId() {
        return subConfId;
    }

    public void setSubConfId(String subConfId) {
        this.subConfId = subConfId;
    }

    public int getSelectedDatePosition() {
        return selectedDatePosition;
    }

    public void setSelectedDatePosition(int selectedDatePosition) {
        this.selectedDatePosition = selectedDatePosition;
    }

    public int getSelectedOption() {
        return selectedOption;
    }

    public void setSelectedOption(int selectedOption) {
        this.selectedOption = selectedOption;
    }

    private LiveData<String> progressLoadStatus = new MutableLiveData<>();

    public void cacheObjectGeneratedBYDAte(String cache,String subConfId){
        agendaRepository.cacheObjectGeneratedBYDAte(cache, subConfId);
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    public void filterAccordingSelection(final int selectedOption){

        agendaRepository.filterAccordingSelection(selectedOption);
    }

    public MutableLiveData<String> callPrintAgenda(){
        return agendaRepository.callPrintAgenda();
    }

    public MutableLiveData<List<Agenda_BO>> getAgendaDatesByConferenceId(final Boolean isFromRefreshTracks){
      return  agendaRepository.getAgendaDatesByConferenceId(isFromRefreshTracks);
    }

    public void loadData() {
        agendaRepository.loadData();
    }

    public void callGetAllSessionsBySearch_V2() {
        agendaRepository.callGetAllSessionsBySearch_V2();
    }

    public int getAgendaClickedPositon() {
        return agendaClickedPositon;
    }

    public MutableLiveData<List<Agenda_BO>> getOriginalAgendaList() {
      return   agendaRepository.getMutableAgendaList();
    }

    public void setAgendaClickedPositon(int agendaClickedPositon) {
        this.agendaClickedPositon = agendaClickedPositon;
    }

    public String getCmgfrm() {
        return cmgfrm;
    }

    public void setCmgfrm(String cmgfrm) {
        this.cmgfrm = cmgfrm;
    }

    public void pastitemsUpdate(){
        agendaRepository.pastItemsUpdate();
    }

    /**
     * Returns null when no activity was set or when the one set has already been collected, so
     * callers must handle null.
     */
    public Activity getActivityInstance() {
        return activityRef != null ? activityRef.get() : null;
    }

    public void setActivityInstance(Activity context){
        // Passing null clears the reference.
        activityRef = context != null ? new WeakReference<>(context) : null;
    }

    public void updatecachedata(String Cache,String subConfID){
        agendaRepository.updatecachedata(Cache, subConfID);
    }
}
