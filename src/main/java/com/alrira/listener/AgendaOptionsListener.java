/*
 * Seven callbacks. onlike, onFav, onNotes and onOthers each receive an Agenda_BO, while the
 * schedule, reminder and share ones take no arguments.
 */
package com.alrira.listener;

import com.alrira.bo.Agenda_BO;

public interface AgendaOptionsListener {
    void onlike(Agenda_BO agenda_bo);
    void onFav(Agenda_BO agenda_bo);
    void onNotes(Agenda_BO agenda_bo);
    void onOthers(Agenda_BO agenda_bo);
    void addOrRemoveSchedule();
    void addOrRemoveReminder();
    void onShareClicked();
}
