package com.renveLia.Exhibitors;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alrira.MenudrawerSupport;
import com.alrira.NetworkCheck;
import com.alrira.model.StringsModel;
import com.renveLia.BaseActivity;
import com.renveLia.Utils;
import com.renveLia.async.RefreshBuilder;
import com.renveLia.db.DatabaseHandler;
import com.renveLia.endpoints.OfflineMethods;

import alrira.com.R;

/**
 * Offline exhibitor list from the local tables, searchable by name or booth. A row opens the
 * company profile (see ExhibhitorsOfflineAdapter).
 */
public class ExhibitorsOfflineActivity extends BaseActivity {

    private ExhibhitorsViewModel exhibhitorsViewModel;
    private ExhibhitorsOfflineAdapter exhibhitorsOfflineAdapter;
    private View nodataLayout;
    private DatabaseHandler dbHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            new MenudrawerSupport().intializeMenudrawer(this, R.layout.offline_exhibitors);
            dbHandler = new DatabaseHandler(this, null);
            setTitle(dbHandler.getMenuDPNameByTitle("Exhibitors"));

            nodataLayout = findViewById(R.id.nodataLayout);
            ((TextView) findViewById(R.id.nodataTextView)).setText(StringsModel.getValue(StringsModel.nodatafound));

            RecyclerView exhibitorsRv = findViewById(R.id.recycler_view);
            exhibitorsRv.setLayoutManager(new LinearLayoutManager(this));
            exhibhitorsOfflineAdapter = new ExhibhitorsOfflineAdapter(this);
            exhibitorsRv.setAdapter(exhibhitorsOfflineAdapter);

            SwipeRefreshLayout swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
            swipeRefreshLayout.setOnRefreshListener(() -> {
                swipeRefreshLayout.setRefreshing(false);
                refreshExhibitors(true);
            });

            EditText searchEdit = findViewById(R.id.searchkey);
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
                    if (s.toString().trim().length() > 0)
                        exhibhitorsViewModel.loadSearchValues(s.toString().trim());
                    else
                        exhibhitorsViewModel.loadData();
                }
            });

            exhibhitorsViewModel = ViewModelProviders.of(this).get(ExhibhitorsViewModel.class);
            exhibhitorsViewModel.getExhibitosData().observe(this, exhibitorRTS -> {
                exhibhitorsOfflineAdapter.setExhibitorRTS(exhibitorRTS);
                nodataLayout.setVisibility(exhibitorRTS.size() > 0 ? View.GONE : View.VISIBLE);
            });
            exhibhitorsViewModel.loadData();
            checkDataUpdates();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the exhibitors again when their table is marked outdated.
     */
    private void checkDataUpdates() {
        if (NetworkCheck.CheckNetwork(this) && !dbHandler.isDataUpdatedByTabName("Exhibitors"))
            OfflineMethods.callGetExhibitors(this, () -> exhibhitorsViewModel.loadData());
    }

    private void refreshExhibitors(boolean isSwipeRefresh) {
        new RefreshBuilder.Builder(this)
                .checkUpdate(isSwipeRefresh, dbHandler, "Exhibitors", "Exhibitors")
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
                refreshExhibitors(false);
                break;
            case R.id.homeButton:
                Utils.callBackToAlriraDemoActivity(this);
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        onBackPressedFn(this);
    }
}
