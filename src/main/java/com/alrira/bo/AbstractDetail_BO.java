/*
 * Pairs one abstract with the agenda sessions linked to it, as plain get/set pairs with no checks.
 * Either field stays null until set.
 */
package com.alrira.bo;

import java.util.ArrayList;

public class AbstractDetail_BO {

    private Abstract_BO abstract_bo;
    private ArrayList<Agenda_BO> sessions;

    public Abstract_BO getAbstract_bo() {
        return abstract_bo;
    }

    public void setAbstract_bo(Abstract_BO abstract_bo) {
        this.abstract_bo = abstract_bo;
    }

    public ArrayList<Agenda_BO> getSessions() {
        return sessions;
    }

    public void setSessions(ArrayList<Agenda_BO> sessions) {
        this.sessions = sessions;
    }
}
