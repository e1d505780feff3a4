/*
 * Fetches, one page at a time, the matchmaking lists the screen shows for the tab named in
 * selType: people ordered by interests, hub topics, sessions or content, exhibitors, and sponsors.
 * loadData is the single entry point; it shows the progress bar and picks the fetch for selType,
 * and the fetch callbacks hide the bar and publish the parsed list through that tab's own LiveData
 * with postValue. firstIndex and lastIndex are the shared paging window sent to the server and
 * advanced by incrementIndexes, while totalCount is overwritten from responses. Callers set
 * selType and keyWord before calling loadData.
 */
package com.alrira.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.net.Uri;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alrira.NetworkCheck;
import com.alrira.People;
import com.alrira.bo.AdvSrchSelValues_BO;
import com.alrira.bo.Company_BO;
import com.alrira.bo.Matchmaking_Content_BO;
import com.alrira.bo.Matchmaking_Session_BO;
import com.alrira.bo.Matchmaking_Topic_BO;
import com.alrira.bo.People_BO;
import com.alrira.bo.Sponsor_BO;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.CompanyMethods;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.Utils;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MatchMakingViewModel extends AndroidViewModel {

    Application mApplication;

    /**
     * Tab labels. selType holds one of them, and loadData and the matchmaking callback compare it
     * with equals, so only the string content matters; TOPICS is the tab sent to the server as hub
     * type Topic, although its label reads Matches.
     */
    public String INTERESTS = "Interests";
    public String TOPICS = "Matches";
    public String SESSIONS = "Sessions";
    public String CONTENT = "Content";
    public String EXHIBITORS = "Exhibitors";
    public String SPONSORS = "Sponsors";
    /**
     * Starts on INTERESTS, so a first loadData with selType unchanged fetches people.
     */
    public String selType = INTERESTS;

    public final ArrayList<String> types =  new ArrayList<>();
    public String keyWord = "";
    /**
     * One-based inclusive paging window sent as startIndex and endIndex; the defaults ask for
     * items 1 to 15. totalCount holds the server's total for the current query and is written by
     * every callback except the sponsor one.
     */
    public int firstIndex =1,lastIndex =15,totalCount=0 ;
    /**
     * Set to false by each fetch before its request goes out; this class never sets it to true.
     */
    public boolean scrollList = false;
    /**
     * Each LiveData receives one page per response through postValue, which may be called from any
     * thread, including the network callback's.
     */
    public final MutableLiveData<ArrayList<People_BO>> people = new MutableLiveData<>();
    public final MutableLiveData<ArrayList<Company_BO>> exhibitors = new MutableLiveData<>();
    public final MutableLiveData<ArrayList<Sponsor_BO>> sponsors = new MutableLiveData<>();
    public final MutableLiveData<ArrayList<Matchmaking_Topic_BO>> topics = new MutableLiveData<>();
    public final MutableLiveData<ArrayList<Matchmaking_Session_BO>> sessions = new MutableLiveData<>();
    public final MutableLiveData<ArrayList<Matchmaking_Content_BO>> content = new MutableLiveData<>();
    public final ArrayList<People_BO> mPeople =  new ArrayList<>();
    public final ArrayList<Company_BO> mExhibitors =  new ArrayList<>();
    public final ArrayList<Matchmaking_Topic_BO> mTopics =  new ArrayList<>();
    public final ArrayList<Matchmaking_Content_BO> mContent =  new ArrayList<>();
    public final ArrayList<Matchmaking_Session_BO> mSessions =  new ArrayList<>();
    public int addToSchPosition = -1;

    public MatchMakingViewModel(Application application) {
        super(application);
        mApplication = application;
    }

    /**
     * Moves the window forward by one page of 15: from 1..15 it becomes 16..30, then 31..45.
     * firstIndex must be derived from the old lastIndex before lastIndex grows, hence this order.
     * Nothing here returns to page one; that needs the fields set back to 1 and 15.
     */
    public void incrementIndexes(){
        firstIndex = lastIndex +1;
        lastIndex = lastIndex+15;
    }

    public void loadData(Activity activity){
        // Without a logged-in user or a passing network check nothing happens, not even the
        // progress bar, so no callback runs and no LiveData is updated.
        if(UservaluesModel.getLoginUserValues() != null &&  NetworkCheck.CheckNetwork(activity)){
            Utils.showProgessBar(activity, true);
            if(selType.equals(INTERESTS)){ // interests
                getPeopleOrSpeakers(activity);
            }else if(selType.equals(TOPICS) || selType.equals(SESSIONS) || selType.equals(CONTENT)){
                getMatchmakingContent(activity);
            }else if(selType.equals(EXHIBITORS)){
                getExhibitors(activity);
            }else if(selType.equals(SPONSORS)){
                getSponsors(activity);
            }
        }
    }

    /**
     * Builds an advanced-search object with every filter at its neutral value (All, 0, -1 or
     * empty), so the company list is unfiltered. It then asks for the firstIndex..lastIndex page
     * in the matches context, and the callback stores the returned count and posts the list.
     * Anything thrown while building or sending is swallowed.
     */
    private void getExhibitors( final Activity activity){
        try {
            scrollList = false;
            AdvSrchSelValues_BO  srchBO =  new AdvSrchSelValues_BO();
            srchBO.setAdvPersonName("");
            srchBO.setAdvCompanyName("");
            srchBO.setAdvKeyword("");
            srchBO.setPartiTypeId("All");
            srchBO.setClassficType(new ArrayList<String>());
            srchBO.setClassficTypeNames(new ArrayList<String>());
            srchBO.setFilterOptId("0");
            srchBO.setCountry("All");
            srchBO.setInterestIds(new ArrayList<String>());
            srchBO.setInterestsNames(new ArrayList<String>());

            srchBO.setTagId("-1");
            srchBO.setSubConfId("0");
            srchBO.setHashtagnema("");
            srchBO.setFiltertyppe("All");
            srchBO.setSegment("");

            srchBO.setIndustry("");
            srchBO.setRegion("");
            srchBO.setPractice("");
            srchBO.setPracticeId("");
            srchBO.setAttendeesType("All");

            CompanyMethods.getAllCompanies(activity, srchBO,
                    "", firstIndex, lastIndex, "All", true, null,
                    null, "matches", (company_bos, type, count) -> {
                        Utils.showProgessBar(activity, false);
                        totalCount = count;
                        exhibitors.postValue(company_bos);
                    });
        }catch (Exception ignore){}
    }

    /**
     * Fetches sponsors in one request with no paging window, so firstIndex, lastIndex and
     * totalCount are neither sent nor updated.
     */
    private void getSponsors(final Activity activity){
        try {
            RESTServiceCall.callGETMethod(activity,
                    "Sponsor/GetAllSposors?personId=" +
                            UservaluesModel.getLoginUserValues().getUserId() +
                            "&conferenceId=" +
                            UservaluesModel.getLoginUserValues().getFkConferenceId() +
                            "&subConferenceId=0&fromMatch=matches", null,
                    new AsyncJsonDoneListener() {
                        @Override
                        public void resultJson(String exceptionResult, JSONObject resultJSON) {
                            try {
                                Utils.showProgessBar(activity, false);
                                // A null, empty or whitespace-only exception text counts as
                                // success; any other text is shown as an alert, and nothing is
                                // posted.
                                if (exceptionResult != null && exceptionResult.trim().length() > 0) {
                                    Utils.showAlertDialog(activity, exceptionResult);
                                } else if (resultJSON != null &&
                                        resultJSON.optJSONObject("ResultData") != null &&
                                        resultJSON.optJSONObject("ResultData").optJSONObject("Data") != null
                                ) {
                                    JSONArray sponsorArray = resultJSON.optJSONObject("ResultData").
                                            optJSONObject("Data").optJSONArray("Sponsors");
                                    Gson gson = new Gson();
                                    // The TypeToken keeps the generic element type, so Gson builds
                                    // Sponsor_BO items rather than maps.
                                    Type listType = new TypeToken<ArrayList<Sponsor_BO>>() {
                                    }.getType();
                                    // If the Sponsors array is missing, String.valueOf turns null
                                    // into the text null, which Gson parses to null, so observers
                                    // can receive null rather than an empty list.
                                    sponsors.postValue((ArrayList<Sponsor_BO>) gson.fromJson(String.valueOf(sponsorArray), listType));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();

                            }
                        }
                    });
        }catch (Exception ignore){}
    }

    /**
     * Asks for one page of people ordered by interests and filtered only by keyWord. Group ids are
     * added when a menu supplies them, and further fields are added for one fixed conference id
     * and for hybrid events.
     */
    private void getPeopleOrSpeakers(final Activity activity) {
        try {
            // A builder with no scheme, authority or path yields just the encoded query string
            // starting with ?, which is appended to the endpoint path below. appendQueryParameter
            // encodes each value, so keyWord may hold spaces or &.
            Uri.Builder builder = new Uri.Builder();
            builder.appendQueryParameter("personId",
                    UservaluesModel.getLoginUserValues().getUserId());
            builder.appendQueryParameter("conferenceId",
                    UservaluesModel.getLoginUserValues().getFkConferenceId());
            builder.appendQueryParameter("currentUserParticipationId", UservaluesModel.
                    getLoginUserValues().getPkParticipationId());
            builder.appendQueryParameter("personName", "");
            builder.appendQueryParameter("companyName", "");
            builder.appendQueryParameter("keyword", keyWord);
            builder.appendQueryParameter("participationType", "All");
            builder.appendQueryParameter("updatesFrom", "");
            builder.appendQueryParameter("contextParam", "");
            builder.appendQueryParameter("tagId", "-1");
            builder.appendQueryParameter("companyId", "0");
            builder.appendQueryParameter("startIndex", String.valueOf(firstIndex));
            builder.appendQueryParameter("endIndex", String.valueOf(lastIndex));
            builder.appendQueryParameter("attendeesHaving", "0");
            // groupIds is sent only when a current menu exists and carries a non-empty value;
            // otherwise the parameter is left out entirely rather than sent blank.
            if(Utils.CURRENT_MENU != null && Utils.CURRENT_MENU.getGroupIds().length() > 0){
                builder.appendQueryParameter("groupIds", Utils.CURRENT_MENU.getGroupIds());
            }
            builder.appendQueryParameter("orderBy", "interests");
            builder.appendQueryParameter("alphabet", "");
            builder.appendQueryParameter("subConference", "0");
            builder.appendQueryParameter("interests", "");
            builder.appendQueryParameter("profileInterests", "");
            builder.appendQueryParameter("Country", "");
            // These four blank filters are sent only for the conference whose id equals this fixed
            // value.
            if (UservaluesModel.getLoginUserValues().getFkConferenceId().equals("3956")) {
                builder.appendQueryParameter("industry", "");
                builder.appendQueryParameter("sigments", "");
                builder.appendQueryParameter("regions", "");
                builder.appendQueryParameter("practices", "");
            }
            scrollList = false;
            if (UservaluesModel.getLoginUserValues().isHybridEvent) {
                builder.appendQueryParameter("attendeesType", "All");
            }
            RESTServiceCall.callGETMethod(activity, "People/GetAllPeople_Mobile" +
                            builder.toString(), null,
                    new AsyncJsonDoneListener() {
                        @Override
                        public void resultJson(String exceptionResult, JSONObject resultJSON) {
                            Utils.showProgessBar(activity, false);
                            // Created before the try so that the finally block can post it in
                            // every case. On an exception, a server error or a missing PeopleList,
                            // observers still get a list, possibly empty, and can stop waiting.
                            ArrayList<People_BO> personBOArrayList = new ArrayList<>();
                            try {
                                // Unlike the sponsor path, any non-null exception text, even a
                                // blank one, is shown as an alert.
                                if (exceptionResult != null) {
                                    Utils.showAlertDialog(activity, exceptionResult);
                                } else {
                                    if (resultJSON != null &&
                                            resultJSON.optJSONObject("ResultData") != null &&
                                            resultJSON.optJSONObject("ResultData").
                                                    optJSONObject("Data") != null &&
                                            resultJSON.optJSONObject("ResultData").
                                                    optJSONObject("Data").
                                                    optJSONArray("PeopleList") != null) {
                                        JSONArray personDetailsArray = resultJSON.optJSONObject("ResultData").
                                                optJSONObject("Data").optJSONArray("PeopleList");

                                        for (int i = 0; i < personDetailsArray.length(); i++) {
                                            // A non-object element makes the cast throw, which
                                            // ends the loop; the rows parsed so far are still
                                            // posted by finally.
                                            JSONObject jsonObject = (JSONObject) personDetailsArray.get(i);
                                            if (jsonObject != null) {
                                                // Only the first row's total is read, and optInt
                                                // gives 0 when Totalcount is absent. With an empty
                                                // PeopleList, totalCount keeps its previous value.
                                                if(i == 0){
                                                    totalCount = jsonObject.optInt("Totalcount");
                                                }
                                                personBOArrayList.add(People.
                                                        getParsedPeopleBo(jsonObject));
                                            }
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                Utils.showToast(activity,
                                        StringsModel.getStrings().
                                                optString(StringsModel.error_in_retrieving));
                            } finally {
                                people.postValue(personBOArrayList);
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads one page of hub items for the TOPICS, SESSIONS or CONTENT tab from a single endpoint.
     * Each item is parsed with Gson into the class for that tab and posted to that tab's LiveData.
     */
    private void getMatchmakingContent(final Activity  activity){
        try {
            Uri.Builder builder = new Uri.Builder();
            builder.appendQueryParameter("conferenceId",
                    UservaluesModel.getLoginUserValues().getFkConferenceId());
            builder.appendQueryParameter("PersonId",
                    UservaluesModel.getLoginUserValues().getUserId());
            // Maps the tab to the server's hub type: CONTENT to Content, SESSIONS to Agenda and
            // TOPICS to Topic. Any other selType would send an empty value, but loadData calls
            // this only for those three tabs.
            builder.appendQueryParameter("hubType",
                    selType.equals(CONTENT)
                            ? "Content"
                            :(selType.equals(SESSIONS) ?
                            "Agenda" : (selType.equals(TOPICS) ? "Topic" : "")));

            builder.appendQueryParameter("InterestName", "");
            builder.appendQueryParameter("startIndex", String.valueOf(firstIndex));
            builder.appendQueryParameter("endIndex", String.valueOf(lastIndex));
            scrollList = false;
            // Captured now so that the callback can tell whether the user has switched tabs since
            // the request was sent.
            final String reqType = selType;
            RESTServiceCall.callGETMethod(activity, "Matchmaking/GetAllMatchmakingContenForHub" +
                            builder.toString(), null,
                    new AsyncJsonDoneListener() {
                        @Override
                        public void resultJson(String exceptionResult, JSONObject resultJSON) {
                            // A tab left while its request was pending gets no answer: the tab
                            // now shown has sent its own request.
                            if (!reqType.equals(selType))
                                return;
                            // All three lists are created, but only the one for the requested tab
                            // is filled and posted.
                            ArrayList<Matchmaking_Topic_BO> matchmakingTopicBOS = new ArrayList<>();
                            ArrayList<Matchmaking_Session_BO> matchmakingSessionBOS = new ArrayList<>();
                            ArrayList<Matchmaking_Content_BO> matchmakingContentBOS = new ArrayList<>();
                            try {
                                // Hidden only after the stale-tab check, so a callback for an
                                // abandoned tab leaves the bar to the request that replaced it.
                                Utils.showProgessBar(activity, false);
                                if (exceptionResult != null) {
                                    Utils.showAlertDialog(activity, exceptionResult);
                                }else if(resultJSON != null &&
                                        resultJSON.optJSONObject("ResultData") != null &&
                                        resultJSON.optJSONObject("ResultData").optJSONObject("Data") != null
                                        && resultJSON.optJSONObject("ResultData").
                                        optJSONObject("Data").optJSONArray("HubContent") != null){
                                    JSONArray personDetailsArray =
                                            resultJSON.optJSONObject("ResultData").
                                                    optJSONObject("Data").optJSONArray("HubContent");

                                    if(personDetailsArray != null && personDetailsArray.length() > 0) {
                                        for (int i = 0; i < personDetailsArray.length(); i++) {
                                            JSONObject jsonObject = personDetailsArray.optJSONObject(i);
                                            if (jsonObject != null) {
                                                Gson gson = new Gson();
                                                // selType is still the requested type here.
                                                if (selType.equals(TOPICS)) {
                                                    Matchmaking_Topic_BO bo = gson.fromJson(String.valueOf(jsonObject),
                                                            Matchmaking_Topic_BO.class);
                                                    matchmakingTopicBOS.add(bo);
                                                    // Each row overwrites totalCount, so the value from
                                                    // the last parsed row is kept; with no rows it keeps
                                                    // its previous value.
                                                    totalCount = bo.totalCount;
                                                } else if (selType.equals(SESSIONS)) {
                                                    Matchmaking_Session_BO bo = gson.fromJson(String.valueOf(jsonObject),
                                                            Matchmaking_Session_BO.class);
                                                    matchmakingSessionBOS.add(bo);
                                                    totalCount = bo.totalCount;
                                                } else if (selType.equals(CONTENT)) {
                                                    Matchmaking_Content_BO bo = gson.fromJson(String.valueOf(jsonObject),
                                                            Matchmaking_Content_BO.class);
                                                    matchmakingContentBOS.add(bo);
                                                    totalCount = bo.totalCount;
                                                }
                                            }
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                Utils.showToast(activity, StringsModel.getStrings().
                                        optString(StringsModel.error_in_retrieving));
                            }finally {
                                // Runs on success, server error and exception alike, so the tab's
                                // observers always receive a list, which is empty when nothing was
                                // parsed; only the stale-tab return above skips posting.
                                if(selType.equals(TOPICS)){
                                    topics.postValue(matchmakingTopicBOS);
                                }else if(selType.equals(SESSIONS)){
                                    sessions.postValue(matchmakingSessionBOS);
                                }else if(selType.equals(CONTENT)){
                                    content.postValue(matchmakingContentBOS);
                                }
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
