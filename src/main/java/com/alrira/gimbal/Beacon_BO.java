/*
 * Holds four string values: beacon id, track id, person id and dwell time. Each is set through a
 * setter, only trackId has a getter, and a field stays null until it is set.
 */
package com.alrira.gimbal;

public class Beacon_BO {

    private String beaconId;
    private String trackId;
    private String personId;
    private String dwellTime;

    public void setBeaconId(String beaconId) {
        this.beaconId = beaconId;
    }

    public String getTrackId() {
        return trackId;
    }

    public void setTrackId(String trackId) {
        this.trackId = trackId;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    public void setDwellTime(String dwellTime) {
        this.dwellTime = dwellTime;
    }
}
