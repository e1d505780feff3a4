/*
 * Lists stored announcements from the Room table and keeps them in step with the server. onCreate
 * shows the stored rows at once; when online, it starts a fetch through OfflineMethods, which
 * reloads the list from the table on completion. Swipe and the refresh menu item start the same
 * fetch. The adapter reads the activity's announcements field directly, so each reload replaces
 * that list and then notifies the adapter. A tapped row is handed to AnnouncementDetails through
 * its static field and shown either as a fragment or as a separate dialog activity.
 */
package com.renveLia.announcemnet;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alrira.MenudrawerSupport;
import com.alrira.NetworkCheck;
import com.alrira.Room.Repository.JRepository;
import com.alrira.Room.RoomConstants.RoomQueryConstan;
import com.alrira.Room.Tables.AnouncementRT;
import com.alrira.StaticData;
import com.alrira.model.StringsModel;
import com.renveLia.AnnouncementDetails;
import com.renveLia.AnnouncementDetailsFragmentDialog;
import com.renveLia.BaseActivity;
import com.renveLia.Utils;
import com.renveLia.db.DatabaseHandler;
import com.renveLia.endpoints.OfflineMethods;

import java.util.ArrayList;
import java.util.List;

import alrira.com.R;

/**
 * Offline list of the event's announcements (alerts) stored in ANOUNCEMENT_TABLE. When online
 * the list is fetched again on opening; a row opens the announcement's details.
 */
public class AnnouncementsActivity extends BaseActivity {

    /**
     * Starts empty so the adapter has a list before the first load; loadAnnouncements replaces it
     * rather than changing it in place.
     */
    private List<AnouncementRT> announcements = new ArrayList<>();
    private AnnouncementsAdapter adapter;
    private View nodataLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            new MenudrawerSupport().intializeMenudrawer(this, R.layout.offline_announcements);
            // The title comes from the menu name stored for Alerts.
            setTitle(new DatabaseHandler(this, null).getMenuDPNameByTitle("Alerts"));
            nodataLayout = findViewById(R.id.nodataLayout);
            ((TextView) findViewById(R.id.nodataTextView)).setText(StringsModel.getValue(StringsModel.nodatafound));

            ListView listView = findViewById(R.id.list);
            adapter = new AnnouncementsAdapter();
            listView.setAdapter(adapter);
            // position indexes the current list, which is the same list the adapter drew.
            listView.setOnItemClickListener((parent, view, position, id) -> showDetails(announcements.get(position)));

            SwipeRefreshLayout swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
            // The spinner is stopped at once instead of waiting for the fetch to finish.
            swipeRefreshLayout.setOnRefreshListener(() -> {
                swipeRefreshLayout.setRefreshing(false);
                refreshAnnouncements();
            });

            // Stored rows are shown first, so the screen has content while the fetch runs.
            loadAnnouncements();
            if (NetworkCheck.CheckNetwork(this))
                refreshAnnouncements();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads all rows using the query from RoomQueryConstan, then redraws the list and the empty
     * state.
     */
    private void loadAnnouncements() {
        List<AnouncementRT> list = JRepository.getInstance().getAnouncementDao()
                .getAllAnouncements(new SimpleSQLiteQuery(RoomQueryConstan.getallannouncements()));
        // A null result becomes an empty list, so the adapter and the size check below never see
        // null.
        announcements = list != null ? list : new ArrayList<>();
        adapter.notifyDataSetChanged();
        // For example, 0 rows makes nodataLayout visible, while 3 rows hide it.
        nodataLayout.setVisibility(announcements.size() > 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * The network is checked again because swipe and the menu can call this after the connection
     * drops. loadAnnouncements is passed as the callback so the list redraws from the table.
     */
    private void refreshAnnouncements() {
        if (NetworkCheck.CheckNetwork(this))
            OfflineMethods.callGetAnnouncements(this, this::loadAnnouncements);
        else
            Utils.showNoNetworkDialog(this);
    }

    /**
     * Sets the static field before either display path, since both read the announcement from it.
     */
    private void showDetails(AnouncementRT announcement) {
        AnnouncementDetails.announcement = announcement;
        // With no dialogContainer in the layout, the details open as a separate activity;
        // otherwise they open as a fragment on this screen.
        if (findViewById(R.id.dialogContainer) == null)
            startActivity(new Intent(this, AnnouncementDetailsFragmentDialog.class));
        else
            com.alrira.utils.Utils.createFragment(new AnnouncementDetails(), "fragment_offlineannouncementdetails", getSupportFragmentManager());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.h_menu, menu);
        // Only refresh stays visible; search and back are hidden.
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
                refreshAnnouncements();
                break;
            case R.id.homeButton:
                Utils.callBackToAlriraDemoActivity(this);
                break;
            default:
                break;
        }
        // Even after a case is handled above, the item is still passed to the superclass.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        onBackPressedFn(this);
    }

    /**
     * Reads the outer announcements field on each call, so it always shows whichever list was set
     * last.
     */
    private class AnnouncementsAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return announcements.size();
        }

        @Override
        public Object getItem(int position) {
            return announcements.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled, and every field is set again below so no old values remain.
            if (convertView == null)
                convertView = LayoutInflater.from(AnnouncementsActivity.this).inflate(R.layout.alertslist_offline, parent, false);
            AnouncementRT announcement = announcements.get(position);
            TextView title = convertView.findViewById(R.id.title);
            TextView postedOn = convertView.findViewById(R.id.postedOn);
            TextView description = convertView.findViewById(R.id.description);
            convertView.findViewById(R.id.distance).setVisibility(View.GONE);
            convertView.findViewById(R.id.imageView1).setVisibility(View.GONE);
            title.setTypeface(StaticData.typeface_bold);
            title.setText(com.alrira.utils.Utils.convertHTMLTEXT(announcement.KEY_TITLE));
            postedOn.setText(announcement.KEY_CREATED_AT);
            description.setText(com.alrira.utils.Utils.convertHTMLTEXT(announcement.KEY_DESC));
            return convertView;
        }
    }
}
