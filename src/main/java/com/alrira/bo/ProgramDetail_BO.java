/*
 * Groups one Program_BO with three lists of People_BO named members, hosts and speakers, each
 * passed through plain accessors.
 */
package com.alrira.bo;

import java.util.ArrayList;

public class ProgramDetail_BO {

    /**
     * program_BO is stored by the reference given, and no copy is made.
     */
    private Program_BO program_BO;
    /**
     * Each list is null until its setter runs. Setters store the given reference and getters
     * return it, so changes made through either side affect the same list.
     */
    private ArrayList<People_BO> members;
    private ArrayList<People_BO> hosts;
    private ArrayList<People_BO> speakers;

    public Program_BO getProgram_BO() {
        return program_BO;
    }

    public void setProgram_BO(Program_BO program_BO) {
        this.program_BO = program_BO;
    }

    public ArrayList<People_BO> getMembers() {
        return members;
    }

    public ArrayList<People_BO> getHosts() {
        return hosts;
    }

    public ArrayList<People_BO> getSpeakers() {
        return speakers;
    }

    public void setMembers(ArrayList<People_BO> members) {
        this.members = members;
    }

    public void setHosts(ArrayList<People_BO> hosts) {
        this.hosts = hosts;
    }

    public void setSpeakers(ArrayList<People_BO> speakers) {
        this.speakers = speakers;
    }
}
