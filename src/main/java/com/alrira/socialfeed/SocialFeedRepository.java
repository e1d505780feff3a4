/*
 * Loads social feed pages from the server and sends each page either to an in-memory LiveData
 * list, while a search is active, or into the local SocialFeedDao, whose LiveData query serves the
 * cached feed. It also tracks whether a request is running and whether the last page has been
 * reached, and callers use both to decide when to load more. Every feed query and delete is
 * limited to the conference id from SelectedEventModel.
 */
package com.alrira.socialfeed;

import android.content.Context;
import android.net.Uri;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.model.SelectedEventModel;
import com.alrira.model.UservaluesModel;
import com.alrira.socialfeed.bo.FeedSearchValues;
import com.alrira.socialfeed.bo.SocialFeedNewBo;
import com.alrira.socialfeed.db.SocialFeedDao;
import com.alrira.utils.TimeStampUpdates;
import com.alrira.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SocialFeedRepository {

    private SocialFeedDao socialFeedDao;
    /**
     * Set from each response and read by paging callers through isLastPage(); setLastPage(false)
     * clears it when paging restarts.
     */
    private boolean isLastPage = false;
    /**
     * Holds search results only; results outside a search go to the DAO instead.
     */
    private MutableLiveData<ArrayList<SocialFeedNewBo>> mSocialFeedsData = new MutableLiveData<>();
    /**
     * The constructor sets this to false so isInAPIcall() has a value before the first request.
     */
    private MutableLiveData<Boolean> isInAPICallData = new MutableLiveData<>();

    public SocialFeedRepository(SocialFeedDao socialFeedDao) {
        this.socialFeedDao = socialFeedDao;
        isInAPICallData.setValue(false);
    }

    public boolean isFeedDataExists() {
        return socialFeedDao.getFeedsCountByConfId(SelectedEventModel.getIntConfId()) > 0;
    }

    public MutableLiveData<Boolean> getIsInAPICall() {
        return isInAPICallData;
    }
    public LiveData<List<SocialFeedNewBo>> getFeedsFromLocalDB() {
        return socialFeedDao.getAllFeeds(SelectedEventModel.getIntConfId());
    }

    public MutableLiveData<ArrayList<SocialFeedNewBo>> getFeedsFromAPI() {
        return mSocialFeedsData;
    }

    /**
     * Treats a missing value as "not loading".
     */
    public boolean isInAPIcall() {
        return isInAPICallData != null && isInAPICallData.getValue() != null ? isInAPICallData.getValue() : false;
    }

    public boolean isLastPage() {
        return isLastPage;
    }

    public void setLastPage(boolean isLastPage) {
        this.isLastPage = isLastPage;
    }

    /**
     * firstindex and lastIndex are inclusive page bounds, such as 1 and 15. isInAPICallData is set
     * to true here and back to false at the end of the callback on every path, errors included.
     * Under LiveData's rules, setValue must run on the main thread.
     */
    public void callGetAllCommentsFromServer(final Context activity, final FeedSearchValues searchValues, final int firstindex, final int lastIndex) {
        isInAPICallData.setValue(true);
        Uri.Builder getBuilder = new Uri.Builder();
        getBuilder.appendQueryParameter("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
        getBuilder.appendQueryParameter("personId", UservaluesModel.getLoginUserValues().getUserId());
        getBuilder.appendQueryParameter("participationId", UservaluesModel.getLoginUserValues().getPkParticipationId());
        getBuilder.appendQueryParameter("keyword", searchValues.getKeyword());
        getBuilder.appendQueryParameter("startIndex", "" + firstindex);
        getBuilder.appendQueryParameter("endIndex", "" + lastIndex);
        getBuilder.appendQueryParameter("status",  searchValues.getStatusForIp());
        getBuilder.appendQueryParameter("hashtag", searchValues.getHasgTagsForIp());
        RESTServiceCall.callGETMethod(activity, "Jams/GetAllComments" + getBuilder.toString(), null, new AsyncJsonDoneListener() {
            @Override
            public void resultJson(String from, JSONObject json) {
                if (from != null) {
                    Utils.showAlertDialog(activity, from);
                } else {
                    JSONObject resultObject = json.optJSONObject("ResultData");
                    if (resultObject != null) {
                        JSONArray array = resultObject.optJSONArray("Data");
                        if (array != null) {
                            // A full page means more rows may follow. The threshold is lastIndex -
                            // firstindex, one less than the page size: for 1..15 it is 14, so 14
                            // or more rows keep paging open and 13 or fewer mark the last page.
                            if (array.length() >= lastIndex - firstindex) {
                                isLastPage = false;
                            } else {
                                isLastPage = true;
                            }
                            ArrayList<SocialFeedNewBo> mList = new Gson().fromJson(array.toString(), new TypeToken<List<SocialFeedNewBo>>() {}.getType());
                            if (searchValues.isInSearchValues()) {
                                // The bounds 1 and 15 identify the first page, which replaces the
                                // search list. Later pages are appended after the rows already
                                // shown, because the old list is inserted at position 0 of the new
                                // one.
                                if (firstindex == 1 && lastIndex == 15) {
                                    mSocialFeedsData.setValue(mList);
                                } else {
                                    mList.addAll(0, mSocialFeedsData.getValue());
                                    mSocialFeedsData.setValue(mList);
                                }
                            } else {
                                // Outside a search, the first page deletes the cached feeds for
                                // the conference before inserting, which removes old posts; later
                                // pages are only inserted. The refresh timestamp is stored for
                                // every page that returns data.
                                if (firstindex == 1 && lastIndex == 15)
                                    socialFeedDao.deleteAllFeedsByConfId(SelectedEventModel.getIntConfId());
                                new TimeStampUpdates().setSocialFeedTimestamp(activity.getApplicationContext(), System.currentTimeMillis());
                                socialFeedDao.insertAllFeeds(mList);
                            }
                        } else {
                            isLastPage = true;
                        }
                    }
                }
                isInAPICallData.setValue(false);
            }
        });
    }

    public void updateSocialFeedBo(SocialFeedNewBo feedNewBo) {
        socialFeedDao.update(feedNewBo);
    }
    public void updateFeedCommentCount(int PKStatusID, int commentsCount) {
        socialFeedDao.updateCommentCount(PKStatusID, commentsCount);
    }

}
