/*
 * Loads a conference agenda from a REST service, keeps the raw JSON answers in a disk cache for
 * offline use, and publishes parsed sessions and date or track selector lists through LiveData to
 * the view model. A load starts in getAgendaDatesByConferenceId. It fetches either the track list
 * (option 1) or the date list, fills the parallel dates and dpDates lists with an "All" entry at
 * index 0, and then calls loadData. Online, loadData sends a search POST through
 * callGetAllSessionsBySearch_V2 and getAgendaList. Offline, cacheObjectGeneratedBYDAte rebuilds
 * everything from cached responses. The fields agendas, past_agendas, childGroup, dates and
 * dpDates are shared by every path. filterdate and filterAccordingSelection must run only after
 * dpDates and the session cache have been filled.
 */
package com.alrira.AgendaInfo;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import androidx.lifecycle.MutableLiveData;
import androidx.sqlite.db.SimpleSQLiteQuery;

import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.alrira.Cache.SimpleDiskCache;
import com.alrira.NetworkCheck;
import com.alrira.Room.Repository.JRepository;
import com.alrira.Room.RoomConstants.RoomQueryConstan;
import com.alrira.Room.Tables.SubConfBoRT;
import com.alrira.bo.Agenda_BO;
import com.alrira.bo.SessionMemberBo;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.BuildType;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.TimeStampUpdates;
import com.alrira.utils.Utils;

import java.io.IOException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import alrira.com.BuildConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance serves one AgendaViewModel. Network callbacks, offline loads and filter calls all
 * replace or change the same list fields, and each finished result is pushed through
 * mutableAgendaList.
 */
public class AgendaRepository {
    Application application;
    /**
     * Maps a master session id to its sub-sessions in response order. It is rebuilt by every parse
     * and filled only in date mode (option 0), and it stays null until the first parse.
     */
    HashMap<Integer, ArrayList<Agenda_BO>> childGroup;
    String ServiceMethodName = "Agenda/GetAllSessionsBySearch_V4_Mobile";
    /**
     * Ends with "conferenceId=" so the conference id and the sub-conference parameter can be added
     * straight after it.
     */
    String ServiceMethodNameTrack = "Agenda/GetAgendaTracksByConferenceId?conferenceId=";
    /**
     * Takes a query string from Uri.Builder, which begins with "?", appended directly to this
     * path.
     */
    String ServiceMethodNameDate = "Agenda/GetAgendaDatesByConferenceId_V2";

    /**
     * Sessions whose status contains "past", kept apart when a single date is chosen and later put
     * at the front of agendas.
     */
    private ArrayList<Agenda_BO> past_agendas = new ArrayList<>();
    /**
     * The list handed to mutableAgendaList. Parsing replaces it with a new list rather than
     * clearing it, so a list that was already published keeps its items.
     */
    private ArrayList<Agenda_BO> agendas = new ArrayList<>();
    /**
     * Ids and names of sub-conferences of type AGENDA, kept as two lists with matching indexes and
     * filled once by the constructor.
     */
    private ArrayList<String> mSubConfIds = new ArrayList<>();
    private ArrayList<String> mSubConfNames = new ArrayList<>();
    SimpleDiskCache globalItemCache;

    /**
     * The same ArrayList object can be set again after it has been changed in place, for example
     * by pastItemsUpdate.
     */
    MutableLiveData<List<Agenda_BO>> mutableAgendaList = new MutableLiveData<>();
    /**
     * Keys for the selector: NewsDate values in date mode or track Ids in track mode, matched by
     * index with mutableDisplayData.
     */
    MutableLiveData<ArrayList<String>> mutableNewDate = new MutableLiveData<>();
    /**
     * Labels for the selector: display dates, or HTML font tags that carry each track's color.
     */
    MutableLiveData<ArrayList<String>> mutableDisplayData = new MutableLiveData<>();
    MutableLiveData<ArrayList<Integer>> mutableagendaCountData = new MutableLiveData<>();
    /**
     * Selector keys. After a successful load, index 0 is the "All" entry and index i maps to entry
     * i-1 of the server list.
     */
    private ArrayList<String> dates = new ArrayList<>();
    /**
     * Selector labels, index-aligned with dates. filterdate compares these labels against each
     * session's DisplayDate.
     */
    private ArrayList<String> dpDates = new ArrayList<>();

    /**
     * Replaced on every callPrintAgenda call, so each print gets its own LiveData.
     */
    MutableLiveData<String> mutableprintmessage = new MutableLiveData<>();
    AgendaViewModel agendaViewModel;
    /**
     * Mode tags picked from the selected option in callGetAllSessionsBySearch_V2. They decide only
     * OrderBy and which timestamp gets recorded.
     */
    private final String BYTIME = "DATE";
    private final String BYTRACK = "TRACK";
    private final String BYLEVEL = "LEVEL";
    /**
     * When true, sub-sessions are spliced in after their master session and past sub-sessions join
     * past_agendas. It is read only once, in the constructor.
     */
    private boolean hasDefaultExpandSubSessions=false;
    TimeStampUpdates timeStampUpdates;

    AgendaRepository(final Application application, final AgendaViewModel agendaViewModel) {
        this.application = application;
        this.agendaViewModel = agendaViewModel;
        // Read once, so a later change to this preference takes effect only in a new repository.
        hasDefaultExpandSubSessions= ConfPrefData.hasDefaultExpandSubSessions(application.getApplicationContext());
        try {
            globalItemCache = SimpleDiskCache.open(application.getApplicationContext());
        } catch (Exception e) {
        }
        // Fills the sub-conference lists before any fetch begins.
        SubConfBoRTList();
        timeStampUpdates = new TimeStampUpdates();
    }

    public MutableLiveData<List<Agenda_BO>> getMutableAgendaList() {
        return mutableAgendaList;
    }

    // Get data base list
    private void SubConfBoRTList() {
        // Without app settings, or with sub-conferences turned off, both sub-conference lists stay
        // empty.
        if (UservaluesModel.getAppSettings() != null && UservaluesModel.getAppSettings().isSubConfEnabled()) {
            // The Room query text comes from RoomQueryConstan with the type "AGENDA".
            ArrayList<SubConfBoRT> mArrSubConfBo = (ArrayList<SubConfBoRT>) JRepository.getInstance()
                    .getSubConfDao().getSubConfListByType(new SimpleSQLiteQuery(RoomQueryConstan.getsubConfListType("AGENDA")));
            if (mArrSubConfBo != null && mArrSubConfBo.size() > 0) {
                for (SubConfBoRT subConfBoRT : mArrSubConfBo) {
                    mSubConfIds.add(subConfBoRT.getSubConfId());
                    mSubConfNames.add(subConfBoRT.getName());
                }
            }
        }
    }

    /**
     * Sends the search POST built by callGetAllSessionsBySearch_V2. On success it caches the raw
     * response, using a different key for the track and date modes, and publishes parsed sessions
     * either directly or through filterdate.
     */
    public void getAgendaList(final JSONObject mJSONObject) {
        // The progress bar is hidden in both result branches, so a failed call does not leave it
        // on screen.
        Utils.showProgessBar(agendaViewModel.getActivityInstance(), true);
        RESTServiceCall.callPostMethod(agendaViewModel.getActivityInstance(), ServiceMethodName, mJSONObject, new AsyncJsonDoneListener() {
            @Override
            public void resultJson(String strError, JSONObject mObjResponse) {
                try {
                    // On an error only the progress bar is hidden. No LiveData is updated, so
                    // observers keep the previous list.
                    if (strError != null) {
                        Utils.showProgessBar(agendaViewModel.getActivityInstance(), false);
                    } else {
                        Utils.showProgessBar(agendaViewModel.getActivityInstance(), false);
                        JSONObject resultObject = mObjResponse.optJSONObject("ResultData");
                        if (resultObject != null) {
                            // The stored AgendaCount is updated only by normal searches, so a
                            // narrower advanced-search count does not overwrite the full total.
                            if (!agendaViewModel.advSrchSelValues.isIsadvSearch()) {
                                ConfPrefData.setAgendaCount(agendaViewModel.getActivityInstance(), resultObject.optInt("AgendaCount", 0));
                            }
                            if (resultObject.optJSONArray("Data") != null) {
                                // Track mode caches the whole response, so
                                // filterAccordingSelection can parse it again later without a
                                // network call.
                                if (agendaViewModel.getSelectedOption() == 1) {
                                    if (!agendaViewModel.advSrchSelValues.isIsadvSearch()) {
                                        globalItemCache.put(AgendaNewActivity.serviceIdSessionsBySearchTrack, mObjResponse.toString());
                                    }
                                    parseJsonObject(resultObject.optJSONArray("Data"));
                                    // Past sessions are put at the front so they appear first in
                                    // the published list.
                                    agendas.addAll(0, past_agendas);
                                    mutableAgendaList.setValue(agendas);
                                } else {
                                    if (!agendaViewModel.advSrchSelValues.isIsadvSearch()) {
                                        // filterdate reads its data from this cache entry, so the
                                        // put must come before that call. Otherwise filtering
                                        // would run on an older response or on none.
                                        globalItemCache.put(AgendaNewActivity.serviceIdSessionsBySearchDate, mObjResponse.toString());
                                        // Resets the clicked position to 0 before filterdate
                                        // publishes the new list for the selected date.
                                        agendaViewModel.setAgendaClickedPositon(0);
                                        filterdate(agendaViewModel.getSelectedDatePosition());
                                    } else {
                                        // In an advanced search the server has already received
                                        // the selected date, so the results are published without
                                        // any local date filtering.
                                        parseJsonObject(resultObject.optJSONArray("Data"));
                                        agendas.addAll(0, past_agendas);
                                        mutableAgendaList.setValue(agendas);
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Online, this always runs a fresh search. Offline, it reads the cache for option 0 or 1, and
     * for any other option it does nothing.
     */
    public void loadData() {
        if (NetworkCheck.CheckNetwork(application)) {
            callGetAllSessionsBySearch_V2();
        } else {  // Check offline caches
            if (agendaViewModel.getSelectedOption() == 0) {
                // The first argument receives the cached sessions key and the second the cached
                // date-list key, whatever the parameter names suggest.
                cacheObjectGeneratedBYDAte(AgendaNewActivity.serviceIdSessionsBySearchDate, AgendaNewActivity.serviceIdDatesByConferenceId);

            } else if (agendaViewModel.getSelectedOption() == 1) {
                cacheObjectGeneratedBYDAte(AgendaNewActivity.serviceIdSessionsBySearchTrack, AgendaNewActivity.serviceIdTrackByConferenceId);
            }

        }

    }

    /**
     * Returns mutableAgendaList at once, and the sessions arrive later through it. Nothing is
     * requested when no user is logged in. Each successful answer resets all four lists, publishes
     * the selector, inserts "All" at index 0 and then calls loadData.
     */
    public MutableLiveData<List<Agenda_BO>> getAgendaDatesByConferenceId(final Boolean isForRefreshTracks) {
        if (UservaluesModel.getLoginUserValues() != null) {
            // The progress bar is shown only when isForRefreshTracks is true, but the callback
            // always hides it.
            Utils.showProgessBar(agendaViewModel.getActivityInstance(), isForRefreshTracks);
            if (agendaViewModel.getSelectedOption() == 1) {
                RESTServiceCall.callGETMethod(agendaViewModel.getActivityInstance(), (ServiceMethodNameTrack + UservaluesModel.getLoginUserValues().getFkConferenceId() + "&subconferenceId=" + agendaViewModel.getSubConfId()), null, new AsyncJsonDoneListener() {
                    @Override
                    public void resultJson(String strError, JSONObject mObjResponse) {
                        try {

                            Utils.showProgessBar(agendaViewModel.getActivityInstance(), false);
                            // The lists are reset before parsing so entries from an earlier
                            // conference or mode do not mix with the new ones.
                            dates = new ArrayList<>();
                            dpDates = new ArrayList<>();
                            agendas = new ArrayList<>();
                            past_agendas = new ArrayList<>();

                            JSONObject resultObject = mObjResponse.optJSONObject("ResultData");
                            if ((resultObject != null) && (resultObject.optJSONObject("Data") != null)) {
                                JSONArray jsonArray = resultObject.optJSONObject("Data").optJSONArray("Table");
                                if (jsonArray != null && jsonArray.length() > 0) {
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        // A track named Keynote with ColorCode #f00 becomes the
                                        // label "<font color=#f00>Keynote</font>". A missing color
                                        // falls back to #000, and its Id goes into dates at the
                                        // same index.
                                        dpDates.add("<font color=" + jsonArray.optJSONObject(i).optString("ColorCode", "#000") + ">" + jsonArray.optJSONObject(i).optString("Name") + "</font>");
                                        dates.add(jsonArray.optJSONObject(i).optString("Id"));
                                    }
                                }
                            }
                            // These are the same list objects that get "All" inserted below, so
                            // the LiveData values hold that inserted entry as well.
                            mutableNewDate.setValue(dates);
                            mutableDisplayData.setValue(dpDates);
                            if (dpDates.size() > 0) {
                                // "0" is the key for "All" tracks. callGetAllSessionsBySearch_V2
                                // sends an empty TrackIds for it.
                                dates.add(0, "0");
                                dpDates.add(0, StringsModel.getValue(StringsModel.all));
                                // Every track reload resets the selection to "All" and the
                                // selected track id to "0".
                                agendaViewModel.setSelectedDatePosition(0);
                                agendaViewModel.advSrchSelValues.setSelTrackId(dates.get(0));
                                // Runs the session load for the newly published tracks, then
                                // caches this list response for offline use by
                                // cacheObjectGeneratedBYDAte.
                                loadData();
                                globalItemCache.put(AgendaNewActivity.serviceIdTrackByConferenceId, mObjResponse.toString());
                            } else {
                                // When there are no tracks, an empty list is published and no
                                // session search runs.
                                mutableAgendaList.setValue(agendas);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } else {
                // Uri.Builder encodes each value. The boolean settings are turned into "true" or
                // "false" text by string concatenation.
                Uri.Builder uriBuilder = new Uri.Builder();
                uriBuilder.appendQueryParameter("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
                uriBuilder.appendQueryParameter("subconferenceId", agendaViewModel.getSubConfId());
                uriBuilder.appendQueryParameter("IsVirtualEvent", "" + UservaluesModel.getLoginUserValues().IsVirtualEvent);
                uriBuilder.appendQueryParameter("IsTimeZoneSelection", "" + UservaluesModel.getAppSettings().isAllowUserTimezoneSelection);
                uriBuilder.appendQueryParameter("IsDisplayUserAndEventTimezones", "" + UservaluesModel.getAppSettings().isDisplayUserAndEventTimezones);
                uriBuilder.appendQueryParameter("TimezoneId", UservaluesModel.getLoginUserValues().timeZoneId);
                uriBuilder.appendQueryParameter("Timezone", UservaluesModel.getLoginUserValues().eventTimeZone);
                uriBuilder.appendQueryParameter("UserTimezoneId", UservaluesModel.getLoginUserValues().personTimeZoneId);
                uriBuilder.appendQueryParameter("UserTimezone", UservaluesModel.getLoginUserValues().personTimeZone);
                RESTServiceCall.callGETMethod(agendaViewModel.getActivityInstance(), (ServiceMethodNameDate + uriBuilder.toString()), null, new AsyncJsonDoneListener() {
                    @Override
                    public void resultJson(String strError, JSONObject mObjResponse) {
                        // The progress bar is hidden before parsing, so it goes away even if
                        // parsing throws.
                        Utils.showProgessBar(agendaViewModel.getActivityInstance(), false);
                        try {
                            dates = new ArrayList<>();
                            dpDates = new ArrayList<>();
                            dates = new ArrayList<>();
                            dpDates = new ArrayList<>();
                            agendas = new ArrayList<>();
                            past_agendas = new ArrayList<>();
                            JSONObject resultObject = mObjResponse.optJSONObject("ResultData");
                            JSONArray jsonArray = resultObject.optJSONObject("Data").optJSONArray("AgendaDates");
                            if (jsonArray != null && jsonArray.length() > 0) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    // NewsDate is the key sent to the server, and
                                    // DisplayAgendaDate is the label compared with each session's
                                    // DisplayDate. They share an index.
                                    dates.add(jsonArray.optJSONObject(i).optString("NewsDate"));
                                    dpDates.add(jsonArray.optJSONObject(i).optString("DisplayAgendaDate"));
                                }
                            }
                            mutableNewDate.setValue(dates);
                            mutableDisplayData.setValue(dpDates);
                            if (dpDates.size() > 0) {
                                // With "All" at index 0, position 0 means all dates, and position
                                // i points to server date i-1.
                                dates.add(0, StringsModel.getValue(StringsModel.all));
                                dpDates.add(0, StringsModel.getValue(StringsModel.all));
                                // Takes the first ten characters of the server date-time and
                                // compares them with the NewsDate keys in dates.
                                String curDate = UservaluesModel.getLoginUserValues().getServerDateTime().substring(0, 10);
                                // The selection is set only when none has been made yet (-1), so a
                                // user's choice survives reloads. For example, with dates ["All",
                                // d1, d2] and curDate equal to d2, the position becomes 2; with no
                                // match it becomes 0.
                                if ((agendaViewModel.getSelectedDatePosition() == -1)) {
                                    if (dates.contains(curDate)) {
                                        agendaViewModel.setSelectedDatePosition(dates.indexOf(curDate));
                                    } else {
                                        agendaViewModel.setSelectedDatePosition(0);
                                    }
                                }
                                loadData();
                                globalItemCache.put(AgendaNewActivity.serviceIdDatesByConferenceId, mObjResponse.toString());
                            } else {
                                // No dates means there are no sessions to show, so an empty list
                                // is published and no search runs.
                                agendas.clear();
                                past_agendas.clear();
                                mutableAgendaList.setValue(agendas);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }
        return mutableAgendaList;
    }

    /**
     * Returns the grouping made by the last parse. Callers get null if no parse has run yet.
     */
    public HashMap<Integer, ArrayList<Agenda_BO>> getChilddata() {
        return childGroup;
    }

    /**
     * Rebuilds the selector from a cached date or track list, applying the same "All" insertion
     * and current-date rule as the online path. It then loads sessions from the cache: track mode
     * parses them directly and date mode goes through filterdate. If the list is not cached, it
     * either fetches online or publishes empty lists and shows an offline alert.
     */
    public void cacheObjectGeneratedBYDAte(String serviceIdbytrack, String serviceIdByDate) {
        JSONObject jsonObject = null;
        try {
            try {
                // serviceIdByDate holds either the dates key or the tracks key, and the equals
                // checks below pick the matching parser.
                if (globalItemCache.contains(serviceIdByDate)) {
                    SimpleDiskCache.StringEntry entry = globalItemCache.getString(serviceIdByDate);
                    jsonObject = new JSONObject(entry.getString());
                    if (serviceIdByDate.equals(AgendaNewActivity.serviceIdDatesByConferenceId)) {
                        dates = new ArrayList<>();
                        dpDates = new ArrayList<>();
                        agendas = new ArrayList<>();
                        past_agendas = new ArrayList<>();
                        JSONArray jsonArray = jsonObject.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("AgendaDates");
                        if (jsonArray != null && jsonArray.length() > 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                dates.add(jsonArray.optJSONObject(i).optString("NewsDate"));
                                dpDates.add(jsonArray.optJSONObject(i).optString("DisplayAgendaDate"));
                            }
                        }
                    } else if (serviceIdByDate.equals(AgendaNewActivity.serviceIdTrackByConferenceId)) {
                        // Cached track lists keep their entries under Data.Table, while date lists
                        // use Data.AgendaDates.
                        JSONArray jsonArray = jsonObject.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("Table");
                        dates = new ArrayList<>();
                        dpDates = new ArrayList<>();
                        agendas = new ArrayList<>();
                        past_agendas = new ArrayList<>();
                        if (jsonArray != null && jsonArray.length() > 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                dpDates.add("<font color=" + jsonArray.optJSONObject(i).optString("ColorCode", "#000") + ">" + jsonArray.optJSONObject(i).optString("Name") + "</font>");
                                dates.add(jsonArray.optJSONObject(i).optString("Id"));
                            }
                        }
                    }
                    if (dpDates.size() > 0) {
                        dates.add(0, StringsModel.getValue(StringsModel.all));
                        dpDates.add(0, StringsModel.getValue(StringsModel.all));
                    }
                    mutableNewDate.setValue(dates);
                    mutableDisplayData.setValue(dpDates);
                    String curDate = UservaluesModel.getLoginUserValues().getServerDateTime().substring(0, 10);
                    if ((agendaViewModel.getSelectedDatePosition() == -1)) {
                        if (dates.contains(curDate)) {
                            agendaViewModel.setSelectedDatePosition(dates.indexOf(curDate));
                        } else {
                            agendaViewModel.setSelectedDatePosition(0);
                        }
                    }
                } else {
                    // This return stops the session step below, which would otherwise run without
                    // any selector data.
                    if (NetworkCheck.CheckNetwork(agendaViewModel.getActivityInstance().getApplicationContext())) {
                        getAgendaDatesByConferenceId(false);
                    } else {
                        mutableNewDate.setValue(new ArrayList<>());
                        mutableDisplayData.setValue(new ArrayList<>());
                        mutableAgendaList.setValue(new ArrayList<>());
                        Utils.showNetworkOfFAlert(agendaViewModel.getActivityInstance());
                    }
                    return;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                // Track mode needs only a fresh parse, because track filtering happens later in
                // filterAccordingSelection.
                if (globalItemCache.contains(serviceIdbytrack) && agendaViewModel.getSelectedOption() == 1) {
                    SimpleDiskCache.StringEntry entry = null;
                    try {
                        entry = globalItemCache.getString(serviceIdbytrack);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    jsonObject = new JSONObject(entry.getString());
                    JSONArray jsonArray = jsonObject.optJSONObject("ResultData").optJSONArray("Data");
                    parseJsonObject(jsonArray);
                    agendas.addAll(0, past_agendas);
                    mutableAgendaList.setValue(agendas);
                } else if (globalItemCache.contains(serviceIdbytrack) && agendaViewModel.getSelectedOption() == 0) {
                    // filterdate reads the same cache entry itself, so nothing is parsed here.
                    filterdate(agendaViewModel.getSelectedDatePosition());
                } else {
                    // Sessions not cached, or an option other than 0 or 1, leads to a fresh load
                    // of the date or track list, which then runs loadData again.
                    getAgendaDatesByConferenceId(false);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Turns each response item into an Agenda_BO, then sorts it into agendas, past_agendas or
     * childGroup. The split depends on the selected option, the view model's selected date
     * position and hasDefaultExpandSubSessions. With a null or empty array, all three collections
     * end up empty.
     */
    private void parseJsonObject(JSONArray Data) {
        agendas = new ArrayList<>();
        childGroup = new HashMap<>();
        // past_agendas is cleared in place, while agendas and childGroup get new objects.
        past_agendas.clear();
        if (Data != null && Data.length() > 0) {
            for (int i = 0; i < Data.length(); i++) {
                Agenda_BO item_Agenda_BO = new Agenda_BO();
                JSONObject jsonObject_Item = Data.optJSONObject(i);
                item_Agenda_BO.setPkNewsAndEventsId(jsonObject_Item.optString("PKNewsAndEventsId"));
                // Only the &amp; entity is decoded. In the replacement string, "\\&" is a literal
                // ampersand.
                item_Agenda_BO.setTitle(jsonObject_Item.optString("Title").replaceAll("\\&amp;", "\\&"));
                item_Agenda_BO.setSummary(jsonObject_Item.optString("Summary").replaceAll("\\&amp;", "\\&"));
                // isNull is true for a missing key or a JSON null. The check keeps Android's
                // optString from storing the literal text "null".
                item_Agenda_BO.setEndTime(jsonObject_Item.isNull("EndTime") ? "" : jsonObject_Item.optString("EndTime"));
                item_Agenda_BO.setStartTime(jsonObject_Item.optString("StartTime"));
                item_Agenda_BO.setLocation(jsonObject_Item.optString("Location").replaceAll("\\&amp;", "\\&"));
                item_Agenda_BO.setLocationMap(jsonObject_Item.optString("LocationMaps"));
                item_Agenda_BO.setFloorMaps(jsonObject_Item.optString("FloorMaps"));
                item_Agenda_BO.setTrackName(jsonObject_Item.isNull("TrackName") ? "" : jsonObject_Item.optString("TrackName").replaceAll("\\&amp;", "\\&"));
                item_Agenda_BO.setCommentCount(jsonObject_Item.optString("CommentCount"));
                item_Agenda_BO.setAgendaSponsors(jsonObject_Item.optString("AgendaSponsors"));
                item_Agenda_BO.setLevelName(jsonObject_Item.optString("LevelName").replaceAll("\\&amp;", "\\&"));
                item_Agenda_BO.setColorCode(jsonObject_Item.optString("ColorCode"));
                // The value is trimmed and compared case-sensitively. " 1 " and "true" give liked,
                // while "True", "0" and empty give not liked.
                String likeItem = jsonObject_Item.optString("IsLiked");
                if (likeItem.trim().length() > 0) {
                    if (likeItem.trim().equals("1") || likeItem.trim().equals("true")) {
                        item_Agenda_BO.setLiked(true);
                    } else {
                        item_Agenda_BO.setLiked(false);
                    }
                } else {
                    item_Agenda_BO.setLiked(false);
                }
                // optInt and optBoolean fall back to 0 and false when a key is missing.
                item_Agenda_BO.setLikeCount(jsonObject_Item.optInt("LikesCount"));
                item_Agenda_BO.setSessionTypes(jsonObject_Item.optString("SessionTypes"));
                item_Agenda_BO.setSessionLevels(jsonObject_Item.optString("SessionLevels"));
                item_Agenda_BO.setSesisonAudience(jsonObject_Item.optString("SesisonAudience"));
                item_Agenda_BO.setSesisonCategories(jsonObject_Item.optString("SesisonCategories"));
                item_Agenda_BO.setSesisonTags(jsonObject_Item.optString("SesisonTags"));
                item_Agenda_BO.setAddedToFav(jsonObject_Item.optBoolean("IsAddedToFav"));
                item_Agenda_BO.setAllColorCodes(jsonObject_Item.isNull("AllColorCodes") ? "" : jsonObject_Item.optString("AllColorCodes"));
                item_Agenda_BO.setFormatedDate(jsonObject_Item.optString("DisplayDate"));
                item_Agenda_BO.setDate(jsonObject_Item.optString("AgendaDate"));
                item_Agenda_BO.setAddedSchedule(jsonObject_Item.optBoolean("IsAddedToSchedule"));
                item_Agenda_BO.setAttendeeCount(jsonObject_Item.optInt("AttendeesCount"));
                item_Agenda_BO.setAttendingCount(jsonObject_Item.optInt("AttendingCount"));
                item_Agenda_BO.setMaxAttendees(jsonObject_Item.optInt("MaxAttendees"));
                item_Agenda_BO.setAddedtoScheduleQueue(jsonObject_Item.optBoolean("IsAddedToQueuedSchedule"));
                item_Agenda_BO.setIconURL(jsonObject_Item.optString("IconURL"));
                item_Agenda_BO.setSessionStatus(jsonObject_Item.optString("SessionStatus"));
                item_Agenda_BO.setCanRemoveFromSchedule(jsonObject_Item.optBoolean("CanRemoveFromSchedule"));
                item_Agenda_BO.setCanAddToSchedule(jsonObject_Item.optBoolean("CanAddToSchedule"));
                item_Agenda_BO.setLink(jsonObject_Item.optBoolean("IsLink"));
                item_Agenda_BO.setApiId(jsonObject_Item.optString("APIId"));
                item_Agenda_BO.setSubSessionsCount(jsonObject_Item.optInt("SubSessionsCount"));
                item_Agenda_BO.setMasterSessionId(jsonObject_Item.optInt("MasterSessionId"));
                item_Agenda_BO.setVirtualSessionId(jsonObject_Item.optLong("VirtualSessionId"));
                item_Agenda_BO.setRegistrationRequired(jsonObject_Item.optBoolean("IsRegistrationRequired"));
                item_Agenda_BO.setPublic(jsonObject_Item.optBoolean("IsPublic"));
                item_Agenda_BO.setStatus(jsonObject_Item.optString("Status"));
                item_Agenda_BO.setSFId(jsonObject_Item.optString("SFId"));
                item_Agenda_BO.setGroupTime(jsonObject_Item.isNull("GroupTime") ? "" : jsonObject_Item.optString("GroupTime"));
                item_Agenda_BO.setDisplayDateTimezone(jsonObject_Item.isNull("DisplayDateTimezone") ? "" : jsonObject_Item.optString("DisplayDateTimezone"));
                item_Agenda_BO.setDisplayStartTime(jsonObject_Item.isNull("DisplayStartTime") ? "" : jsonObject_Item.optString("DisplayStartTime"));
                item_Agenda_BO.setMuxPlaybackId(jsonObject_Item.isNull("MuxPlaybackId") ? "" : jsonObject_Item.optString("MuxPlaybackId"));
                item_Agenda_BO.setCanDisplaySpeakers(jsonObject_Item.optBoolean("CanDisplaySpeakers"));
                JSONArray sessionMemberArray = jsonObject_Item.optJSONArray("SessionMember");
                // Gson maps the SessionMember array into SessionMemberBo objects. A missing array
                // gives an empty list, so the members list is never null.
                ArrayList<SessionMemberBo> sessionMembersList = sessionMemberArray == null ? new ArrayList<SessionMemberBo>() : new Gson().fromJson(sessionMemberArray.toString(),
                        new TypeToken<ArrayList<SessionMemberBo>>() {
                        }.getType());
                item_Agenda_BO.setSessionMembersList(sessionMembersList);
                // The track name set earlier is always replaced here, either with the joined
                // TracksList text or with "".
                if (jsonObject_Item.optJSONArray("TracksList") != null) {
                    StringBuffer trackNames = new StringBuffer();
                    for (int i1 = 0; i1 < jsonObject_Item.optJSONArray("TracksList").length(); i1++) {
                        if (jsonObject_Item.optJSONArray("TracksList").optJSONObject(i1) != null) {
                            if (i1 > 0)
                                trackNames.append(", ");
                            // Two tracks A (#f00) and B (no color) give "<font
                            // color=#f00>A</font>, <font color=#000>B</font>".
                            // filterAccordingSelection later searches this text for a selector
                            // label.
                            trackNames.append("<font color=" + jsonObject_Item.optJSONArray("TracksList").optJSONObject(i1).optString("TrackColorCode", "#000") + ">" + jsonObject_Item.optJSONArray("TracksList").optJSONObject(i1).optString("TrackName", "") + "</font>");
                        }
                    }
                    item_Agenda_BO.setTrackName(trackNames.toString());
                } else {
                    item_Agenda_BO.setTrackName("");
                }

                // Sub-sessions are grouped only in date mode. In every other mode they are listed
                // like ordinary sessions.
                if (item_Agenda_BO.getMasterSessionId() > 0 && agendaViewModel.getSelectedOption() == 0) {
                    // Appends the sub-session to its master's group in response order, creating
                    // the group the first time that master id appears.
                    if (childGroup.get(item_Agenda_BO.getMasterSessionId()) == null) {
                        ArrayList<Agenda_BO> listData = new ArrayList<>();
                        listData.add(item_Agenda_BO);
                        childGroup.put(item_Agenda_BO.getMasterSessionId(), listData);
                    } else {
                        ArrayList<Agenda_BO> listData = childGroup.get(item_Agenda_BO.getMasterSessionId());
                        listData.add(item_Agenda_BO);
                        childGroup.put(item_Agenda_BO.getMasterSessionId(), listData);

                    }
                    // When expanding, past sub-sessions for a specific date also go to
                    // past_agendas. Sub-sessions that are not past reach agendas only through the
                    // splice below. Without expanding, they are reachable only through
                    // getChilddata.
                    if(hasDefaultExpandSubSessions){
                        if (agendaViewModel.getSelectedDatePosition() > 0) {
                            if (item_Agenda_BO.getSessionStatus().toLowerCase().contains("past")) {
                                past_agendas.add(item_Agenda_BO);
                            }
                        }
                    }

                } else {
                    // A specific date (position above 0) splits items by a case-insensitive "past"
                    // status. With "All" selected, every item stays in agendas.
                    if (agendaViewModel.getSelectedDatePosition() > 0) {
                        if (item_Agenda_BO.getSessionStatus().toLowerCase().contains("past")) {
                            past_agendas.add(item_Agenda_BO);
                        } else {
                            agendas.add(item_Agenda_BO);
                        }
                    } else {
                        agendas.add(item_Agenda_BO);
                    }
                }
            }
            if(hasDefaultExpandSubSessions){
                // Insert each master session's sub-sessions right after it
                for (Integer groupKey : childGroup.keySet()) {
                    int key = groupKey;
                    for (int i = 0; i < agendas.size(); i++) {
                        // Comparing the Integer with the int key unboxes it, so the check compares
                        // numbers. Only masters in agendas are matched, so a master that went to
                        // past_agendas gets no spliced children.
                        if (Integer.valueOf(agendas.get(i).getPkNewsAndEventsId()) == key) {
                            agendas.addAll(i + 1, childGroup.get(key));
                        }
                    }
                }
            }
        }
    }

    /**
     * Parses the cached date-mode response again, and for position above 0 keeps only sessions
     * whose DisplayDate equals dpDates[position], ignoring case. With dpDates ["All", "Day A",
     * "Day B"] and position 2, only "Day B" sessions remain. dpDates must already be loaded.
     */
    private void filterdate(int position) {
        try {
            // When nothing is cached, nothing is published.
            if (globalItemCache.contains(AgendaNewActivity.serviceIdSessionsBySearchDate)) {
                SimpleDiskCache.StringEntry entry;
                entry = globalItemCache.getString(AgendaNewActivity.serviceIdSessionsBySearchDate);
                JSONObject jsonObject = new JSONObject(entry.getString());
                JSONArray jsonArray = jsonObject.optJSONObject("ResultData").optJSONArray("Data");
                // The past/current split inside parseJsonObject follows the view model's selected
                // date position, not this position argument.
                parseJsonObject(jsonArray);

                if (position > 0) {
                    ArrayList<Agenda_BO> listAllList = new ArrayList<>();
                    ArrayList<Agenda_BO> listpastList = new ArrayList<>();
                    String mDate = dpDates.get(position);
                    for (Agenda_BO agenda_bo : agendas) {
                        if (mDate.equalsIgnoreCase(agenda_bo.getFormatedDate())) {
                            listAllList.add(agenda_bo);
                        }
                    }
                    // Past sessions are narrowed to the same date only when there are any.
                    if (past_agendas.size() > 0) {
                        for (Agenda_BO agenda_bo : past_agendas) {
                            if (mDate.equalsIgnoreCase(agenda_bo.getFormatedDate())) {
                                listpastList.add(agenda_bo);
                            }
                        }
                        ArrayList<Agenda_BO> listpast = new ArrayList<>();
                        past_agendas = listpastList;
                    }
                    ArrayList<Agenda_BO> list = new ArrayList<>();
                    agendas = listAllList;
                }
                // Past sessions are put at the front for every position. With "All" selected,
                // past_agendas is usually empty after parsing.
                agendas.addAll(0, past_agendas);
                mutableAgendaList.setValue(agendas);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Outside an advanced search, date mode filters the cached date response and track mode
     * filters the cached track response, both locally. During an advanced search, each selection
     * starts a new server search instead.
     */
    public void filterAccordingSelection(int position) {
        try {
            if (!agendaViewModel.advSrchSelValues.isIsadvSearch()) {
                if (agendaViewModel.getSelectedOption() == 0) {
                    filterdate(position);
                } else if (agendaViewModel.getSelectedOption() == 1) {
                    if (globalItemCache.contains(AgendaNewActivity.serviceIdSessionsBySearchTrack)) {
                        SimpleDiskCache.StringEntry entry = globalItemCache.getString(AgendaNewActivity.serviceIdSessionsBySearchTrack);
                        JSONObject jsonObject = new JSONObject(entry.getString());
                        JSONArray jsonArray = jsonObject.optJSONObject("ResultData").optJSONArray("Data");
                        parseJsonObject(jsonArray);
                        if (position > 0) {
                            ArrayList<Agenda_BO> listAllList = new ArrayList<>();
                            ArrayList<Agenda_BO> listpastList = new ArrayList<>();
                            for (Agenda_BO agenda_bo : agendas) {
                                // The selector label is itself an HTML font tag, so a session
                                // matches when its joined track text contains that whole tag,
                                // ignoring case. A match then has its track text replaced by just
                                // the selected label.
                                if (agenda_bo.getTrackName().toLowerCase().indexOf(agendaViewModel.getDpDate().getValue().get(position).toLowerCase()) != -1) {
                                    agenda_bo.setTrackName(agendaViewModel.getDpDate().getValue().get(position));
                                    listAllList.add(agenda_bo);
                                }
                            }
                            // When nothing matches, agendas stays as the cleared list and an empty
                            // result is published.
                            agendas.clear();
                            if (listAllList.size() > 0) {
                                agendas = listAllList;
                            }
                            // Past sessions are filtered by the same label test and also get their
                            // track text replaced.
                            for (Agenda_BO agenda_bo : past_agendas) {
                                if (agenda_bo.getTrackName().toLowerCase().indexOf(agendaViewModel.getDpDate().getValue().get(position).toLowerCase()) != -1) {
                                    agenda_bo.setTrackName(agendaViewModel.getDpDate().getValue().get(position));
                                    listpastList.add(agenda_bo);
                                }
                            }
                            past_agendas.clear();
                            if (listpastList.size() > 0) {
                                past_agendas = listpastList;
                            }
                        }
                        agendas.addAll(0, past_agendas);
                        mutableAgendaList.setValue(agendas);
                    }
                }
            } else {
                callGetAllSessionsBySearch_V2();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the search POST body from the view model's mode, advanced-search values, language
     * preference and logged-in user data, then passes it to getAgendaList. JSON build errors are
     * only logged, and no request is sent.
     */
    public void callGetAllSessionsBySearch_V2() {
        String screenFrom = "";
        try {
            // Option 0 is DATE, 1 is TRACK and 2 is LEVEL. Any other option leaves screenFrom
            // empty, which the OrderBy branch below treats like DATE.
            if (agendaViewModel.getSelectedOption() == 0) {
                screenFrom = BYTIME;
            } else if (agendaViewModel.getSelectedOption() == 1) {
                screenFrom = BYTRACK;
            } else if (agendaViewModel.getSelectedOption() == 2) {
                screenFrom = BYLEVEL;
            }
            JSONObject mJSONPostObject = new JSONObject();
            mJSONPostObject.put("ConferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
            mJSONPostObject.put("personId", UservaluesModel.getLoginUserValues().getUserId());

            // The date comes from the filter screen when present. A normal search sends "" (all
            // dates) and filterdate narrows the results later. An advanced search sends the
            // selected date key only when a specific date is chosen outside track mode, so with
            // dates ["All", d1, d2] and position 1 it sends d1.
            if (agendaViewModel.isFromAgendaFilters()) {
                mJSONPostObject.put("date", agendaViewModel.advSrchSelValues.getDate());
            } else {
                if (!agendaViewModel.advSrchSelValues.isIsadvSearch()) {
                    mJSONPostObject.put("date", "");
                } else {
                    if (dpDates.size() > 0 && agendaViewModel.getSelectedDatePosition() > 0 && agendaViewModel.getSelectedOption() != 1) {
                        mJSONPostObject.put("date", dates.get(agendaViewModel.getSelectedDatePosition()));
                    } else {
                        mJSONPostObject.put("date", "");
                    }
                }
            }
            mJSONPostObject.put("Title", agendaViewModel.advSrchSelValues.getAdvTitle());
            mJSONPostObject.put("Location", agendaViewModel.advSrchSelValues.getAdvLocation());
            mJSONPostObject.put("member", agendaViewModel.advSrchSelValues.getAdvSpeaker());
            mJSONPostObject.put("Keyword", agendaViewModel.advSrchSelValues.getAdvKeyword());

            if (screenFrom.equalsIgnoreCase(BYTRACK)) {
                // The refresh time is stored under the conference id joined directly to the
                // sub-conference id.
                timeStampUpdates.setAgendatrack(application, new Timestamp(new Date().getTime()).toString(), UservaluesModel.getLoginUserValues().getFkConferenceId() + agendaViewModel.getSubConfId());
                mJSONPostObject.put("OrderBy", "track");
            } else if (screenFrom.equalsIgnoreCase(BYLEVEL)) {
                mJSONPostObject.put("OrderBy", "level");
            } else {
                timeStampUpdates.setAgendaDate(application, new Timestamp(new Date().getTime()).toString(), UservaluesModel.getLoginUserValues().getFkConferenceId() + agendaViewModel.getSubConfId());
                mJSONPostObject.put("OrderBy", "");
            }
            mJSONPostObject.put("levelIds", agendaViewModel.advSrchSelValues.getSelLevelId());
            // This key is sent only for one build type.
            if (BuildConfig.BUILDTYPE == BuildType.MILKEN) {
                mJSONPostObject.put("privatesessionStatus", agendaViewModel.advSrchSelValues.selPrivateSessionStatus);
            }
            mJSONPostObject.put("AudienceIds", agendaViewModel.advSrchSelValues.getSelAudienceId());
            mJSONPostObject.put("typeIds", agendaViewModel.advSrchSelValues.getSelTypeId());
            mJSONPostObject.put("categoryIds", agendaViewModel.advSrchSelValues.getSelCategoryId());
            mJSONPostObject.put("tagId", agendaViewModel.advSrchSelValues.getSelTagId());
            // Both an empty id and "0", which is the "All" track key, send an empty TrackIds
            // value.
            if (agendaViewModel.advSrchSelValues.getSelTrackId().length() == 0 || agendaViewModel.advSrchSelValues.getSelTrackId().equalsIgnoreCase("0")) {
                mJSONPostObject.put("TrackIds", "");
            } else {
                mJSONPostObject.put("TrackIds", agendaViewModel.advSrchSelValues.getSelTrackId());
            }
            mJSONPostObject.put("filterBy", agendaViewModel.advSrchSelValues.getSelFilterbyId());
            mJSONPostObject.put("subConferenceId", agendaViewModel.getSubConfId());
            SharedPreferences prefs = application.getSharedPreferences("localization_pref" + UservaluesModel.getLoginUserValues().getFkConferenceId(), Context.MODE_PRIVATE);
            // A language stored as "English" always sends id "0". Otherwise the stored language_id
            // is sent, defaulting to "0".
            if (prefs.getString("language_name", "").equalsIgnoreCase("English")) {
                mJSONPostObject.put("languageId", "0");
            } else {
                mJSONPostObject.put("languageId", prefs.getString("language_id", "0"));
            }
            // The start and end indexes are both 0.
            mJSONPostObject.put("startIndex", 0);
            mJSONPostObject.put("endIndex", 0);
            mJSONPostObject.put("IsVirtualEvent", UservaluesModel.getLoginUserValues().IsVirtualEvent);
            mJSONPostObject.put("IsTimeZoneSelection", UservaluesModel.getAppSettings().isAllowUserTimezoneSelection);
            mJSONPostObject.put("IsDisplayUserAndEventTimezones", UservaluesModel.getAppSettings().isDisplayUserAndEventTimezones);
            mJSONPostObject.put("TimezoneId", UservaluesModel.getLoginUserValues().timeZoneId);
            mJSONPostObject.put("Timezone", UservaluesModel.getLoginUserValues().eventTimeZone);
            mJSONPostObject.put("UserTimezoneId", UservaluesModel.getLoginUserValues().personTimeZoneId);
            mJSONPostObject.put("UserTimezone", UservaluesModel.getLoginUserValues().personTimeZone);
            mJSONPostObject.put("TimeFormat", ConfPrefData.getTimeFormat(application));
            mJSONPostObject.put("clientId", UservaluesModel.getLoginUserValues().getFkClientId());
            getAgendaList(mJSONPostObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Option 3 prints the personal full schedule; any other option prints the whole agenda in the
     * chosen language. The LiveData receives the returned Data string on success. After an error
     * or an empty result it receives "fail", and an alert is shown. Each call returns a new LiveData,
     * so an earlier print's answer and observer don't print again.
     */
    public MutableLiveData<String> callPrintAgenda() {
        mutableprintmessage = new MutableLiveData<>();
        Utils.showProgessBar(agendaViewModel.getActivityInstance(), true);
        String urlget = "";
        if (agendaViewModel.getSelectedOption() == 3) {
            urlget = "Agenda/PrintPersonalSchedule?conferenceId=" + UservaluesModel.getLoginUserValues().getFkConferenceId() + "&personId=" + UservaluesModel.getLoginUserValues().getUserId() + "&status=Full%20Schedule";
        } else {
            urlget = "Agenda/PrintAgenda?conferenceId=" + UservaluesModel.getLoginUserValues().getFkConferenceId() + "&languageId=";
            // Picks the language id by the same English rule as the search body.
            SharedPreferences prefs = agendaViewModel.getActivityInstance().getSharedPreferences("localization_pref" + UservaluesModel.getLoginUserValues().getFkConferenceId(), Context.MODE_PRIVATE);
            if (prefs.getString("language_name", "").equalsIgnoreCase("English")) {
                urlget += "0";
            } else {
                urlget += prefs.getString("language_id", "0");
            }
        }
        RESTServiceCall.callGETMethod(agendaViewModel.getActivityInstance(), urlget, null, new AsyncJsonDoneListener() {
            @Override
            public void resultJson(String strError, JSONObject mObjResponse) {
                Utils.showProgessBar(agendaViewModel.getActivityInstance(), false);
                if (strError != null) {
                    Utils.showAlertDialog(agendaViewModel.getActivityInstance(), strError);
                    mutableprintmessage.setValue("fail");
                } else {
                    JSONObject resultObject = mObjResponse.optJSONObject("ResultData");
                    // optString returns "" for a missing Data key, so a missing Data value counts
                    // as an empty result.
                    if (resultObject != null && resultObject.optString("Data").length() > 0) {
                        mutableprintmessage.setValue(resultObject.optString("Data"));
                    } else {
                        Utils.showAlertDialog(agendaViewModel.getActivityInstance(), StringsModel.getValue(StringsModel.no_data_found));
                        mutableprintmessage.setValue("fail");
                    }
                }
            }
        });
        return mutableprintmessage;
    }

    /**
     * Moves past sessions to the top of the list. removeAll uses equals on Agenda_BO, which stops
     * items that are already present from being added twice. For example, [P1, A, B] with past
     * [P1] becomes [P1, A, B], and past is then emptied, so calling this again changes nothing.
     */
    public void pastItemsUpdate() {
        agendas.removeAll(past_agendas);
        agendas.addAll(0, past_agendas);
        past_agendas.clear();
        mutableAgendaList.setValue(agendas);
    }

    /**
     * serviceId is the session id to match, and agendaClickedPositon is the cache key to rewrite.
     * Each matching item has IsAddedToSchedule flipped. The rewritten entry keeps only
     * ResultData.Data, and no other key from the cached response is carried over.
     */
    public void updatecachedata(String serviceId, String agendaClickedPositon) {
        try {
            SimpleDiskCache.StringEntry entry = globalItemCache.getString(agendaClickedPositon);
            if (entry != null) {
                JSONObject jsonObject = new JSONObject(entry.getString());
                JSONArray ldatas = jsonObject.optJSONObject("ResultData").optJSONArray("Data");
                for (int i = 0; i < ldatas.length(); i++) {
                    if (ldatas.getJSONObject(i).getString("PKNewsAndEventsId").equals(serviceId)) {
                        JSONObject singleObject = ldatas.getJSONObject(i);
                        singleObject.put("IsAddedToSchedule", !singleObject.getBoolean("IsAddedToSchedule"));
                        // A pending private-session status is applied once, then the static field
                        // is reset to "". For example, AttendingCount 5 with Status "Registered"
                        // and a pending "Declined" becomes 4 with Status "Declined", while a
                        // pending "Registered" adds 1.
                        if (AgendaNewActivity.updatePrivateSessionStatus.length() > 0) {
                            if (AgendaNewActivity.updatePrivateSessionStatus.equalsIgnoreCase("Declined")) {
                                if (singleObject.optString("Status", "").equalsIgnoreCase("Registered")) {
                                    singleObject.put("AttendingCount", singleObject.optInt("AttendingCount", 0) - 1);
                                }
                            } else if (AgendaNewActivity.updatePrivateSessionStatus.equalsIgnoreCase("Registered")) {
                                singleObject.put("AttendingCount", singleObject.optInt("AttendingCount", 0) + 1);
                            }
                            singleObject.put("Status", AgendaNewActivity.updatePrivateSessionStatus);
                            AgendaNewActivity.updatePrivateSessionStatus = "";
                        }
                    }
                }
                JSONObject newdata = new JSONObject();
                newdata.put("Data", ldatas);
                JSONObject jsonObjectOrg = new JSONObject();
                jsonObjectOrg.put("ResultData", newdata);
                globalItemCache.put(agendaClickedPositon, jsonObjectOrg.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
