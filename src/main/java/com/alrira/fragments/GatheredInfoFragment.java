/*
 * Shows a pull-to-refresh, paged list of gathered information whose entries and paging window live
 * in static fields of Jams, so they outlast any one instance of this fragment. onCreateView runs
 * initUi, setRecycleView, setadapter and loadData in that order. The adapter and
 * GatheredInfoListDataService need the RecyclerView and SwipeRefreshLayout found in
 * setRecycleView, and loadData needs the service. The service fetches a page when Jams.feeds is
 * empty, on refresh, and when the adapter asks for more while entries remain.
 */
package com.alrira.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alrira.Jams;
import com.alrira.Jamsdependices.GatheredInfoListDataService;
import com.alrira.Jamsdependices.GatheredInfoViewadapter;
import com.alrira.Jamsdependices.OnLoadMoreListener;
import com.alrira.NetworkCheck;
import com.alrira.utils.Utils;

import alrira.com.R;

public class GatheredInfoFragment extends BaseFragment {
    private View view;
    private GatheredInfoViewadapter gatheredInfoViewadapter;
    private RecyclerView GatheredInfListView;
    private SwipeRefreshLayout swipeLayout;
    private GatheredInfoListDataService gatheredInfoListDataService;

    public GatheredInfoFragment() {
        // Required empty public constructor
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.jams_new, container, false);
        initUi();
        setRecycleView();
        setadapter();
        loadData();
        return view;
    }

    private void loadData(){
        // Fetches only when the shared list is empty, so a recreated fragment reuses the entries
        // already held in Jams.feeds.
        if (Jams.feeds.size() == 0) {
            if (NetworkCheck.CheckNetwork(getActivity())) {
                gatheredInfoListDataService.callGetInformationIamGathering(true);
            } else {
                Utils.showNetworkOfFAlert(getActivity());
            }
        }
    }

    private void setadapter() {
        gatheredInfoViewadapter = new GatheredInfoViewadapter(getActivity(), GatheredInfListView);
        gatheredInfoListDataService = new GatheredInfoListDataService(getActivity(), gatheredInfoViewadapter, GatheredInfListView, swipeLayout);
        setAdaptertoListView();
        gatheredInfoViewadapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Advances the window by 15 while the total exceeds the last index. Example:
                // lastindex 15 with a total of 40 gives firstindex 16 and lastindex 30, and the
                // next call gives 31 to 45; after that 40 is no longer greater than 45, so paging
                // stops.
                if (Jams.jamstotal_count > Jams.lastindex) {
                    Jams.firstindex = Jams.lastindex + 1;
                    Jams.lastindex = Jams.lastindex + 15;
                    Jams.selectedPosition = Jams.firstindex;
                    if (NetworkCheck.CheckNetwork(getActivity())) {
                        gatheredInfoListDataService.callGetInformationIamGathering(true);
                    } else {
                        Utils.showNetworkOfFAlert(getActivity());
                    }
                }
            }
        });

    }

    private void setAdaptertoListView() {
        GatheredInfListView.setAdapter(gatheredInfoViewadapter);
    }

    private void setRecycleView() {
        GatheredInfListView = (RecyclerView) view.findViewById(R.id.recycler_view);
        GatheredInfListView.setNestedScrollingEnabled(false);
        GatheredInfListView.setHasFixedSize(true);
        GatheredInfListView.setItemAnimator(new DefaultItemAnimator());

        // Dragging is allowed left and right and swiping only to the left; onMove accepts every
        // move without reordering anything.
        ItemTouchHelper.SimpleCallback callback = new ItemTouchHelper.SimpleCallback(ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT,
                ItemTouchHelper.LEFT) {
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                return true;
            }

            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            }
        };
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(GatheredInfListView);
        swipeLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container);

        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh resets the window to 0 through 15 and empties the shared list first,
                // because loadData fetches only when Jams.feeds is empty.
                Jams.firstindex = 0;
                Jams.lastindex = 15;
                Jams.feeds.clear();
                loadData();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws on return so the rows reflect the current contents of the shared Jams.feeds.
        if (gatheredInfoViewadapter != null)
            gatheredInfoViewadapter.notifyDataSetChanged();
    }
    /**
     * Hides the two action layouts and the profile footer that the jams_new layout contains but
     * this list does not use.
     */
    private void initUi(){
        view.findViewById(R.id.actionslayout).setVisibility(View.GONE);
        view.findViewById(R.id.actionslayout1).setVisibility(View.GONE);
        view.findViewById(R.id.footer_profiles).setVisibility(View.GONE);
    }
}
