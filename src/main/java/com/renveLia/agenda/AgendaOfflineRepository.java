/*
 * Wraps Room DAO calls that load agenda dates, tracks, sessions and the user's scheduled session
 * IDs, building each raw query from RoomQueryConstan. Most reads go through the DAO passed to the
 * constructor, while tracks and scheduled IDs go through DAOs taken from the JRepository
 * singleton. Methods that return LiveData let observers receive later updates. The plain-list
 * methods hand their result straight back to the caller.
 */
package com.renveLia.agenda;

import androidx.lifecycle.LiveData;
import androidx.sqlite.db.SimpleSQLiteQuery;

import com.alrira.Room.Daos.AgendaDao;
import com.alrira.Room.Repository.JRepository;
import com.alrira.Room.RoomConstants.RoomQueryConstan;
import com.alrira.Room.Tables.AgendaRT;
import com.alrira.Room.Tables.AgendaTypeRT;
import com.alrira.model.SelectedEventModel;

import java.util.List;

public class AgendaOfflineRepository {
    AgendaDao agendaDao;
    public AgendaOfflineRepository(AgendaDao dao) {
        this.agendaDao=dao;
    }

    public LiveData<List<String>> getAllAgendaDates(){
        return agendaDao.getAllDateData(new SimpleSQLiteQuery(RoomQueryConstan.getAllDates()));
    }

    public LiveData<List<AgendaTypeRT>> getAllAgendaTracks(){
        return JRepository.getInstance().getAgendaTypeDao().getAllDistrintTracksData(new SimpleSQLiteQuery(RoomQueryConstan.getAllTracks()));
    }

    /**
     * date must not be null. The value "All", in any letter case, selects every agenda, and any
     * other string goes to the per-date query.
     */
    public LiveData<List<AgendaRT>> getAllAgendaByDates(String date) {
        if(date.equalsIgnoreCase("All")){
            return agendaDao.getAllAgendas(new SimpleSQLiteQuery(RoomQueryConstan.getAllAgendas()));
        }else {
            return agendaDao.getAllAgendasByDate(new SimpleSQLiteQuery(RoomQueryConstan.getAllAgendasByDate(date)));
        }
    }
    public LiveData<List<AgendaRT>> getAllAgendaByTrack(String track) {
        return agendaDao.getAllTracksFilter(new SimpleSQLiteQuery(RoomQueryConstan.getAllTracks(track)));
    }

    public LiveData<List<String>> getScheduledIdsData(){
        return JRepository.getInstance().getMySchedulesDao().getScheduledIdsData(SelectedEventModel.getConfId());
    }

    /**
     * Returns a plain list rather than LiveData, so the query runs when this is called, on the
     * caller's thread.
     */
    public List<String> getScheduledIds(){
        return JRepository.getInstance().getMySchedulesDao().getAllKEY_MY_SESSIONID(new SimpleSQLiteQuery(RoomQueryConstan.getallkey_my_sessionid()));
    }

    public LiveData<List<AgendaRT>> getAllMySchedule() {
        return agendaDao.getAllMySessionsData(new SimpleSQLiteQuery(RoomQueryConstan.getAllmySessions()));
    }
    public List<AgendaRT> getAllMyScheduleToExport() {
        return agendaDao.getAllMySessions(new SimpleSQLiteQuery(RoomQueryConstan.getAllmySessions()));
    }
}
