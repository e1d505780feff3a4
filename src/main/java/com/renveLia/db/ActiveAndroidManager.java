/*
 * Reports whether any content is stored locally for the currently selected conference. It asks the
 * repository's speaker, agenda, sponsor and misc DAOs for their counts in turn, and it treats any
 * exception as no data.
 */
package com.renveLia.db;

import com.alrira.Room.Repository.JRepository;
import com.alrira.model.SelectedEventModel;

public class ActiveAndroidManager {
    private static ActiveAndroidManager active_AndroidMn;

    public static ActiveAndroidManager getInstance() {
        if(active_AndroidMn == null) return new ActiveAndroidManager();
        return active_AndroidMn;
    }

    public boolean isDataExixts(){
        return checkDataExists();
    }

    /**
     * Check the data exists or not
     * */
    private boolean checkDataExists(){
        try{
            // The count checks run in order: speakers, agenda, sponsors, misc. The first positive
            // count returns true and skips the remaining queries. For example, 0 speakers and 3
            // agenda items returns true before the sponsor and misc counts are read.
            int agendaCount  = JRepository.getInstance().getSpeakersDao().getSpeakersSize(SelectedEventModel.getConfId());
            if(agendaCount > 0) return true;
            agendaCount = JRepository.getInstance().getAgendaDao().getAgendaSize(SelectedEventModel.getConfId());
            if(agendaCount > 0) return true;
            agendaCount = JRepository.getInstance().getSponcersDao().getSponcersSize(SelectedEventModel.getConfId());
            if(agendaCount > 0)return true;
            agendaCount = JRepository.getInstance().getMiscDao().getMISCSize(SelectedEventModel.getConfId());
            if(agendaCount > 0)return true;
        }catch (Exception e){
            // An exception from the repository or any DAO is only logged. Control then falls
            // through to return false, the same result as when every count is zero.
            e.printStackTrace();
        }
        return false;
    }
}
