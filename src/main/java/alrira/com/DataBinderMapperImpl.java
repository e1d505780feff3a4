package alrira.com;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import alrira.com.databinding.ExhibitorsofflinelistrowBindingImpl;
import alrira.com.databinding.GloabalSearchNodataBindingImpl;
import alrira.com.databinding.GlobalSearchAdapterCompanyRowBindingImpl;
import alrira.com.databinding.GlobalSearchAdapterRowBindingImpl;
import alrira.com.databinding.GlobalSearchAgendaBindingImpl;
import alrira.com.databinding.GlobalSearchSessionPresentationsBindingImpl;
import alrira.com.databinding.GlobalSearchSocialfeedBindingImpl;
import alrira.com.databinding.GlobalSearchSponserBindingImpl;
import alrira.com.databinding.GlobalSearchVideosBindingImpl;
import alrira.com.databinding.GlobasearchBindingImpl;
import alrira.com.databinding.HeaderDialogCloseBindingImpl;
import alrira.com.databinding.PeopleListOfflineBindingImpl;

/**
 * Maps each data-bound layout of the app to its BindingImpl. A layout's root view carries the tag
 * "layout/<name>_0"; a view with another tag was not inflated from that layout, and the lookup
 * fails rather than bind the wrong views.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    private static final int LAYOUT_EXHIBITORSOFFLINELISTROW = 1;
    private static final int LAYOUT_GLOABAL_SEARCH_NODATA = 2;
    private static final int LAYOUT_GLOBAL_SEARCH_ADAPTER_COMPANY_ROW = 3;
    private static final int LAYOUT_GLOBAL_SEARCH_ADAPTER_ROW = 4;
    private static final int LAYOUT_GLOBAL_SEARCH_AGENDA = 5;
    private static final int LAYOUT_GLOBAL_SEARCH_SESSION_PRESENTATIONS = 6;
    private static final int LAYOUT_GLOBAL_SEARCH_SOCIALFEED = 7;
    private static final int LAYOUT_GLOBAL_SEARCH_SPONSER = 8;
    private static final int LAYOUT_GLOBAL_SEARCH_VIDEOS = 9;
    private static final int LAYOUT_GLOBASEARCH = 10;
    private static final int LAYOUT_HEADER_DIALOG_CLOSE = 11;
    private static final int LAYOUT_PEOPLE_LIST_OFFLINE = 12;
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(12);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.exhibitorsofflinelistrow, LAYOUT_EXHIBITORSOFFLINELISTROW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.gloabal_search_nodata, LAYOUT_GLOABAL_SEARCH_NODATA);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.global_search_adapter_company_row, LAYOUT_GLOBAL_SEARCH_ADAPTER_COMPANY_ROW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.global_search_adapter_row, LAYOUT_GLOBAL_SEARCH_ADAPTER_ROW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.global_search_agenda, LAYOUT_GLOBAL_SEARCH_AGENDA);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.global_search_session_presentations, LAYOUT_GLOBAL_SEARCH_SESSION_PRESENTATIONS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.global_search_socialfeed, LAYOUT_GLOBAL_SEARCH_SOCIALFEED);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.global_search_sponser, LAYOUT_GLOBAL_SEARCH_SPONSER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.global_search_videos, LAYOUT_GLOBAL_SEARCH_VIDEOS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.globasearch, LAYOUT_GLOBASEARCH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.header_dialog_close, LAYOUT_HEADER_DIALOG_CLOSE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.people_list_offline, LAYOUT_PEOPLE_LIST_OFFLINE);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case LAYOUT_EXHIBITORSOFFLINELISTROW: {
                    if ("layout/exhibitorsofflinelistrow_0".equals(tag)) {
                        return new ExhibitorsofflinelistrowBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for exhibitorsofflinelistrow is invalid. Received: " + tag);
                }
                case LAYOUT_GLOABAL_SEARCH_NODATA: {
                    if ("layout/gloabal_search_nodata_0".equals(tag)) {
                        return new GloabalSearchNodataBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for gloabal_search_nodata is invalid. Received: " + tag);
                }
                case LAYOUT_GLOBAL_SEARCH_ADAPTER_COMPANY_ROW: {
                    if ("layout/global_search_adapter_company_row_0".equals(tag)) {
                        return new GlobalSearchAdapterCompanyRowBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for global_search_adapter_company_row is invalid. Received: " + tag);
                }
                case LAYOUT_GLOBAL_SEARCH_ADAPTER_ROW: {
                    if ("layout/global_search_adapter_row_0".equals(tag)) {
                        return new GlobalSearchAdapterRowBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for global_search_adapter_row is invalid. Received: " + tag);
                }
                case LAYOUT_GLOBAL_SEARCH_AGENDA: {
                    if ("layout/global_search_agenda_0".equals(tag)) {
                        return new GlobalSearchAgendaBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for global_search_agenda is invalid. Received: " + tag);
                }
                case LAYOUT_GLOBAL_SEARCH_SESSION_PRESENTATIONS: {
                    if ("layout/global_search_session_presentations_0".equals(tag)) {
                        return new GlobalSearchSessionPresentationsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for global_search_session_presentations is invalid. Received: " + tag);
                }
                case LAYOUT_GLOBAL_SEARCH_SOCIALFEED: {
                    if ("layout/global_search_socialfeed_0".equals(tag)) {
                        return new GlobalSearchSocialfeedBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for global_search_socialfeed is invalid. Received: " + tag);
                }
                case LAYOUT_GLOBAL_SEARCH_SPONSER: {
                    if ("layout/global_search_sponser_0".equals(tag)) {
                        return new GlobalSearchSponserBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for global_search_sponser is invalid. Received: " + tag);
                }
                case LAYOUT_GLOBAL_SEARCH_VIDEOS: {
                    if ("layout/global_search_videos_0".equals(tag)) {
                        return new GlobalSearchVideosBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for global_search_videos is invalid. Received: " + tag);
                }
                case LAYOUT_GLOBASEARCH: {
                    if ("layout/globasearch_0".equals(tag)) {
                        return new GlobasearchBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for globasearch is invalid. Received: " + tag);
                }
                case LAYOUT_HEADER_DIALOG_CLOSE: {
                    if ("layout/header_dialog_close_0".equals(tag)) {
                        return new HeaderDialogCloseBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for header_dialog_close is invalid. Received: " + tag);
                }
                case LAYOUT_PEOPLE_LIST_OFFLINE: {
                    if ("layout/people_list_offline_0".equals(tag)) {
                        return new PeopleListOfflineBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for people_list_offline is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    /**
     * Only layouts with a merge root bind several root views; none of the app's layouts has one.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return InnerBrLookup.sKeys.get(localId);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * The variable ids the BindingImpl classes use in setVariable and notifyPropertyChanged.
     */
    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<String>(11);

        static {
            sKeys.put(0, "_all");
            sKeys.put(1, "globalSearchResultPojo");
            sKeys.put(2, "hasData");
            sKeys.put(3, "headerTitle");
            sKeys.put(4, "headertitle");
            sKeys.put(5, "nodatatext");
            sKeys.put(6, "nodatavisibility");
            sKeys.put(7, "rootView");
            sKeys.put(8, "stype");
            sKeys.put(9, "type");
            sKeys.put(10, "visible");
        }
    }

    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(12);

        static {
            sKeys.put("layout/exhibitorsofflinelistrow_0", R.layout.exhibitorsofflinelistrow);
            sKeys.put("layout/gloabal_search_nodata_0", R.layout.gloabal_search_nodata);
            sKeys.put("layout/global_search_adapter_company_row_0", R.layout.global_search_adapter_company_row);
            sKeys.put("layout/global_search_adapter_row_0", R.layout.global_search_adapter_row);
            sKeys.put("layout/global_search_agenda_0", R.layout.global_search_agenda);
            sKeys.put("layout/global_search_session_presentations_0", R.layout.global_search_session_presentations);
            sKeys.put("layout/global_search_socialfeed_0", R.layout.global_search_socialfeed);
            sKeys.put("layout/global_search_sponser_0", R.layout.global_search_sponser);
            sKeys.put("layout/global_search_videos_0", R.layout.global_search_videos);
            sKeys.put("layout/globasearch_0", R.layout.globasearch);
            sKeys.put("layout/header_dialog_close_0", R.layout.header_dialog_close);
            sKeys.put("layout/people_list_offline_0", R.layout.people_list_offline);
        }
    }
}
