/*
 * Feeds the presentations screen one observable list, mPresentationsData, merged from two sources:
 * the repository's search results and a database query for the selected category.
 * getPresentationsData attaches the search source once and then the cache query. loadDataFromCache
 * swaps the cache query when the category changes, and callPresentationsAPI detaches it while a
 * search is active, so only search results reach observers. The selected category and search
 * values are held here and passed into each repository load. Like and view updates write through
 * the repository and, during a search, also patch the emitted list.
 */
package com.alrira.presentations;

import android.app.Activity;
import android.app.Application;

import androidx.annotation.Nullable;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.alrira.bo.PresentationAdvSearchBO;
import com.alrira.bo.Presentation_BO;

import java.util.ArrayList;
import java.util.List;

public class PresentationViewModel extends AndroidViewModel {
    /**
     * Built in the constructor around the DAO of the shared database instance.
     */
    private PresentationsRepo repository;
    private MediatorLiveData<ArrayList<Presentation_BO>> mPresentationsData = new MediatorLiveData<>();
    private LiveData<List<Presentation_BO>> mCachePresentationsData;
    private int selCategoryId = 0;
    private PresentationAdvSearchBO searchValues;
    /**
     * Guards the one-time addSource, since MediatorLiveData throws if the same source is added
     * again with a different observer.
     */
    private boolean searchSourceAdded = false;

    public PresentationViewModel(Application application) {
        super(application);
        PresentationsDatabase presentationsDatabase = PresentationsDatabase.getInstance(application.getApplicationContext());
        repository = new PresentationsRepo(presentationsDatabase.presentationDao());
    }

    public void setSelCategoryId(int selCategoryId) {
        this.selCategoryId = selCategoryId;
    }

    public int getSelCategoryId() {
        return selCategoryId;
    }

    public void setSearchValues(PresentationAdvSearchBO searchValues) {
        this.searchValues = searchValues;
    }

    public void clearSearchValues() {
        this.searchValues = null;
    }

    public PresentationAdvSearchBO getSearchValues() {
        if (searchValues == null) {
            // Created on demand so callers never get null; after clearSearchValues the next call
            // returns a fresh empty object.
            searchValues = new PresentationAdvSearchBO();
        }
        return searchValues;
    }

    public MediatorLiveData<ArrayList<Presentation_BO>> getPresentationsData() {
        if (!searchSourceAdded) {
            mPresentationsData.addSource(repository.getPresentationsSearchData(), new Observer<ArrayList<Presentation_BO>>() {
                @Override
                public void onChanged(@Nullable ArrayList<Presentation_BO> s) {
                    mPresentationsData.setValue(s);
                }
            });
            searchSourceAdded = true;
        }
        // Every call also reattaches the cache query for the current category.
        loadDataFromCache();
        return mPresentationsData;
    }

    public LiveData<List<Presn_Category_Bo>> getPresentationsCategoryData() {
        return repository.loadPresentationCategoriesDataFromDB();
    }

    public void loadDataFromAPI(Activity context) {
        repository.callPresentationsCategories(context);
        // The initial load ignores the current selection: it uses empty search values and category
        // 0.
        repository.loadPresentations(context, new PresentationAdvSearchBO(), 0);
    }

    public void callPresentationsAPI(Activity activity) {
        repository.loadPresentations(activity, getSearchValues(), getSelCategoryId());

        // While a search has values, the cache query is detached, so database emissions stop
        // replacing the search results.
        if (getSearchValues().hasSearchValues() && mCachePresentationsData != null) {
            mPresentationsData.removeSource(mCachePresentationsData);
        }
    }

    public void loadDataFromCache() {
        if (mCachePresentationsData != null) {
            // The old query is removed first, so only one category's query feeds the list at a
            // time.
            mPresentationsData.removeSource(mCachePresentationsData);
        }
        mCachePresentationsData = repository.loadPresentationsDataFromDB(getSelCategoryId());
        mPresentationsData.addSource(mCachePresentationsData, new Observer<List<Presentation_BO>>() {
            @Override
            public void onChanged(@Nullable List<Presentation_BO> s) {
                // The cast requires the list from the DAO to be an ArrayList.
                mPresentationsData.setValue((ArrayList<Presentation_BO>) s);
            }
        });
    }

    public boolean checkPresentationsExists() {
        return repository.checkPresentationsExists();
    }

    public void updateLike(Presentation_BO selPresentationBO) {
        // Reads the field directly rather than getSearchValues(), so no empty search object is
        // created. During a search the shown list may come from the search source, so it is
        // patched and re-emitted here. indexOf matches by equals, and the argument must already be
        // in the list.
        if (searchValues != null && searchValues.hasSearchValues()) {
            ArrayList<Presentation_BO> presentationsList = mPresentationsData.getValue();
            presentationsList.set(presentationsList.indexOf(selPresentationBO), selPresentationBO);
            mPresentationsData.setValue(presentationsList);
        }
        repository.updateLikeOrUnlike(selPresentationBO);
    }

    public void updateViewCount(Presentation_BO selPresentationBO) {

        // Incremented first so the list and the repository both get the new count; for example, 4
        // becomes 5 before either is updated.
        selPresentationBO.setViewsCount(selPresentationBO.getViewsCount()+1);

        if (searchValues != null && searchValues.hasSearchValues()) {
            ArrayList<Presentation_BO> presentationsList = mPresentationsData.getValue();
            presentationsList.set(presentationsList.indexOf(selPresentationBO), selPresentationBO);
            mPresentationsData.setValue(presentationsList);
        }

        repository.updateViewCount(selPresentationBO.getId(),selPresentationBO.getViewsCount());
    }
}
