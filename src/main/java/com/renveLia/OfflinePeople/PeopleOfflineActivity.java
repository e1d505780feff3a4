/*
 * Lists either speakers or attendees through PeopleViewModel. The type read once from the intent,
 * "speaker" by default, decides which LiveData is observed, which table is checked for updates and
 * which refresh is run. Setup order matters: the view model gets the type, the observer is
 * attached, and only then is the first load requested. The search box switches between a filtered
 * load and the full load, and the observer hands each result to the adapter. A row click puts the
 * person in PeopleDescription's static field and shows it in a container fragment or a dialog
 * activity.
 */
package com.renveLia.OfflinePeople;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alrira.MenudrawerSupport;
import com.alrira.NetworkCheck;
import com.alrira.Room.Tables.AttendeesRT;
import com.alrira.Room.Tables.SpeakersRT;
import com.alrira.model.StringsModel;
import com.renveLia.BaseActivity;
import com.renveLia.PeopleDescription;
import com.renveLia.PeopleDescriptionDialog;
import com.renveLia.Utils;
import com.renveLia.async.RefreshBuilder;
import com.renveLia.db.DatabaseHandler;
import com.renveLia.refresh.RefreshData;

import java.util.List;

import alrira.com.R;

/**
 * Offline list of speakers ("peopleType" extra "speaker") or attendees ("Faculty"), from the
 * local tables, with a search box. A row opens the person's details.
 */
public class PeopleOfflineActivity extends BaseActivity implements PeopleViewAdapter.PeopleClickListener {

    /**
     * Compared ignoring case; any other type value is treated as speakers.
     */
    private static final String TYPE_ATTENDEES = "Faculty";

    private PeopleViewModel peopleViewModel;
    private PeopleViewAdapter peopleViewAdapter;
    private RecyclerView peopleRv;
    private View nodataLayout;
    private TextView nodataTextView;
    private EditText searchEdit;
    private DatabaseHandler dbHandler;
    private String peopleType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            new MenudrawerSupport().intializeMenudrawer(this, R.layout.offline_people);
            peopleType = getIntent().getStringExtra("peopleType");
            // A missing extra means speakers, so peopleType is never null below.
            if (peopleType == null)
                peopleType = "speaker";
            dbHandler = new DatabaseHandler(this, null);
            // Attendees take the title of the "Profiles" menu.
            setTitle(dbHandler.getMenuDPNameByTitle(isAttendees() ? "Profiles" : "Speakers"));

            nodataLayout = findViewById(R.id.nodataLayout);
            nodataTextView = findViewById(R.id.nodataTextView);
            nodataTextView.setText(StringsModel.getValue(StringsModel.nodatafound));

            peopleRv = findViewById(R.id.recycler_view);
            peopleRv.setLayoutManager(new LinearLayoutManager(this));
            // The adapter gets the type so it can bind either kind of row, and this activity as
            // its click listener.
            peopleViewAdapter = new PeopleViewAdapter(this, peopleType, this);
            peopleRv.setAdapter(peopleViewAdapter);

            SwipeRefreshLayout swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
            swipeRefreshLayout.setOnRefreshListener(() -> {
                swipeRefreshLayout.setRefreshing(false);
                refreshPeople(true);
            });

            searchEdit = findViewById(R.id.searchkey);
            searchEdit.setHint(StringsModel.getValue(StringsModel.search));
            searchEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Trimmed text decides it: only spaces loads the full list again.
                    if (s.toString().trim().length() > 0)
                        peopleViewModel.loadSearchFilterData(s.toString().trim());
                    else
                        peopleViewModel.loadData();
                }
            });

            // The view model outlives configuration changes, so the type is set and the data
            // loaded again on each onCreate.
            peopleViewModel = ViewModelProviders.of(this).get(PeopleViewModel.class);
            peopleViewModel.setSelPeopleType(peopleType);
            // The observer is attached before the first load is requested.
            listenData();
            peopleViewModel.loadData();
            checkDataUpdates();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean isAttendees() {
        return peopleType.equalsIgnoreCase(TYPE_ATTENDEES);
    }

    private void listenData() {
        if (isAttendees()) {
            // Only the LiveData of the selected type is observed, so the other list never reaches
            // the adapter.
            peopleViewModel.getAttendeeData().observe(this, this::showPeople);
        } else {
            peopleViewModel.getPeopleData().observe(this, this::showPeople);
        }
    }

    /**
     * Takes a list of any element type since attendee and speaker lists differ; a null or empty
     * list shows the no-data view.
     */
    private void showPeople(List<?> people) {
        peopleViewAdapter.setPeoplesList(people, peopleType);
        nodataLayout.setVisibility(people == null || people.size() == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Fetches the people again when their table is marked outdated.
     */
    private void checkDataUpdates() {
        if (!NetworkCheck.CheckNetwork(this))
            return;
        if (isAttendees()) {
            // Unlike the abstracts screen, the completion callback calls loadData, so refreshed
            // rows are reloaded at once.
            if (!dbHandler.isDataUpdatedByTabName("Attendees"))
                RefreshData.refreshPeople(this, () -> peopleViewModel.loadData());
        } else if (!dbHandler.isDataUpdatedByTabName("Speakers")) {
            RefreshData.refresSpeaskers(this, () -> peopleViewModel.loadData());
        }
    }

    private void refreshPeople(boolean isSwipeRefresh) {
        new RefreshBuilder.Builder(this)
                .checkUpdate(isSwipeRefresh, dbHandler, isAttendees() ? "Profiles" : "Speakers", isAttendees() ? "Attendees" : "Speakers")
                .onCompleteListener(this::checkDataUpdates);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.h_menu, menu);
        menu.findItem(R.id.searchButton).setVisible(false);
        menu.findItem(R.id.refreshButton).setVisible(true);
        menu.findItem(R.id.backButton).setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.backButton:
                onBackPressed();
                break;
            case R.id.refreshButton:
                refreshPeople(false);
                break;
            case R.id.homeButton:
                Utils.callBackToAlriraDemoActivity(this);
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Attendees are shown through the same speaker details as speakers.
     */
    @Override
    public void onRowClick(Object object) {
        // An attendee is turned into a SpeakersRT so one details screen serves both types.
        SpeakersRT person = object instanceof AttendeesRT ? ((AttendeesRT) object).getSpeakerFromAttendee() : (SpeakersRT) object;
        // Set before either path below, as the details screen reads this static field.
        PeopleDescription.people_BO = person;
        // Without a dialogContainer in this layout the details open in their own activity; with
        // one they open as a fragment inside it.
        if (findViewById(R.id.dialogContainer) == null) {
            startActivity(new Intent(this, PeopleDescriptionDialog.class));
        } else {
            FragmentManager fragmentManager = getSupportFragmentManager();
            com.alrira.utils.Utils.createFragment(new PeopleDescription(), "fragment_peopledescription", fragmentManager);
        }
    }

    @Override
    public void onBackPressed() {
        onBackPressedFn(this);
    }
}
