/*
 * Loads the logged-in user's notes for the current conference and publishes them through a
 * LiveData list that the view model exposes. loadData chooses between a network fetch in
 * callGetAllNotes and the disk cache, and both paths end in parseJsonObject. parseJsonObject
 * rebuilds mNotes and then publishes either the whole list or a type-filtered copy, depending on
 * the view model's current type. The fetched JSON is stored under myNoteKey, which is also the key
 * for the refresh timer. Parsing and filtering publish with setValue, which LiveData only allows
 * on the main thread.
 */
package com.alrira.mynotes;

import android.app.Activity;
import android.app.Application;
import android.net.Uri;
import android.os.Build;

import androidx.lifecycle.MutableLiveData;

import com.alrira.Cache.SimpleDiskCache;
import com.alrira.NetworkCheck;
import com.alrira.bo.Notes_bo;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.TimeStampUpdates;
import com.alrira.utils.Utils;

import java.io.IOException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.json.JSONArray;
import org.json.JSONObject;

public class MYNotesRepository  {

    Application application;

    /**
     * Parallel lists: index i of tabsDisplayNames is the localized label for the type string at
     * index i of tabsNotesTypes, so both must always be appended together.
     */
    private ArrayList<String> tabsDisplayNames = new ArrayList<>();
    private ArrayList<String> tabsNotesTypes = new ArrayList<>();


    /**
     * Last parsed notes, cleared and refilled on each parse; every filter method reads from this
     * list.
     */
    private ArrayList<Notes_bo> mNotes=new ArrayList<Notes_bo>();
    /**
     * Holds what the UI shows: either mNotes itself or a filtered list built from it.
     */
    MutableLiveData<List<Notes_bo>> mutableNotesBo=new MutableLiveData<>();
    /**
     * TotalRecords of the last row parsed; keeps its earlier value when a response has no rows.
     */
    int totalRecords;

    MyNoteViewModel myNoteViewModel;
    TimeStampUpdates timeStampUpdates;
    /**
     * Shared key for the disk cache entry and the refresh timer, prefixed with the conference id
     * so each conference gets its own entry.
     */
    String myNoteKey;


    SimpleDiskCache globalItemCache;



    public MYNotesRepository(Application application, MyNoteViewModel myNoteViewModel){
        this.application=application;
        loadNotesTypes();

        timeStampUpdates =new TimeStampUpdates();
        this.myNoteViewModel=myNoteViewModel;
        myNoteKey=UservaluesModel.getLoginUserValues().getFkConferenceId()+ "Notes/GetAllNotes";
        // If the cache cannot be opened, the exception is ignored and globalItemCache stays null.
        try
        {
            globalItemCache = SimpleDiskCache.open(application.getApplicationContext());
        }
        catch (Exception e)
        {
        }
    }


    /**
     * Builds the tabs in a fixed order: All, Person, Company, Session (only with sessions
     * enabled), Speaker, Meeting (only with meetings enabled), Presentation (with sessions or
     * presentations enabled), then General. With sessions and meetings off but presentations on,
     * this gives six tabs.
     */
    private void loadNotesTypes(){

        tabsDisplayNames.add(StringsModel.getStrings().optString(StringsModel.notes_tab_all));
        tabsNotesTypes.add("All");

        tabsDisplayNames.add(StringsModel.getStrings().optString(StringsModel.notes_tab_person));
        tabsNotesTypes.add("Person");

        tabsDisplayNames.add(StringsModel.getStrings().optString(StringsModel.notes_tab_org));
        tabsNotesTypes.add("Company");


        if (UservaluesModel.getAppSettings().isSessionsEnabled())
        {
            tabsDisplayNames.add(StringsModel.getStrings().optString(StringsModel.notes_tab_session));
            tabsNotesTypes.add("Session");
        }

        tabsDisplayNames.add(StringsModel.getStrings().optString(StringsModel.notes_tab_speaker));
        tabsNotesTypes.add("Speaker");


        if (UservaluesModel.getAppSettings().isMeetingsEnabled())
        {
            tabsDisplayNames.add(StringsModel.getStrings().optString(StringsModel.notes_tab_meeting));
            tabsNotesTypes.add("Meeting");
        }

        if (UservaluesModel.getAppSettings().isSessionsEnabled() ||
                UservaluesModel.getAppSettings().isPresentationsEnabled())
        {
            tabsDisplayNames.add(StringsModel.getStrings().optString(StringsModel.notes_tab_presentation));
            tabsNotesTypes.add("Presentation");
        }



        tabsDisplayNames.add(StringsModel.getStrings().optString(StringsModel.notes_tab_general));
        tabsNotesTypes.add("General");

    }


    public ArrayList<String> gettabsDispalyNames(){

        return tabsDisplayNames;
    }

    public ArrayList<String> gettabsNotesTypes(){

        return tabsNotesTypes;
    }


    /**
     * Stamps the timer with the current time before the request is sent, so the stamp changes
     * whether or not a usable response arrives. The request always asks for type All with an empty
     * keyword, and tab filtering is then done locally from mNotes.
     */
    public void callGetAllNotes(Activity activity) {

        Utils.showProgessBar(activity, true);

        timeStampUpdates.setMyNotesTimer(application,new Timestamp(new Date().getTime()).toString(),myNoteKey);

        Uri.Builder builder = new Uri.Builder();
        builder.appendQueryParameter("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
        builder.appendQueryParameter("personId", UservaluesModel.getLoginUserValues().getUserId());
        builder.appendQueryParameter("startIndex", "0");
        builder.appendQueryParameter("endIndex", "0");
        builder.appendQueryParameter("type", "All");
        builder.appendQueryParameter("keyword", "");

        RESTServiceCall.callGETMethod(application.getApplicationContext(), "Notes/GetAllNotes" + builder.toString(), null,
                new AsyncJsonDoneListener() {
                    @Override
                    public void resultJson(String error, JSONObject result) {

                        // The progress bar is hidden before the response is checked, so it is also
                        // dismissed when the payload is missing.
                        Utils.showProgessBar(activity,false);

                        JSONObject resultData = result.optJSONObject("ResultData");


                        // Only a response containing ResultData.Data is cached and parsed;
                        // otherwise the published list and the cache are left as they were.
                        if (resultData != null && resultData.optJSONObject("Data") != null) {

                            try {
                                // The raw response is stored before parsing, so loadDataFromCache
                                // later reparses exactly this JSON.
                                globalItemCache.put(myNoteKey, result.toString());
                                parseJsonObject(result);
                            }catch (IOException e)
                            {
                                e.printStackTrace();
                            }
                        }

                    }
                }
        );
    }



    /**
     * Rebuilds mNotes from ResultData.Data.Table, one Notes_bo per non-null row, skipping null
     * rows. An empty or missing table publishes the just-cleared, empty list. Any exception is
     * printed and leaves mNotes as far as it got, with no new value published.
     */
    private void parseJsonObject(JSONObject result) {

        try {

            mNotes.clear();


            JSONObject datSJsonObject = result.optJSONObject("ResultData").optJSONObject("Data");
            JSONArray table = datSJsonObject.optJSONArray("Table");
            if (table != null && table.length() > 0) {

                for (int i = 0; i < table.length(); i++) {

                    JSONObject jsonObject = table.optJSONObject(i);

                    if (jsonObject != null) {

                        totalRecords=jsonObject.optInt("TotalRecords");

                        Notes_bo note = new Notes_bo();
                        note.setName(jsonObject.optString("Name"));
                        note.setNote(jsonObject.optString("Notes"));
                        note.setKeywords(jsonObject.optString("Keywords"));
                        note.setNoteId(jsonObject.optString("NotesId"));
                        note.setTragetId(jsonObject.optString("Id"));
                        note.setType(jsonObject.optString("Type"));
                        // DisplayDateNew goes through Utils.getLocalizedMonth before being stored
                        // as the creation moment that the adapter displays.
                        note.setCreationMoment(Utils.getLocalizedMonth(jsonObject.optString("DisplayDateNew")));
                        note.setTitle(jsonObject.optString("NoteTitle"));
                        mNotes.add(note);
                    }

                }



                // On the All tab the unfiltered mNotes list itself is published. On any other tab,
                // the view model's type with " Notes" appended goes to filterWithString; for
                // example, type Person gives "Person Notes".
                if(myNoteViewModel.getType().equalsIgnoreCase("ALL")){
                    mutableNotesBo.setValue(mNotes);
                }else {
                    filterWithString(myNoteViewModel.getType()+" Notes");

                }

            }else {
                mutableNotesBo.setValue(mNotes);
            }




        } catch (Exception e) {
            e.printStackTrace();
        }

    }



    int totalRecords() {
        return totalRecords;
    }

    /**
     * Keeps notes whose type and the given value match through String.matches. On API 24 and later
     * each note's type is the pattern tested against values; on older versions values is the
     * pattern tested against each type. The setValue after the branch publishes the result for
     * both cases.
     */
    void filterWithString(String values){

        List<Notes_bo> filteredNotedBo=new ArrayList<>();

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            filteredNotedBo=mNotes.stream()
                    .filter(notesBo -> values.matches(notesBo.getType()))
                    .collect(Collectors.toList());

            mutableNotesBo.setValue(filteredNotedBo);

        }else {

            for (Notes_bo notesBo: mNotes){

                if(notesBo.getType().matches(values)){
                    filteredNotedBo.add(notesBo);
                }
            }
        }
        mutableNotesBo.setValue(filteredNotedBo);


    }



    /**
     * Fetches from the server only when the network is available and the MY_NOTES_TIMER check for
     * myNoteKey returns true; otherwise the cached response, if any, is used.
     */
    public void loadData(Activity activity){


        if ((NetworkCheck.CheckNetwork(activity.getApplicationContext())) &&
                timeStampUpdates.timeDifference(activity.getApplicationContext(),TimeStampUpdates.MY_NOTES_TIMER,myNoteKey) ) {

            callGetAllNotes(activity);
        }
        else {
            loadDataFromCache();
        }


    }



    /**
     * Reparses the stored response through parseJsonObject, so cached data gets the same tab
     * filtering as fresh data. With no entry, the current mNotes is published, which is empty
     * before any parse. Read or parse errors are printed and publish nothing.
     */
    public void loadDataFromCache(){

        try {

            if (globalItemCache.contains(myNoteKey)) {
                SimpleDiskCache.StringEntry entry = globalItemCache.getString(myNoteKey);
                JSONObject json =new JSONObject(entry.getString());
                parseJsonObject(json);
            }else {

                mutableNotesBo.setValue(mNotes);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Case-insensitive search for key in note titles. When org is All in any case, every note is
     * checked; otherwise only notes whose type starts with org, compared case-sensitively.
     * Example: key "lun" with org "Meeting" keeps a Meeting note titled "Lunch" but drops a Person
     * note with the same title. An empty key keeps every note in scope, since indexOf of an empty
     * string is 0.
     */
    public void filterWithOrgAndKey(String key,String org){

        List<Notes_bo> filteredNotedBo=new ArrayList<>();


        for(Notes_bo notesBo:mNotes){

            if(org.equalsIgnoreCase("All")) {

                if(notesBo.getTitle().toLowerCase().indexOf(key.toLowerCase()) !=-1) {
                    filteredNotedBo.add(notesBo);
                }
            }
            else {

                if(notesBo.getType().startsWith(org)){

                    if(notesBo.getTitle().toLowerCase().indexOf(key.toLowerCase()) !=-1) {

                        filteredNotedBo.add(notesBo);
                    }
                }
            }
        }

        mutableNotesBo.setValue(filteredNotedBo);

    }


}
