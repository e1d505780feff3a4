/*
 * Shows the agenda list for the selected date tab, with search filtering and markers for scheduled
 * sessions. It shares the activity-scoped AgendaOfflineViewModel with the other agenda fragments.
 * Each change to the selected tab starts observing the matching date query, and search text goes
 * to the adapter's filter. A pull to refresh only raises a flag in the view model. The adapter is
 * created in onCreateView, which runs before onActivityCreated registers the observers that use
 * it.
 */
package com.renveLia.agenda;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alrira.view.utils.SimpleDividerItemDecoration;
import com.renveLia.Utils;

import alrira.com.R;

public class ByTimeFragment extends Fragment {
    SwipeRefreshLayout mSwipeRefreshLayout;
    private AgendaOfflineViewModel mAgendaViewModel;
    AgendaOfflineAdapter mAgendaAdapter;
    RecyclerView mRecyclerView;
    LinearLayout mListContent;
    View nodataLayout;
    TextView nodataTxtView;
    private String lastSearchedText="";


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to the activity, so the tab, type and search state are shared with sibling
        // fragments.
        mAgendaViewModel = ViewModelProviders.of(getActivity()).get(AgendaOfflineViewModel.class);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Fires with the current tab once the view is active and again on every later change. Each
        // time, a new observation of that tab's query is added.
        mAgendaViewModel.getSelTabData().observe(getViewLifecycleOwner(), s -> {
            loadAgendaBytime();
        });
        mAgendaViewModel.getSearchLiveData().observe(getViewLifecycleOwner(), searchText -> {
            // Skips filtering when the text matches the last applied text ignoring case.
            if(!lastSearchedText.equalsIgnoreCase(searchText)){
                mAgendaAdapter.getFilter().filter(searchText);
                lastSearchedText=searchText;
            }

        });
        // Scheduled IDs are observed and handed to the adapter only when Utils.checkOffline()
        // returns true.
        if(Utils.checkOffline()) {
            mAgendaViewModel.loadAddedAgendaIds().observe(getViewLifecycleOwner(), addedAgendaIds -> {
                mAgendaAdapter.setAddedAgendaIds(addedAgendaIds);
            });
        }
    }

    private  void loadAgendaBytime() {
      mAgendaViewModel.getAgendasByTime().observe(getViewLifecycleOwner(), agendaList -> {
            mAgendaAdapter.updateData(agendaList);
            // The adapter is updated before the empty view is toggled. A null or empty list shows
            // the no-data layout.
            if (agendaList == null || agendaList.size() == 0) {
                nodataLayout.setVisibility(View.VISIBLE);
            } else {
                nodataLayout.setVisibility(View.GONE);
            }
        });

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_by_time, container, false);
        mSwipeRefreshLayout = rootView.findViewById(R.id.swipe_refresh_layout);
        mListContent = (LinearLayout) rootView.findViewById(R.id.listContent);
        mRecyclerView = rootView.findViewById(R.id.recycler_view);
        nodataLayout = rootView.findViewById(R.id.nodataLayout);
        nodataTxtView = rootView.findViewById(R.id.nodataTextView);
        nodataTxtView.setText("Please check back soon for an updated list of sessions.");

        mAgendaAdapter=new AgendaOfflineAdapter((AppCompatActivity)getActivity(),(AgendaOfflineActivity)getActivity());
        mRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(getActivity()));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAgendaAdapter);
        mSwipeRefreshLayout.setOnRefreshListener(
                () -> {
                    // Stops the spinner at once and signals the refresh through the view model,
                    // leaving the work to whichever observer handles it.
                    mSwipeRefreshLayout.setRefreshing(false);
                    mAgendaViewModel.setCallSwipeToRefresh(true);

                }

        );

        return rootView;
    }
}
