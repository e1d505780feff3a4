/*
 * Record linking an agenda id and a speaker id, with a display order and a type, all kept as
 * strings behind getters.
 */
package com.renveLia.bo;

public class AgendaSpeaker {

    private String agendaId;
    private String speakerId;
    private String dpOrder;
    private String type;

    public String getAgendaId() {
        return agendaId;
    }

    public String getSpeakerId() {
        return speakerId;
    }

    public String getDpOrder() {
        return dpOrder;
    }

    public String getType() {
        return type;
    }
}
