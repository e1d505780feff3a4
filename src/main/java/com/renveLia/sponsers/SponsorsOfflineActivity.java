/*
 * Shows the sponsors stored in the local database and keeps the list on screen in step with the
 * LiveData it observes. onCreate inflates the layout through the drawer helper, then sets the
 * title and help text, wires the RecyclerView to SponsorsOfflineAdapter, runs the refresh-update
 * check and starts observing SponsorsOfflineViewModel. Each emission replaces the adapter's list
 * and toggles the empty-state layout. A refresh from the toolbar button or a swipe goes through
 * RefreshBuilder for the "Sponsors" section, and its completion callback repeats the update check.
 */
package com.renveLia.sponsers;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alrira.MenudrawerSupport;
import com.alrira.Room.Repository.JRepository;
import com.alrira.Room.RoomConstants.RoomQueryConstan;
import com.alrira.model.StringsModel;
import com.alrira.utils.BuildType;
import com.alrira.utils.ConfPrefData;
import com.renveLia.BaseActivity;
import com.renveLia.Utils;
import com.renveLia.async.RefreshBuilder;
import com.renveLia.bo.SelectedSubConf;
import com.renveLia.db.DatabaseHandler;
import com.renveLia.listener.AsyncDoneListener;

import alrira.com.BuildConfig;
import alrira.com.R;

/**
 * Implements AsyncDoneListener so the activity can be passed as the listener to
 * Utils.checkRefreshUpdates.
 */
public class SponsorsOfflineActivity extends BaseActivity implements AsyncDoneListener {

    RecyclerView sponsorsRv;
    LinearLayout nodataLayout;
    SponsorsOfflineAdapter sponsorsOfflineAdapter;
    SponsorsOfflineViewModel sponsorsOfflineViewModel;
    TextView helpTxt;
    TextView nodataTextView;
    /**
     * Passed to Utils.checkRefreshUpdates; nothing in this class sets it, so it stays false.
     */
    private boolean isUpdate;
    DatabaseHandler dbHandler;
    SwipeRefreshLayout swipe_refresh_layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception during setup is caught and printed, so a failure leaves the screen partly
        // set up instead of crashing.
        try {
            // The layout id is handed to the drawer helper, so this call runs first: every
            // findViewById below depends on that content being in place.
            new MenudrawerSupport().intializeMenudrawer(SponsorsOfflineActivity.this, R.layout.activity_sponsors_offline);
            // ViewModelProviders returns the same view model for this activity across
            // configuration changes, so the repository is not rebuilt on rotation.
            sponsorsOfflineViewModel = ViewModelProviders.of(this).get(SponsorsOfflineViewModel.class);
            dbHandler = new DatabaseHandler(SponsorsOfflineActivity.this, null);
            nodataLayout = (LinearLayout) findViewById(R.id.nodataLayout);
            swipe_refresh_layout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
            nodataTextView = (TextView) findViewById(R.id.nodataTextView);
            nodataTextView.setText(StringsModel.getValue(StringsModel.alert_check_back_sponsors));
            helpTxt = findViewById(R.id.help_text);

            //SetTitle
            if (ConfPrefData.hasSubConferenceFilters(this) && JRepository.getInstance().getSubConfDao().getSubConfListByType(new SimpleSQLiteQuery(RoomQueryConstan.getsubConfListType("SPONSOR"))).size() > 0) {
                // The selected sub-conference name becomes the title only when filters are on and
                // at least one sub-conference of type "SPONSOR" exists.
                setTitle(SelectedSubConf.getInstance().getSelectedSf().getName());
            } else {
                // Otherwise the title is the menu display name that the local database stores for
                // "Sponsors".
                setTitle(dbHandler.getMenuDPNameByTitle("Sponsors"));
            }
            // For this one build type only, the help text is chosen from the selected
            // sub-conference id, matched as a string against fixed groups of ids.
            if (BuildConfig.BUILDTYPE == BuildType.MILKEN) {
                helpTxt.setVisibility(View.VISIBLE);
                // This default is overwritten by the chain below. An id that falls in no group
                // clears and hides the text instead.
                helpTxt.setText(R.string.milken_strategic_partners_help_txt);
                String subConfId = SelectedSubConf.getInstance().getSelectedSf().getSubConfId();

                //"299","302","316","331","334","349"
                if (subConfId.equals("299") || subConfId.equals("302") || subConfId.equals("316")
                        || subConfId.equals("331") || subConfId.equals("334") || subConfId.equals("349")) {
                    helpTxt.setText(R.string.milken_sponsors_help_txt);
                }
                //"300","303","315","332","333","351"
                else if (subConfId.equals("300") || subConfId.equals("303") || subConfId.equals("315")
                        || subConfId.equals("332") || subConfId.equals("333") || subConfId.equals("351")) {
                    helpTxt.setText(R.string.milken_strategic_partners_help_txt);
                }
                //"301","304","317","343","345","352"
                else if (subConfId.equals("301") || subConfId.equals("304") || subConfId.equals("317")
                        || subConfId.equals("343") || subConfId.equals("345") || subConfId.equals("352")) {
                    helpTxt.setText(R.string.milken_supporters_help_txt);
                }
                //"309","318","336","344","350"
                else if (subConfId.equals("309") || subConfId.equals("318") || subConfId.equals("336")
                        || subConfId.equals("344") || subConfId.equals("350")) {
                    helpTxt.setText(R.string.milken_media_partners_help_txt);
                }
                //"361"
                else if (subConfId.equals("361")) {
                    helpTxt.setText(R.string.milken_underwriter_help_txt);
                } else {
                    // Clearing the text and setting GONE means the empty help view takes no space
                    // above the list.
                    helpTxt.setText("");
                    helpTxt.setVisibility(View.GONE);
                }
            }


            sponsorsRv = (RecyclerView) findViewById(R.id.sponsorsRv);
            sponsorsOfflineAdapter = new SponsorsOfflineAdapter(this);
            sponsorsRv.setLayoutManager(new LinearLayoutManager(this));
            sponsorsRv.setAdapter(sponsorsOfflineAdapter);
            // The swipe spinner is stopped at once, and the refresh itself runs through
            // refreshSponcers with isSwipeRefresh set to true.
            swipe_refresh_layout.setOnRefreshListener(() -> {
                swipe_refresh_layout.setRefreshing(false);
                refreshSponcers(true);

            });

            // The update check runs before observation starts; listenData then fills the list from
            // the local query.
            checkDataUpdates();
            listenData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //    CheckDataUpdate
    private void checkDataUpdates() {
        Utils.checkRefreshUpdates(this, this, isUpdate);
    }

    private void listenData() {
        // Each emission replaces the whole adapter list. An empty list shows the no-data layout,
        // and any rows hide it.
        sponsorsOfflineViewModel.getSposorsData().observe(this, sponsorsRTS -> {
            sponsorsOfflineAdapter.setSponsorsList(sponsorsRTS);
            if (sponsorsRTS.size() > 0) {
                nodataLayout.setVisibility(View.GONE);
            } else {
                nodataLayout.setVisibility(View.VISIBLE);
            }

        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.h_menu, menu);
        // Only the refresh item is made visible, so the back case below runs only if the back item
        // is shown some other way.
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
                refreshSponcers(false);
                break;

        }
        // super is called for every item, including the two handled above.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Asks RefreshBuilder to check for updates to the "Sponsors" section using the local database
     * handler. When it completes, checkDataUpdates runs again.
     */
    private void refreshSponcers(boolean isSwipeRefresh) {
        new RefreshBuilder.Builder(this)
                .checkUpdate(isSwipeRefresh, dbHandler, "Sponsors", "Sponsors")
                .onCompleteListener(() -> {
                    checkDataUpdates();
                });

    }

    @Override
    public void onBackPressed() {
        // With sub-conference filters on, back simply finishes this screen. Otherwise
        // BaseActivity's onBackPressedFn decides where to go.
        if (ConfPrefData.hasSubConferenceFilters(this)) {
            finish();
        } else
            super.onBackPressedFn(this);

    }

    /**
     * Required by AsyncDoneListener; it is left empty here.
     */
    @Override
    public void onComplete() {

    }
}
