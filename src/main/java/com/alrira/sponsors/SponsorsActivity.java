/*
 * Shows the sponsor list for the current sub-conference and lets the user switch between a list
 * and a grid of the same data. SponsorViewModel holds the sub-conference id and exposes the
 * sponsors as observed data. The observer set up in onCreate feeds both adapters, and loadSponsors
 * decides whether to fetch from the server. Scrolling keeps a pinned heading in step with the
 * first visible item's type. Taps go through checkAndOpenDetails and checkAndOpenWebsite, which
 * fall back on each other. onCreate builds both layout managers, dividers and adapters before the
 * menu toggle can swap between them.
 */
package com.alrira.sponsors;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alrira.BaseActivity;
import com.alrira.FloorPlan;
import com.alrira.InAppGamificationActivity;
import com.alrira.MenudrawerSupport;
import com.alrira.NetworkCheck;
import com.alrira.Room.Repository.JRepository;
import com.alrira.Room.RoomConstants.RoomQueryConstan;
import com.alrira.Room.Tables.SubConfBoRT;
import com.alrira.SponserDetails;
import com.alrira.StaticData;
import com.alrira.SubConfListActivity;
import com.alrira.adapter.SponsersGridAdapter;
import com.alrira.adapter.SponsersListAdapter;
import com.alrira.adapter.SubConferenceAdapter;
import com.alrira.bo.Sponsor_BO;
import com.alrira.dashboard.DashboardActivity;
import com.alrira.endpoints.CompanyMethods;
import com.alrira.endpoints.GamificationMethods;
import com.alrira.ltw.LTWMultiSubConfDialog;
import com.alrira.ltw.SelectedSubconfModel_LTW;
import com.alrira.model.HeaderValuesModel;
import com.alrira.model.StringsModel;
import com.alrira.utils.BuildType;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.TimeStampUpdates;
import com.alrira.utils.Utils;
import com.alrira.view.utils.SimpleDividerItemDecoration;

import java.util.ArrayList;

import alrira.com.BuildConfig;
import alrira.com.R;


/**
 * Serves as the click listener for both sponsor adapters and for the sub-conference adapter. The
 * two itemClicked and two imageItemClick overloads cover the position-based and the object-based
 * callbacks.
 */
public class SponsorsActivity extends BaseActivity implements
        SponsersListAdapter.ClickListener, SponsersGridAdapter.GridItemClickListener,SubConferenceAdapter.SubConfClickListener {

    public String TAG = "SponsorsActivity";

    RecyclerView sponsorsRecyclerView;
    LinearLayout nodataLayout;
    TextView nodataTextView;
    LinearLayoutManager linearLayoutManager;
    SponsersListAdapter sponsersListAdapter;
    SponsersGridAdapter sponsersGridAdapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    private TextView firstVisibleHeading;
    SponsorViewModel sponsorViewModel;

    /**
     * Starts from the saved default view type in onCreate and flips on each tap of the layout menu
     * item, which also picks that item's icon.
     */
    private boolean isInGridView = false;
    private GridLayoutManager gridLayoutManager;
    /**
     * Adapter position of the first visible row, rewritten on every scroll event. A tap on the
     * pinned heading opens the sponsor at this position, so it stays 0 until the first scroll.
     */
    int firstVisibleItemPosition;
    SimpleDividerItemDecoration gridDivider;
    SimpleDividerItemDecoration listDivider;
    private String sponsorDpName;
    /**
     * Filled by showTechXLRSubConfs and read back by index when the user picks an entry in the
     * filter dialog.
     */
    ArrayList<SubConfBoRT>  techXLRSubConfBos;
    SubConferenceAdapter subConferenceAdapter;
    /**
     * Taken from the launching intent. Null or "0" gives the menu drawer layout; any other value
     * gives the drawer-less layout with a back arrow.
     */
    private String subConfId = "0";

    /**
     * Each branch removes the other mode's divider before adding its own, so repeated toggles
     * never stack decorations on the recycler.
     */
    public void setGridOrList() {
        // Does nothing until an adapter is attached to the recycler.
        if (sponsorsRecyclerView.getAdapter() != null) {
            if (isInGridView) {
                sponsorsRecyclerView.removeItemDecoration(listDivider);
                sponsorsRecyclerView.addItemDecoration(gridDivider);
                sponsorsRecyclerView.setLayoutManager(gridLayoutManager);
                sponsorsRecyclerView.setPadding(getResources().getDimensionPixelSize(R.dimen.peopledetail_relative_margin),
                        getResources().getDimensionPixelSize(R.dimen.peopledetail_relative_margin),
                        getResources().getDimensionPixelSize(R.dimen.peopledetail_relative_margin),
                        getResources().getDimensionPixelSize(R.dimen.peopledetail_relative_margin));
                swipeRefreshLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.personListbackColor));
                sponsorsRecyclerView.setAdapter(sponsersGridAdapter);

                // In grid mode the pinned heading is hidden when the first item has a non-empty
                // type logo; this branch never makes it visible.
                if (sponsersGridAdapter != null && sponsersGridAdapter.getItemCount() > 0) {
                    if (sponsersGridAdapter.getItem(0).sponsorTypeLogo != null && sponsersGridAdapter.getItem(0).sponsorTypeLogo.length() > 0) {
                        firstVisibleHeading.setVisibility(View.GONE);
                    }
                }
            } else {
                sponsorsRecyclerView.removeItemDecoration(gridDivider);
                sponsorsRecyclerView.addItemDecoration(listDivider);
                sponsorsRecyclerView.setPadding(0, 0, 0, 0);
                swipeRefreshLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.fullwhite));
                sponsorsRecyclerView.setLayoutManager(linearLayoutManager);
                sponsorsRecyclerView.setAdapter(sponsersListAdapter);
                if (sponsersListAdapter != null && sponsersListAdapter.getItemCount() > 0) {
                    // Shown only when the first item has a non-empty type and no type logo;
                    // otherwise its visibility is left as it was.
                    if (sponsersListAdapter.getItem(0).getType() != null && sponsersListAdapter.getItem(0).getType().length() > 0 && (sponsersListAdapter.getItem(0).sponsorTypeLogo == null || sponsersListAdapter.getItem(0).sponsorTypeLogo.length() == 0)) {
                        firstVisibleHeading.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.h_menu, menu);
        // For the LTW build the search item becomes a filter button only when sponsor
        // sub-conferences exist. With nothing selected the full sponsor list is checked; when the
        // selected sub-conference's name contains the fixed substring, the list queried with the
        // extra "true" argument is checked.
        if(BuildConfig.BUILDTYPE == BuildType.LTW) {
            if (SelectedSubconfModel_LTW.getSelSubConfBo() == null && JRepository.getInstance().getSubConfDao().getSubConfListByType(new SimpleSQLiteQuery(RoomQueryConstan.getsubConfListType("SPONSOR"))).size() > 0){
                menu.findItem(R.id.searchButton).setIcon(R.drawable.ic_menu_filter);
                menu.findItem(R.id.searchButton).setVisible(true);
            }else if(SelectedSubconfModel_LTW.getSelSubConfBo() != null && SelectedSubconfModel_LTW.getSelSubConfBo().name.toLowerCase().contains("techxlr") && JRepository.getInstance().getSubConfDao().getSubConfListByType(new SimpleSQLiteQuery(RoomQueryConstan.getsubConfListType("SPONSOR","true"))).size() > 0){
                menu.findItem(R.id.searchButton).setIcon(R.drawable.ic_menu_filter);
                menu.findItem(R.id.searchButton).setVisible(true);
            }
        }
        // The layout toggle is always shown. Its icon follows the current mode, and
        // invalidateOptionsMenu after a toggle reruns this method to swap the icon.
        menu.findItem(R.id.imageButton).setVisible(true);
        if (!isInGridView) {
            menu.findItem(R.id.imageButton).setIcon(R.drawable.menu_2);
        } else {
            menu.findItem(R.id.imageButton).setIcon(R.drawable.menu_1);
        }
        return true;
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.backButton) {
            onBackPressed();
            return true;
        } else if (item.getItemId() == R.id.homeButton) {
            startActivity(new Intent(getApplicationContext(), DashboardActivity.class));
            return true;
        } else if (item.getItemId() == R.id.searchButton) {
            // Outside the LTW build the search item is consumed without action.
            if(BuildConfig.BUILDTYPE == BuildType.LTW) {
                showTechXLRSubConfs();
            }
            return true;
        } else if (item.getItemId() == R.id.imageButton) {
            // Flip the mode, rebuild the recycler for it, then rebuild the menu so the toggle icon
            // matches.
            isInGridView = !isInGridView;
            setGridOrList();
            invalidateOptionsMenu();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Queries the same sub-conference list that onCreateOptionsMenu tested before showing the
     * filter button, then opens a dialog with the view model's current id preselected.
     */
    void showTechXLRSubConfs() {

        if(SelectedSubconfModel_LTW.getSelSubConfBo() == null && JRepository.getInstance().getSubConfDao().getSubConfListByType(new SimpleSQLiteQuery (RoomQueryConstan.getsubConfListType("SPONSOR"))).size() > 0) {
            techXLRSubConfBos = (ArrayList<SubConfBoRT>) JRepository.getInstance().getSubConfDao().getSubConfListByType(new SimpleSQLiteQuery (RoomQueryConstan.getsubConfListType("SPONSOR")));
        }else if(SelectedSubconfModel_LTW.getSelSubConfBo() != null && SelectedSubconfModel_LTW.getSelSubConfBo().name.toLowerCase().contains("techxlr") && JRepository.getInstance().getSubConfDao().getSubConfListByType(new SimpleSQLiteQuery (RoomQueryConstan.getsubConfListType("SPONSOR","true"))).size() > 0) {
            techXLRSubConfBos = (ArrayList<SubConfBoRT>) JRepository.getInstance().getSubConfDao().getSubConfListByType(new SimpleSQLiteQuery(RoomQueryConstan.getsubConfListType("SPONSOR", "true")));
        }

        new LTWMultiSubConfDialog(this, sponsorViewModel.getSubConfId(), techXLRSubConfBos, new LTWMultiSubConfDialog.SelTypeListener() {
            @Override
            public void selectedPos(int pos) {
                // Stores the pick in the shared HeaderValuesModel and updates the window title. It
                // also updates the custom action bar title when one exists, then reloads through
                // the usual network and freshness rules.
                HeaderValuesModel.getInstance().SUB_CONF_ID_LTW = techXLRSubConfBos.get(pos).subConfId;
                setTitle(techXLRSubConfBos.get(pos).name);
                if(action_bar_title!=null)
                    action_bar_title.setText(techXLRSubConfBos.get(pos).name);
                loadSponsors();
            }
        }).show();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // A non-zero id means the drawer-less layout was inflated in onCreate, so the toolbar gets
        // a back arrow that routes to onBackPressed.
        if(subConfId!=null && !subConfId.equals("0") && toolbar!=null){
            toolbar.setNavigationIcon(R.drawable.ic_arrow_back_new);
            toolbar.setNavigationOnClickListener(v -> onBackPressed());
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try{
            // A missing extra leaves subConfId null, which is handled like "0": the drawer layout
            // is used and the view model's id is left untouched.
            subConfId = getIntent().getStringExtra("SUB_CONFID");
            if (subConfId != null && !subConfId.equals("0")) {
                new MenudrawerSupport().intializeNoMenu(this, R.layout.activity_sponsors);
            } else {
                new MenudrawerSupport().intializeMenudrawer(this, R.layout.activity_sponsors);
            }
            sponsorViewModel = ViewModelProviders.of(this).get(SponsorViewModel.class);

            if(subConfId != null)
                sponsorViewModel.setSubConfId(subConfId);

            {// Page title: explicit extra, else the tab display name, else the default string
                String tempSponsorStr = Utils.getTabDPNameById(9);
                if (tempSponsorStr != null) {
                    sponsorDpName = tempSponsorStr;
                } else {
                    sponsorDpName = StringsModel.getStrings().optString(StringsModel.sponsors_title);
                }
                if (getIntent().getStringExtra("PAGE_TITLE") != null) {
                    setTitle(getIntent().getStringExtra("PAGE_TITLE"));
                } else {
                    setTitle(sponsorDpName);
                }
            }

            sponsorsRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
            /************************* Separator *********************************/
            firstVisibleHeading = (TextView) findViewById(R.id.separator);
            firstVisibleHeading.setTypeface(StaticData.typeface_bold);

            swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
            nodataTextView = (TextView) findViewById(R.id.nodataTextView);
            nodataLayout = (LinearLayout) findViewById(R.id.nodataLayout);
            linearLayoutManager = new LinearLayoutManager(SponsorsActivity.this);
            gridDivider = new SimpleDividerItemDecoration(this, LinearLayoutManager.HORIZONTAL);

            // Column count comes from Utils based on the device. An item of view type 0 spans
            // every column, so with 3 columns it takes all 3 and the next item starts a new row;
            // every other item takes one column.
            final int columnCount = Utils.calculateNoOfColumns(SponsorsActivity.this);

            gridLayoutManager = new GridLayoutManager(SponsorsActivity.this, columnCount);
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Before the grid adapter exists, every position takes a single column.
                    if (sponsersGridAdapter != null) {
                        switch (sponsersGridAdapter.getItemViewType(position)) {
                            case 0:
                                return columnCount;
                            case 1:
                                return 1;
                            default:
                                return 1;
                        }
                    }
                    return 1;
                }
            });

            listDivider = new SimpleDividerItemDecoration(this);

            // Only a saved value of "grid", in any letter case, starts in grid mode; anything else
            // gives the list.
            if (ConfPrefData.getDefaultSponsorViewType(SponsorsActivity.this).equalsIgnoreCase("grid")) {
                isInGridView = true;
                sponsorsRecyclerView.addItemDecoration(gridDivider);
                sponsorsRecyclerView.setLayoutManager(gridLayoutManager);
            } else {
                sponsorsRecyclerView.addItemDecoration(listDivider);
                sponsorsRecyclerView.setLayoutManager(linearLayoutManager);
            }

            // Neither adapter is attached yet, so the guard in setGridOrList returns at once. The
            // decoration and layout manager added just above are what take effect.
            setGridOrList();
            sponsersListAdapter = new SponsersListAdapter(this, false, false);
            sponsersListAdapter.setClickListener(this);

            sponsersGridAdapter = new SponsersGridAdapter(this);
            sponsersGridAdapter.setClickListener(this);

            // Both adapters are created up front and both receive every list update, so toggling
            // only swaps which one the recycler shows.
            if (isInGridView)
                sponsorsRecyclerView.setAdapter(sponsersGridAdapter);
            else
                sponsorsRecyclerView.setAdapter(sponsersListAdapter);
            TextView help_txt_view = (TextView) findViewById(R.id.help_text);
            // This build type shows a help line whose text depends on the selected sub-conference
            // id. Each group of ids maps to one help string, and an id outside every group hides
            // the line. The pinned heading is hidden in this build.
            if (BuildConfig.BUILDTYPE == BuildType.MILKEN) {
                help_txt_view.setVisibility(View.VISIBLE);
                help_txt_view.setText(R.string.milken_strategic_partners_help_txt);
                firstVisibleHeading.setVisibility(View.GONE);

                // Compared with equals, so the view model must return a non-null id here.
                String SelectedSubConfId = sponsorViewModel.getSubConfId();
                if (SelectedSubConfId.equals("299") || SelectedSubConfId.equals("302") || SelectedSubConfId.equals("316") || SelectedSubConfId.equals("331") || SelectedSubConfId.equals("334") || SelectedSubConfId.equals("349")) {
                    help_txt_view.setText(R.string.milken_sponsors_help_txt);
                } else if (SelectedSubConfId.equals("300") || SelectedSubConfId.equals("303") || SelectedSubConfId.equals("315") || SelectedSubConfId.equals("332") || SelectedSubConfId.equals("333") || SelectedSubConfId.equals("351")) {
                    help_txt_view.setText(R.string.milken_strategic_partners_help_txt);
                } else if (SelectedSubConfId.equals("301") || SelectedSubConfId.equals("304") || SelectedSubConfId.equals("317") || SelectedSubConfId.equals("343") || SelectedSubConfId.equals("345") || SelectedSubConfId.equals("352")) {
                    help_txt_view.setText(R.string.milken_supporters_help_txt);
                } else if (SelectedSubConfId.equals("309") || SelectedSubConfId.equals("318") || SelectedSubConfId.equals("336") || SelectedSubConfId.equals("344") || SelectedSubConfId.equals("350")) {
                    help_txt_view.setText(R.string.milken_media_partners_help_txt);
                } else if (SelectedSubConfId.equals("361")) {
                    help_txt_view.setText(R.string.milken_underwriter_help_txt);
                } else {
                    help_txt_view.setText("");
                    help_txt_view.setVisibility(View.GONE);
                }

            } else if(BuildConfig.BUILDTYPE == BuildType.ADA) {
                // Another build type shows a fixed thank-you line in place of the pinned heading.
                help_txt_view.setVisibility(View.VISIBLE);
                firstVisibleHeading.setVisibility(View.GONE);
                help_txt_view.setText("Thank you to our Sponsors!");
            }

            // Opens the sponsor at the last recorded first-visible position through the same route
            // as an item tap.
            firstVisibleHeading.setOnClickListener(view -> headerImageClick(firstVisibleItemPosition));

            // Every emission replaces the data in both adapters. The heading is hidden when the
            // first sponsor has a type logo and shown otherwise. A null or empty list hides the
            // heading and shows the no-data message instead.
            sponsorViewModel.getSponsorsList().observe(this, sponsor_bos -> {
                if (sponsor_bos != null && sponsor_bos.size() > 0) {
                    sponsersListAdapter.setSponsorsList(sponsor_bos);
                    sponsersGridAdapter.setSponsorsList(sponsor_bos);

                    nodataLayout.setVisibility(View.GONE);
                    if (sponsor_bos.get(0).sponsorTypeLogo != null && sponsor_bos.get(0).sponsorTypeLogo.length() > 0) {
                        firstVisibleHeading.setVisibility(View.GONE);
                    } else {
                        firstVisibleHeading.setVisibility(View.VISIBLE);
                    }

                } else {
                    firstVisibleHeading.setVisibility(View.GONE);
                    nodataLayout.setVisibility(View.VISIBLE);
                    nodataTextView.setText(StringsModel.getStrings().optString(StringsModel.alert_check_back_sponsors));
                }
            });

            sponsorsRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Follows the layout manager of the active mode. A result of -1 means no row
                    // is visible yet, and the heading text is left unchanged.
                    if (!isInGridView) {

                        firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                        if (firstVisibleItemPosition != -1 && sponsersListAdapter != null)
                            firstVisibleHeading.setText(sponsersListAdapter.getItem(firstVisibleItemPosition).getType());

                    } else {
                        firstVisibleItemPosition = gridLayoutManager.findFirstVisibleItemPosition();
                        if (firstVisibleItemPosition != -1 && sponsersGridAdapter != null)
                            firstVisibleHeading.setText(sponsersGridAdapter.getItem(firstVisibleItemPosition).getType());
                    }
                }
            });

            // Initial load, made once every view, adapter and the observer are in place.
            loadSponsors();

            // Pull-to-refresh hides the spinner at once. When online it always fetches from the
            // server, skipping the freshness check that loadSponsors applies.
            swipeRefreshLayout.setOnRefreshListener(() -> {
                swipeRefreshLayout.setRefreshing(false);
                if (NetworkCheck.CheckNetwork(SponsorsActivity.this))
                    sponsorViewModel.getDataFromServer(SponsorsActivity.this);
                else
                    Utils.showNetworkOfFAlert(SponsorsActivity.this);
            });
        }catch (Exception e){
            // A failure during setup is only printed; the screen stays open with whatever was
            // built before the exception.
            e.printStackTrace();
        }
    }
    /**
     * Fetches when online and either no sponsor data is stored or the timestamp check says the
     * current sub-conference is due a refresh. Offline with no stored data shows the network
     * alert. Offline with data, or online with fresh data, does nothing, and the observed list
     * stays as is.
     */
    private void loadSponsors() {
        if (NetworkCheck.CheckNetwork(getApplicationContext()) && (!sponsorViewModel.isSponsorDataExists() || new TimeStampUpdates().isRefreshSponsors(getApplicationContext(),sponsorViewModel.getSubConfId()))) {
            sponsorViewModel.getDataFromServer(SponsorsActivity.this);
        } else if (!sponsorViewModel.isSponsorDataExists()) {
            Utils.showNetworkOfFAlert(SponsorsActivity.this);
        }
    }

    /**
     * Reads from the adapter of the active mode, the same one the scroll listener used to record
     * the position.
     */
    private void headerImageClick(int position) {
        Sponsor_BO Sponsor_BO;
        if (isInGridView) Sponsor_BO = sponsersGridAdapter.getItem(position);
        else Sponsor_BO = sponsersListAdapter.getItem(position);
        checkAndOpenDetails(Sponsor_BO);
    }


    @Override
    public void itemClicked(View view, int position) {
        Sponsor_BO Sponsor_BO = sponsersListAdapter.getItem(position);
        checkAndOpenDetails(Sponsor_BO);
    }

    @Override
    public void imageItemClick(View view, int position) {
        // An image tap tries the website first with isFromImageClick true, so a sponsor without a
        // website falls back to the details route.
        Sponsor_BO Sponsor_BO = sponsersListAdapter.getItem(position);
        checkAndOpenWebsite(Sponsor_BO, true);
    }

    @Override
    public void onBackPressed() {
        // With a sub-conference selected and outside the LTW build, back reopens the
        // sub-conference list in sponsor mode and clears the activities above it.
        if (!sponsorViewModel.getSubConfId().equalsIgnoreCase("0") && BuildConfig.BUILDTYPE != BuildType.LTW) {
            SubConfListActivity.COMING_FOR = "SPONSOR";
            startActivity(new Intent(getApplicationContext(), SubConfListActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        }else {
            // When opened from gamification, back refreshes the gamification report if online or
            // reopens the in-app gamification screen if offline, then closes this screen.
            if (getIntent().getBooleanExtra("isFromGamification",false)){
                if (NetworkCheck.CheckNetwork(getApplicationContext()) ) {
                    GamificationMethods.callGetGamificationReportByPerson(this,false);
                } else {
                    startActivity(new Intent(this, InAppGamificationActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                }
                finish();
            }else{
            Utils.onBackPressedFromFirstLevelScreens(this);
        }
    }
        }

    @Override
    public void subConfClick(View v, int pos, String subConfId, String subConfName) {
        sponsorViewModel.setSubConfId(subConfId);
        loadSponsors();
    }

    @Override
    public void itemClicked(Sponsor_BO sponsor) {
        checkAndOpenDetails(sponsor);
    }

    @Override
    public void imageItemClick(Sponsor_BO sponsor) {
        checkAndOpenWebsite(sponsor, true);
    }

    /**
     * A sponsor with a company id above 0 opens company details fetched from the server, which
     * needs a network. Otherwise the local details screen opens when the description is non-blank
     * and does not contain the literal "anyType{}". Failing that, the website is tried with false,
     * so the two methods cannot keep calling each other.
     */
    void checkAndOpenDetails(Sponsor_BO Sponsor_BO) {
        if (Sponsor_BO.getCompanyId() > 0) {
            if (NetworkCheck.CheckNetwork(getApplicationContext()))
                CompanyMethods.callCompanyDetails(this, Sponsor_BO.getCompanyId() + "", 10, null, "SponsorList");
            else
                Utils.showNetworkOfFAlert(this);
        } else {
            if (Sponsor_BO.getDescription() != null && Sponsor_BO.getDescription().trim().length() > 0 && !Sponsor_BO.getDescription().trim().contains("anyType{}")) {
                // The detail screen takes its sponsor from this static field, so it is set before
                // the screen is started.
                SponserDetails.sponsor = Sponsor_BO;
                startActivity(new Intent(this, SponserDetails.class));
            } else {
                checkAndOpenWebsite(Sponsor_BO, false);
            }
        }
    }

    void checkAndOpenWebsite(Sponsor_BO Sponsor_BO, boolean isFromImageClick) {
        if (Sponsor_BO.getWebsite() != null && Sponsor_BO.getWebsite().trim().length() > 0) {
            FloorPlan.am_count = 1;
            FloorPlan.headerString = Sponsor_BO.getName();
            if (!Sponsor_BO.getWebsite().contains("http://") && !Sponsor_BO.getWebsite().contains("https://"))
                FloorPlan.pdf = "http://" + Sponsor_BO.getWebsite();
            else
                FloorPlan.pdf = Sponsor_BO.getWebsite();

            FloorPlan.isShowHome = true;
            /*---- Open the sponsor website in FloorPlan ----*/
            startActivity(new Intent(this, FloorPlan.class).putExtra("showDialog", true));
        } else {
            // Only image taps fall back to details; calls coming from checkAndOpenDetails pass
            // false and end here with no action.
            if (isFromImageClick)
                checkAndOpenDetails(Sponsor_BO);
        }
    }
}
