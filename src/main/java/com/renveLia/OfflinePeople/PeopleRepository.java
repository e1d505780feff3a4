/*
 * Keeps two observable people lists, one for speakers and one for attendees, and fills them from
 * Room queries chosen by a people type string. loadData and loadSearchFilterData build a raw SQL
 * query with RoomQueryConstan, run it through the matching DAO, and pass the returned LiveData to
 * a private setter that detaches the previous source before attaching the new one.
 * filterWithOrgAndKey then scans whichever list was last delivered to find a position to jump to.
 * A type equal to "Faculty" in any letter case selects attendees, and every other value selects
 * speakers.
 */
package com.renveLia.OfflinePeople;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.sqlite.db.SimpleSQLiteQuery;

import com.alrira.Room.Repository.JRepository;
import com.alrira.Room.RoomConstants.RoomQueryConstan;
import com.alrira.Room.Tables.AttendeesRT;
import com.alrira.Room.Tables.SpeakersRT;

import java.util.List;

/**
 * Offline people lists. Speakers come from SPEAKRES_TABLE and attendees ("Faculty") from
 * ATTENDEES_TABLE. Each list is one MediatorLiveData whose Room source is swapped between the full
 * list and search results, so observers keep watching the same object.
 */
public class PeopleRepository {

    /**
     * Compared with equalsIgnoreCase, so "faculty" and "FACULTY" also select the attendee list.
     */
    private static final String TYPE_ATTENDEES = "Faculty";

    /**
     * Callers get this as a MutableLiveData, but its values come from forwarding whatever the
     * current Room source emits.
     */
    private final MediatorLiveData<List<SpeakersRT>> peoplesLiveData = new MediatorLiveData<>();
    private final MediatorLiveData<List<AttendeesRT>> attendeesLiveData = new MediatorLiveData<>();
    /**
     * The Room LiveData that currently feeds peoplesLiveData, kept so it can be detached when the
     * next query replaces it; it is null until the first load.
     */
    private LiveData<List<SpeakersRT>> speakersSource;
    private LiveData<List<AttendeesRT>> attendeesSource;
    Application application;

    public PeopleRepository(Application application) {
        this.application = application;
    }

    public MutableLiveData<List<SpeakersRT>> getPeoplesLiveData() {
        return peoplesLiveData;
    }

    public MutableLiveData<List<AttendeesRT>> getAttendeesLiveData() {
        return attendeesLiveData;
    }

    /**
     * A null peopleType throws NullPointerException at equalsIgnoreCase, because the method is
     * called on it.
     */
    public void loadData(String peopleType) {
        if (peopleType.equalsIgnoreCase(TYPE_ATTENDEES)) {
            setAttendeesSource(JRepository.getInstance().getAttendeesDao()
                    .getAllAttendees(new SimpleSQLiteQuery(RoomQueryConstan.getallattendees())));
        } else {
            setSpeakersSource(JRepository.getInstance().getSpeakersDao()
                    .getAllSpeakers(new SimpleSQLiteQuery(RoomQueryConstan.getallspeakers())));
        }
    }

    /**
     * Matches names, job titles, companies and descriptions containing the text.
     */
    public void loadSearchFilterData(String searchString, String peopleType) {
        // The result replaces the full list inside the same LiveData, and a later loadData call
        // puts the full list back.
        if (peopleType.equalsIgnoreCase(TYPE_ATTENDEES)) {
            setAttendeesSource(JRepository.getInstance().getAttendeesDao()
                    .getSpeakersBySessionsearch(new SimpleSQLiteQuery(RoomQueryConstan.getAttenddesySessionsearch(searchString))));
        } else {
            setSpeakersSource(JRepository.getInstance().getSpeakersDao()
                    .getSpeakersBySessionsearch(new SimpleSQLiteQuery(RoomQueryConstan.getSpeakersBySessionsearch(searchString))));
        }
    }

    /**
     * Index of the first person, in the list shown, whose last name (or else full name) or
     * organization starts with the text, ignoring case; -1 when none does or nothing is loaded
     * yet.
     */
    public int filterWithOrgAndKey(String text, String peopleType) {
        // The key is lowercased once here and each field is lowercased in startsWith, so matching
        // ignores case. An empty text matches any non-null name or company, so the result is 0 as
        // soon as the first person has one.
        String key = text.toLowerCase();
        if (peopleType.equalsIgnoreCase(TYPE_ATTENDEES)) {
            List<AttendeesRT> attendees = attendeesLiveData.getValue();
            if (attendees != null) {
                for (int i = 0; i < attendees.size(); i++) {
                    // For key "sm", a person with last name "Smith" matches on the first test, and
                    // so does a person with a blank last name and name "Smith Jo", through the
                    // fallback. The company is passed with a null fallback, so a null company
                    // simply fails.
                    if (startsWith(attendees.get(i).KEY_LASTNAME, attendees.get(i).KEY_NAME, key) || startsWith(attendees.get(i).KEY_COMPANYNAME, null, key))
                        return i;
                }
            }
        } else {
            List<SpeakersRT> speakers = peoplesLiveData.getValue();
            if (speakers != null) {
                for (int i = 0; i < speakers.size(); i++) {
                    if (startsWith(speakers.get(i).KEY_LASTNAME, speakers.get(i).KEY_NAME, key) || startsWith(speakers.get(i).KEY_COMPANYNAME, null, key))
                        return i;
                }
            }
        }
        // Reached when nobody matches, or when the LiveData value is still null because Room has
        // not delivered yet.
        return -1;
    }

    private boolean startsWith(String lastName, String name, String key) {
        // The last name is used only if it has non-space characters, otherwise the full name. The
        // chosen value is trimmed before comparing, so leading spaces do not block a match.
        String value = lastName != null && lastName.trim().length() > 0 ? lastName : name;
        return value != null && value.trim().toLowerCase().startsWith(key);
    }

    private void setSpeakersSource(LiveData<List<SpeakersRT>> source) {
        // If the old source stayed attached, both sources would keep forwarding, and a later
        // emission from the previous query could overwrite newer results.
        if (speakersSource != null)
            peoplesLiveData.removeSource(speakersSource);
        speakersSource = source;
        // MediatorLiveData forwards only while it has active observers; the method reference puts
        // each emitted list into the mediator unchanged.
        peoplesLiveData.addSource(speakersSource, peoplesLiveData::setValue);
    }

    private void setAttendeesSource(LiveData<List<AttendeesRT>> source) {
        if (attendeesSource != null)
            attendeesLiveData.removeSource(attendeesSource);
        attendeesSource = source;
        // This performs the same detach-then-attach swap as setSpeakersSource, on the attendee
        // list.
        attendeesLiveData.addSource(attendeesSource, attendeesLiveData::setValue);
    }
}
