/*
 * Lists nearby-place categories for the selected conference in a grid or list, loaded from the
 * Support/GetAroundMe endpoint. When a category is tapped and a device location is known, it
 * passes the category keyword and coordinates to AroundMeOptionsList through that class's static
 * fields. The category list is a static field, so it outlives a single instance of this activity.
 * It is reused without a fetch when non-empty and cleared on back and on destroy. Location comes
 * from MyLocationUtils, which receives the forwarded permission result (code 99) and activity
 * result (code 9). A tap and a location can arrive in either order: a tap stores the category, and
 * the location callback then navigates.
 */
package com.renveLia;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrira.MenudrawerSupport;
import com.alrira.adapter.AroundMeListAdapter;
import com.alrira.bo.AroundMeBO;
import com.alrira.model.SelectedEventModel;
import com.alrira.model.StringsModel;
import com.alrira.utils.MyLinearlayManager;
import com.alrira.utils.MyLocationUtils;
import com.alrira.view.utils.VerticalSpaceItemDecoration;
import com.renveLia.db.DatabaseHandler;
import com.renveLia.endpoints.AsyncJsonDoneListener;
import com.renveLia.endpoints.RESTServiceCall;

import java.util.ArrayList;
import java.util.List;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AroundMeActivity extends BaseActivity implements MyLocationUtils.MyLocationListener,AroundMeListAdapter.AroundMeItemClickListener{
    RecyclerView recyclerView;
    /**
     * getListData appends to this shared list. The adapter is built with this same list object, so
     * entries added later are in the list the adapter holds.
     */
    public static List<AroundMeBO> aroundMeDataModels = new ArrayList<>();
    public AroundMeListAdapter adapter;
    VerticalSpaceItemDecoration gridDivider, listDivider;
    /**
     * false means a 3-column grid, and true means a vertical list. The toolbar search button
     * toggles it.
     */
    private boolean mShowingBack = false;
    LinearLayoutManager linearLayoutManager;
    GridLayoutManager gridLayoutManager;
    /**
     * The category last tapped, kept so the location callback can navigate once a location
     * arrives.
     */
    private AroundMeBO aroundMeBO;
    public MyLocationUtils myLocationUtils;
    DatabaseHandler dbHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try{
            // The drawer support sets up the content layout, so it has to run before findViewById
            // below.
            new MenudrawerSupport().intializeMenudrawer(this, R.layout.activity_around_me_offline);
            dbHandler = new DatabaseHandler(this,null);
            // A display name stored in the database for "Around Me" takes priority over the
            // default title string.
            String title2 = dbHandler.getMenuDPNameByTitle("Around Me");
            if (title2!=null) {
                setTitle(title2);
            }else {
                setTitle(StringsModel.getValue(StringsModel.arround_me_title));
            }
            recyclerView = (RecyclerView) findViewById(R.id.recycler_view);

            gridDivider = new VerticalSpaceItemDecoration(getResources().getDimensionPixelOffset(R.dimen.peopledetail_relative_margin));
            gridLayoutManager = new GridLayoutManager(AroundMeActivity.this, 3);

            listDivider = new VerticalSpaceItemDecoration(getResources().getDimensionPixelOffset(R.dimen.divider_height));
            linearLayoutManager = new MyLinearlayManager(AroundMeActivity.this);

            adapter = new AroundMeListAdapter(aroundMeDataModels, this,this);
            recyclerView.setAdapter(adapter);

            // A non-empty static list from an earlier visit is shown directly, with no network
            // call.
            if(aroundMeDataModels.size()>0){
                setGridOrList();
            }else {
                getListData();
            }

            myLocationUtils = new MyLocationUtils(this,this);
            // Location is requested at creation. If it arrives before any tap, location() only
            // stores it and hides the progress bar, because gotoListOptionsScreen also needs a
            // selected category.
            myLocationUtils.checkMapsPermissionenabled();

        }catch(Exception ex){
            ex.printStackTrace();
        }

    }

    public void setGridOrList() {
        if (adapter != null) {
            // Each mode removes the other mode's decoration before adding its own. Otherwise
            // spacing would stack up with every toggle.
            if (!mShowingBack) {
                recyclerView.removeItemDecoration(listDivider);
                recyclerView.addItemDecoration(gridDivider);
                recyclerView.setLayoutManager(gridLayoutManager);
            } else {
                recyclerView.removeItemDecoration(gridDivider);
                recyclerView.addItemDecoration(listDivider);
                recyclerView.setLayoutManager(linearLayoutManager);
            }
            adapter.setGridOrList(mShowingBack);

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 99 is passed on to MyLocationUtils.
        if ((requestCode == 99)&& (myLocationUtils != null)) {
            myLocationUtils.requestedPermissionsResultReceived(requestCode, permissions, grantResults);
        }
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only request code 9, together with a non-null myLocationUtils, is passed on.
        if (requestCode == 9 && myLocationUtils != null) {
            myLocationUtils.acvityResultsRecevied(requestCode, resultCode, intent);
        }
    }

    private void getListData() {
        com.alrira.utils.Utils.showProgessBar(AroundMeActivity.this, true);
        String httpStr = "Support/GetAroundMe?conferenceId=" + SelectedEventModel.getConfId();
        RESTServiceCall.callGETMethod(AroundMeActivity.this, httpStr, null, new AsyncJsonDoneListener() {

            @Override
            public void resultJson(String error, JSONObject result) {
                com.alrira.utils.Utils.showProgessBar(AroundMeActivity.this, false);
                try {
                    // A null or blank error string counts as success. Any other error text is
                    // shown in an alert.
                    if (!(error != null &&
                            error.trim().length() > 0)) {
                        if (result != null) {
                            JSONObject masterObject = result.optJSONObject("ResultData");
                            // optString returns an empty string rather than null for a missing
                            // key, so this passes whenever ResultData exists. If Data or AroundMe
                            // is missing, getJSONObject or getJSONArray throws JSONException,
                            // which is only printed, and neither the grid nor the no-data layout
                            // is updated.
                            if (masterObject != null && masterObject.optString("Data") != null) {
                                masterObject = masterObject.getJSONObject("Data");
                                JSONArray dataArray = masterObject.getJSONArray("AroundMe");
                                for (int j = 0; j < dataArray.length(); j++) {
                                    if (dataArray.getJSONObject(j) != null) {
                                        AroundMeBO aroundMeBO = new AroundMeBO();
                                        aroundMeBO.setDisplayName(dataArray.getJSONObject(j).optString("DisplayName"));
                                        aroundMeBO.setIconUrl(dataArray.getJSONObject(j).optString("IconURL"));
                                        aroundMeBO.setKeyWord(dataArray.getJSONObject(j).optString("Keyword"));
                                        aroundMeBO.setRadius(dataArray.getJSONObject(j).optString("Radius"));
                                        // Items are appended, not replaced. The fetch only runs
                                        // when the list was empty at creation.
                                        aroundMeDataModels.add(aroundMeBO);
                                    }
                                }
                            }
                        }
                    } else {
                        Utils.showAlertDialog(AroundMeActivity.this, error);
                    }
                    // An empty list after an error also reveals the no-data layout, shown
                    // alongside the alert.
                    if (aroundMeDataModels.size() ==0) {
                        findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);
                    } else {
                        setGridOrList();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
    private Location location;
    @Override
    public void location(Location location) {
        // The location is kept for later taps, so a second category tap navigates without
        // requesting location again.
        this.location = location;
        com.alrira.utils.Utils.showProgessBar(this, false);
        if(location!=null) {
            gotoListOptionsScreen();
        }else {
            Utils.showToast(this, StringsModel.getValue(StringsModel.alert_not_get_location));
        }
    }
    private void gotoListOptionsScreen() {
        if (location!=null && aroundMeBO!=null) {
            // For a category whose keyword is "cafe", httpLink2 becomes
            // "&keyword=cafe&sensor=true".
            AroundMeOptionsList.httpLink2 = "&keyword=" + aroundMeBO.getKeyWord() + "&sensor=true";
            AroundMeOptionsList.selectedCategory = aroundMeBO.getKeyWord();
            AroundMeOptionsList.selectedCategoryDisplay = aroundMeBO.getDisplayName();
            AroundMeOptionsList.latitude = location.getLatitude();
            AroundMeOptionsList.longitude = location.getLongitude();
            startActivity(new Intent(this, AroundMeOptionsList.class));
        }
    }
    @Override
    public void onClickItem(AroundMeBO aroundMeBO) {
        if(aroundMeBO!=null) {
            this.aroundMeBO = aroundMeBO;
            if (location != null) {
                gotoListOptionsScreen();
            } else {
                com.alrira.utils.Utils.showProgessBar(this, true);
                // The progress bar shown here is hidden again in location(), whether or not a
                // location was found.
                myLocationUtils.checkMapsPermissionenabled();
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.h_menu, menu);
        // changing the icons based on the show as grid or list.
        if (mShowingBack) {
            // The button icon reflects the current mode: menu_2 in list mode and menu_1 in grid
            // mode.
            menu.findItem(R.id.searchButton).setIcon(R.drawable.menu_2);
        } else {
            menu.findItem(R.id.searchButton).setIcon(R.drawable.menu_1);
        }
        menu.findItem(R.id.homeButton).setVisible(false);
        menu.findItem(R.id.searchButton).setVisible(true);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();


        if (id == R.id.backButton) {
            onBackPressed();
            return true;
        } else if (id == R.id.searchButton) {

            // grid or list show or not
            mShowingBack = mShowingBack ? false : true;
            setGridOrList();
            invalidateOptionsMenu();
        }

        // The search toggle is not returned early, so after toggling, control falls through and
        // the result comes from super.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        onBackPressedFn(AroundMeActivity.this);
        // Clearing the static list makes the next visit fetch fresh data instead of reusing this
        // set.
        aroundMeDataModels.clear();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        aroundMeDataModels.clear();
    }


}
