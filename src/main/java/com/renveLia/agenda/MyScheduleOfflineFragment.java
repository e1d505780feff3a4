/*
 * Lists the sessions the user has added to their schedule, using the activity-scoped
 * AgendaOfflineViewModel shared with the other agenda fragments. Unlike the date and track lists,
 * it ignores tab and search changes and observes a single my-sessions query for the life of the
 * view. Pull to refresh is disabled, and a tip panel is always shown. The tip texts and the
 * no-data message are read from StringsModel. When a result comes back from a started activity,
 * the list is reloaded with a direct synchronous query instead of waiting for LiveData.
 */
package com.renveLia.agenda;

import android.content.Intent;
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
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alrira.Room.Repository.JRepository;
import com.alrira.Room.RoomConstants.RoomQueryConstan;
import com.alrira.model.StringsModel;
import com.alrira.view.utils.SimpleDividerItemDecoration;
import com.renveLia.Utils;

import alrira.com.R;

public class MyScheduleOfflineFragment extends Fragment {
    SwipeRefreshLayout mSwipeRefreshLayout;
    private AgendaOfflineViewModel mAgendaViewModel;
    LinearLayout mListContent;
    View nodataLayout,tipLayout;
    RecyclerView  mRecyclerView;
    AgendaOfflineAdapter mAgendaAdapter;
    TextView nodataTxtView,tipTxt,tipTextView;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAgendaViewModel = ViewModelProviders.of(getActivity()).get(AgendaOfflineViewModel.class);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Called here rather than in onCreateView because the observer is tied to
        // getViewLifecycleOwner and uses the adapter created there.
        listenMyschedule();
        if(Utils.checkOffline()) {
            // Keeps the adapter's scheduled IDs current only when Utils.checkOffline() returns
            // true.
            mAgendaViewModel.loadAddedAgendaIds().observe(getViewLifecycleOwner(), addedAgendaIds -> {
                mAgendaAdapter.setAddedAgendaIds(addedAgendaIds);
            });
        }
    }

    private  void listenMyschedule() {
        mAgendaViewModel.getMyscheduleList().observe(getViewLifecycleOwner(), agendaList -> {

            // A null or empty list shows the no-data layout, and the tip layout stays visible
            // either way.
            mAgendaAdapter.updateData(agendaList);
            if (agendaList == null || agendaList.size() == 0) {
                nodataLayout.setVisibility(View.VISIBLE);
            } else {
                nodataLayout.setVisibility(View.GONE);
            }
        });

    }

    @Override
    public View onCreateView( @NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_by_time, container, false);
        mSwipeRefreshLayout=rootView.findViewById(R.id.swipe_refresh_layout);
        // Disabled because this list sets no refresh listener.
        mSwipeRefreshLayout.setEnabled(false);
        mListContent=(LinearLayout)rootView.findViewById(R.id.listContent);
        mRecyclerView =rootView.findViewById(R.id.recycler_view);
        nodataLayout=rootView.findViewById(R.id.nodataLayout);
        tipLayout=rootView.findViewById(R.id.layout_tip);
        tipLayout.setVisibility(View.VISIBLE);
        nodataTxtView=rootView.findViewById(R.id.nodataTextView);
        tipTxt=rootView.findViewById(R.id.tipTxt);
        tipTextView=rootView.findViewById(R.id.tipTextView);
        nodataTxtView.setText(StringsModel.getStrings().optString(StringsModel.nodata_text_myschedule));
        tipTxt.setText(StringsModel.getStrings().optString(StringsModel.tip));
        tipTextView.setText(StringsModel.getStrings().optString(StringsModel.nodata_text_myschedule_String_tip));

        mAgendaAdapter=new AgendaOfflineAdapter((AppCompatActivity) getActivity(),(AgendaOfflineActivity)getActivity());
        mRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(getActivity()));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAgendaAdapter);

        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for any request and result code, replacing the adapter data with the my-sessions
        // query run on the calling thread.
        mAgendaAdapter.updateData(JRepository.getInstance().getAgendaDao().getAllMySessions(new SimpleSQLiteQuery(RoomQueryConstan.getAllmySessions())));
    }
}
