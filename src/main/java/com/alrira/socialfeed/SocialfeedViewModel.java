/*
 * Gives the feed screen one MediatorLiveData list, fed either by the local cached feed or by
 * search results from SocialFeedRepository. It keeps the paging window (firstindex and lastindex,
 * moving in steps of 15) and the current FeedSearchValues, and it switches sources depending on
 * whether a search is active. Local edits are written to the database and, during a search, also
 * patched into the in-memory list, because the database source is detached while a search runs.
 */
package com.alrira.socialfeed;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.alrira.NetworkCheck;
import com.alrira.socialfeed.bo.FeedSearchValues;
import com.alrira.socialfeed.bo.SocialFeedNewBo;
import com.alrira.socialfeed.db.SocialFeedDatabase;
import com.alrira.utils.TimeStampUpdates;

import java.util.ArrayList;
import java.util.List;

public class SocialfeedViewModel extends AndroidViewModel {

    private MediatorLiveData<ArrayList<SocialFeedNewBo>> mSocialFeedsData;
    private LiveData<List<SocialFeedNewBo>> mCacheSocialFeedsData;
    SocialFeedRepository feedRepository;
    private FeedSearchValues searchValues;
    private boolean scrollList = false;
    private boolean isRefreshing =  false;
    /**
     * The 1-based inclusive window of the next page request; the first page is 1..15.
     */
    private int firstindex = 1;
    private int lastindex = 15;
    /**
     * Ensures getSocialFeedsData adds the API source only once; MediatorLiveData throws if the
     * same source is added again with a different observer.
     */
    private boolean apiSourceAdded = false;

    public SocialfeedViewModel(Application application) {
        super(application);
        mSocialFeedsData = new MediatorLiveData<>();
        feedRepository = new SocialFeedRepository(SocialFeedDatabase.getInstance(application).socialFeedDao());
        // Fetches on creation only when the device is online and the cache is empty or the stored
        // timestamp says a refresh is due. The cache source is attached afterwards in every case.
        if (NetworkCheck.CheckNetwork(application.getApplicationContext())) {
            if (!feedRepository.isFeedDataExists() || new TimeStampUpdates().isRefreshSocialFeed(application.getApplicationContext())) {
                callGetAllComments(application, true);
            }
        }
        loadDataFromCache();
    }

    public void updateSocialFeedBo(SocialFeedNewBo bo) {
        feedRepository.updateSocialFeedBo(bo);
        if (searchValues != null && searchValues.isInSearchValues()) {
            ArrayList<SocialFeedNewBo> mList = mSocialFeedsData.getValue();
            // The bo is found with indexOf, so matching depends on SocialFeedNewBo's equals.
            // setValue emits the list again so observers redraw.
            int index = mList.indexOf(bo);
            mList.set(index, bo);
            mSocialFeedsData.setValue(mList);
        }
    }

    public void updateSocialFeedBo(int PKStatusID, int commentsCount) {
       // Ids of 0 or less skip the database write, but the search list is still scanned.
       if (PKStatusID > 0) {
           feedRepository.updateFeedCommentCount(PKStatusID, commentsCount);
       }
        if(searchValues != null && searchValues.isInSearchValues()) {
            ArrayList<SocialFeedNewBo> mList = mSocialFeedsData.getValue();
            for (SocialFeedNewBo socialFeedNewBo : mList) {
                if (socialFeedNewBo.getPKStatusID() == PKStatusID) {
                    socialFeedNewBo.setNoofComments(commentsCount);
                    int index = mList.indexOf(socialFeedNewBo);
                    mList.set(index, socialFeedNewBo);
                    break;
                }
            }
            mSocialFeedsData.setValue(mList);
        }
    }

    /**
     * Removes the bo only from the list currently shown; the database row stays.
     */
    public void removeSocialFeedBo(SocialFeedNewBo bo) {
        ArrayList<SocialFeedNewBo> mList = mSocialFeedsData.getValue();
        mList.remove(bo);
        mSocialFeedsData.setValue(mList);
    }

    public void setSearchValues(FeedSearchValues searchValues) {
        this.searchValues = searchValues;
    }

    public FeedSearchValues getSearchValues() {
        if (searchValues == null) {
            searchValues = new FeedSearchValues();
        }
        return searchValues;
    }
    public void clearSearchCriteria(){
        if (searchValues == null)
            searchValues = new FeedSearchValues();

        searchValues.setKeyword("");
        searchValues.setStatus("All");
        searchValues.setHashtags("");
    }
    /**
     * These three methods expect searchValues to exist already; unlike clearSearchCriteria, they
     * do not create it.
     */
    public void removeSearchKeyword(){
        searchValues.setKeyword("");
    }
    public void removeSearchStatus(){
        searchValues.setStatus("All");
    }
    public void removeSearchHashTag(){
        searchValues.setHashtags("");
    }

    public boolean isRefreshing() {
        return isRefreshing;
    }

    public void setRefreshing(boolean refreshing) {
        isRefreshing = refreshing;
    }

    void clearIndexValues() {
        firstindex = 1; lastindex = 15;
        feedRepository.setLastPage(false);
    }
    /**
     * Moves the window forward by one page of 15: 1..15 becomes 16..30, then 31..45.
     */
    void increamentIndexValues(){
        firstindex = lastindex + 1;
        lastindex = lastindex + 15;
    }
    /**
     * Paging is allowed only when no request is running, the last page has not been reached, and
     * the argument is at least lastindex - 5. With lastindex at 15, that is 10.
     */
    boolean isPagingAvailable(int visibleItemCount) {
        return !feedRepository.isInAPIcall() && !feedRepository.isLastPage() && lastindex - 5 <= visibleItemCount ? true : false;
    }

    public LiveData<ArrayList<SocialFeedNewBo>> getSocialFeedsData() {
        if (!apiSourceAdded) {
            mSocialFeedsData.addSource(feedRepository.getFeedsFromAPI(), socialFeedNewBos -> mSocialFeedsData.setValue(socialFeedNewBos));
            apiSourceAdded = true;
        }
        return mSocialFeedsData;
    }
    /**
     * Requests the current window. During a search, the cache source is detached so only API
     * results reach the list. Otherwise the cache source is attached again, and new rows arrive
     * once the repository writes them to the database.
     */
    public void callGetAllComments(final Context activity, final boolean showProgress) {
        feedRepository.callGetAllCommentsFromServer(activity, getSearchValues(), firstindex, lastindex);
        if(getSearchValues().isInSearchValues()) {
            if (mCacheSocialFeedsData != null)
                mSocialFeedsData.removeSource(mCacheSocialFeedsData);
        } else {
            loadDataFromCache();
        }
    }

    /**
     * Removes any earlier cache source first, so repeated calls leave only one database source
     * attached.
     */
    public void loadDataFromCache() {
        if (mCacheSocialFeedsData != null)
            mSocialFeedsData.removeSource(mCacheSocialFeedsData);
        mCacheSocialFeedsData = feedRepository.getFeedsFromLocalDB();
        mSocialFeedsData.addSource(mCacheSocialFeedsData, socialFeedNewBos -> {
            // When the cache holds more than the first page, lastindex grows to match. For
            // example, 40 rows with lastindex still at 15 and no request running set lastindex to
            // 40, so the next page starts at 41.
            if (!feedRepository.isInAPIcall() && lastindex == 15 && socialFeedNewBos.size() > lastindex)
                lastindex = socialFeedNewBos.size();
            mSocialFeedsData.setValue((ArrayList<SocialFeedNewBo>) socialFeedNewBos);
        });
    }

    public LiveData<Boolean> isInAPIcall() {
        return feedRepository.getIsInAPICall();
    }
}
