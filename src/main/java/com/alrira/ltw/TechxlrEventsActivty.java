/*
 * Lists the sub-conferences loaded by TechTxlrEventsViewModel and opens the page of a tapped one
 * in WebviewLTW. onCreate hands this activity to the view model, subscribes to its two LiveData
 * fields, starts the request and only then attaches the adapter. Data on mEvents shows either the
 * list or the no-data layout, while errorObserve only raises the no-network alert. Of the four
 * click callbacks, only the SubConfBoRT event click does anything.
 */
package com.alrira.ltw;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrira.MenudrawerSupport;
import com.alrira.Room.Tables.SubConfBoRT;
import com.alrira.bo.MyError;
import com.alrira.model.StringsModel;
import com.alrira.utils.BaseAppCompatActivity;
import com.alrira.utils.Utils;
import com.alrira.view.utils.SimpleDividerItemDecoration;

import java.util.ArrayList;

import alrira.com.R;

public class TechxlrEventsActivty extends BaseAppCompatActivity implements LtwEventClickListener {


    private RecyclerView recyclerView;
    TechTxlrEventsViewModel viewModel;
    LtwEventsAdapter eventsAdapter;
    View nodataLay;
    TextView nodataTextView;

    @Override
    protected void onStart() {
        super.onStart();
        // The toolbar's navigation arrow closes the screen; the null check covers a layout without
        // a toolbar.
        Toolbar mToolbar = findViewById(R.id.toolbar);
        if(mToolbar!=null){
            mToolbar.setNavigationIcon(R.drawable.ic_menu_back);
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TechxlrEventsActivty.this.finish();
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try{

            MenudrawerSupport menudrawer_support = new MenudrawerSupport();
            // The findViewById lookups below expect the views of activity_techxlr_events to be
            // present once this returns.
            menudrawer_support.intializeNoMenu(this, R.layout.activity_techxlr_events);


            // The view model outlives configuration changes, but setDependecy runs on every
            // onCreate, so it always holds the current activity.
            viewModel = ViewModelProviders.of(this).get(TechTxlrEventsViewModel.class);
            viewModel.setDependecy(this);
            setTitle("TechXLR8");

            recyclerView = findViewById(R.id.recycler_view);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
            mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(mLayoutManager);

            nodataLay = findViewById(R.id.nodataLayout);
            nodataTextView = findViewById(R.id.nodataTextView);
            nodataTextView.setText(StringsModel.getValue(StringsModel.nodatafound));


            // Observers are attached before the request starts. The null check on eventsAdapter
            // inside the data observer covers a result arriving before the adapter exists.
            observeData();
            viewModel.getAllTechxlrSubConferences();

            // This activity is passed both as context and as LtwEventClickListener, so taps come
            // back to the onEventClicked overloads below.
            eventsAdapter = new LtwEventsAdapter(this,1,this);
            recyclerView.setAdapter(eventsAdapter);
            recyclerView.addItemDecoration(new SimpleDividerItemDecoration(this, this.getResources().getDimensionPixelSize(R.dimen.peopledetail_relative_margin)));

        }catch (Exception ex){ex.printStackTrace();}

    }

    private void observeData() {
        if(viewModel!=null){
            viewModel.mEvents.observe(this, new Observer<ArrayList<SubConfBoRT>>() {
                @Override
                public void onChanged(ArrayList<SubConfBoRT> dayeventsBos) {
                    // A failed request (null) and an empty result both show the no-data layout.
                    // The adapter is not cleared, so rows from an earlier result stay underneath.
                    if(dayeventsBos==null || dayeventsBos.size()==0){
                        nodataLay.setVisibility(View.VISIBLE);
                    }else {
                        if(eventsAdapter!=null)eventsAdapter.setData(dayeventsBos);
                        nodataLay.setVisibility(View.GONE);
                    }
                }
            });

            viewModel.errorObserve.observe(this, new Observer<MyError>() {
                @Override
                public void onChanged(MyError myError) {
                    // 11: no network
                    if(myError!=null && myError.errorType==11){
                        Utils.showNetworkOfFAlert(TechxlrEventsActivty.this);
                    }
                }
            });
        }
    }

    @Override
    public void onEventClicked(int position, Ltw_EventsBo eventsBo) {

    }

    @Override
    public void onRegisterClicked(int position, Ltw_EventsBo eventsBo) {

    }

    /**
     * Only rows with a non-empty navigateURL open a page. Title and path go to WebviewLTW through
     * its static fields before the activity starts. FLAG_ACTIVITY_CLEAR_TOP closes any activities
     * above an existing WebviewLTW in the task instead of stacking a second one.
     */
    @Override
    public void onEventClicked(int position, SubConfBoRT eventsBo) {
        if(eventsBo==null){
            return;
        }
        if(eventsBo.navigateURL!=null && eventsBo.navigateURL.length()>0){
            WebviewLTW.title = eventsBo.name;
            WebviewLTW.path = eventsBo.navigateURL;
            Intent in = new Intent(this, WebviewLTW.class);
            in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(in);
        }
    }

    @Override
    public void onRegisterClicked(int position, SubConfBoRT eventsBo) {

    }

}
