/*
 * Shows the user's notifications in a paged list fed by NotificationViewModel LiveData. The first
 * page loads on create and on swipe-to-refresh, and further pages load as the list is scrolled to
 * its end. Counts kept through CountsDao decide when the open status is reported and when a reload
 * happens. A tap hands the item to NotificationActions and marks it read if unread. The menu's
 * read-all item marks every notification. Opening the screen clears the app's system
 * notifications.
 */
package com.alrira.notifications;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alrira.BaseActivity;
import com.alrira.MenudrawerSupport;
import com.alrira.NetworkCheck;
import com.alrira.adapter.NotificationAdapter;
import com.alrira.db.CountsDatabase;
import com.alrira.db.dao.CountsDao;
import com.alrira.db.entities.CountEntity;
import com.alrira.model.NotificationBo;
import com.alrira.model.SelectedEventModel;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.Utils;
import com.alrira.view.utils.SimpleDividerItemDecoration;

import java.util.List;

import alrira.com.R;

public class NotificationActivity extends BaseActivity implements NotificationAdapter.NotificationClickListener{

    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView notificationRecyclerView;
    private NotificationAdapter notificationAdapter;
    private LinearLayoutManager layoutManager;
    private View nodataLay;
    private TextView nodataTextView;
    private NotificationViewModel notificationViewModel;
    /**
     * Set in onCreate and used for both count reads and writes.
     */
    CountsDao countsDao;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.h_menu_alerts, menu);
        // Only the read-all item is shown. Its title comes from StringsModel, and the other items
        // in the same menu are hidden.
        menu.findItem(R.id.readAllItem).setVisible(true).setTitle(StringsModel.getValue(StringsModel.read_all));
        menu.findItem(R.id.editItem).setVisible(false);
        menu.findItem(R.id.readItem).setVisible(false);
        menu.findItem(R.id.cancelItem).setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.readAllItem) {
            // Read-all does nothing on an empty list. It passes null in place of a single
            // notification.
            if (notificationAdapter != null && notificationAdapter.getItemCount()>0) {
                if (NetworkCheck.CheckNetwork(getApplicationContext()))
                    notificationViewModel.updateNotifictionFromNotificationId(this,null);
                else
                    Utils.showNetworkOfFAlert(NotificationActivity.this);
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All setup is inside one try block. An exception skips the remaining steps,
        // clearNotification included, and is only printed.
        try {
                MenudrawerSupport menudrawerSupport = new MenudrawerSupport();
                menudrawerSupport.intializeMenudrawer(this, R.layout.activity_notification);
                notificationViewModel = ViewModelProviders.of(this).get(NotificationViewModel.class);
                countsDao = CountsDatabase.getInstance(getApplicationContext()).countsDao();
                // Reads the stored open count for the current conference, the current user and the
                // "Notifications" key.
                int count = countsDao.getNotificationOpenCount(SelectedEventModel.getIntConfId(), UservaluesModel.getLoginUserValues().getUserId(),"Notifications");

                // The open status is reported only when that count is positive and a network is
                // available. A new CountEntity is then written through the DAO.
                if(count>0 && NetworkCheck.CheckNetwork(this)) {
                    notificationViewModel.callUpdateOpenStatus(this);
                    countsDao.insertCount(new CountEntity());
                }
                // viewModel is not declared here, so it comes from BaseActivity. Whenever its
                // count turns positive while online, paging is reset and the list is fetched
                // again.
                viewModel.getNotificationCount().observe(this, integer -> {
                    if (integer != null && integer > 0 && NetworkCheck.CheckNetwork(getApplicationContext())) {
                        notificationViewModel.clearIndexValues();
                        notificationViewModel.getNotificationDataFromServer(this);
                        countsDao.insertCount(new CountEntity());
                    }
                });
                setTitle("Notifications");
                mSwipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
                notificationRecyclerView = findViewById(R.id.notificationRecyclerView);
                layoutManager = new LinearLayoutManager(this);
                notificationRecyclerView.setLayoutManager(layoutManager);
                notificationRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(this));
                notificationAdapter = new NotificationAdapter(this);
                notificationAdapter.setListener(this);
                notificationRecyclerView.setAdapter(notificationAdapter);
                nodataLay = findViewById(R.id.nodataLayout);
                nodataTextView = (TextView) findViewById(R.id.nodataTextView);
                nodataTextView.setText(StringsModel.getValue(StringsModel.alert_no_alert_this_time));
                // The scroll listener and observers are attached before the first load, so that
                // load's result reaches the adapter.
                addOnScrollListener();
                listenData();
                mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // The spinner is stopped at once rather than when the fetch finishes.
                        mSwipeRefreshLayout.setRefreshing(false);
                        loadData(true);
                    }
                });
                // This outer check means that starting offline shows no alert. loadData would show
                // one.
                if (NetworkCheck.CheckNetwork(getApplicationContext())) {
                    loadData(true);
                }

            clearNotification();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void clearNotification() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // cancelAll removes every notification this app has posted, not only the one that was
        // tapped.
        notificationManager.cancelAll();
    }


    @Override
    public void onBackPressed() {
        Utils.onBackPressedFromFirstLevelScreens(this);
    }


    @Override
    public void performAction(NotificationBo notificationBo) {
        // Offline, the item neither opens nor is marked read. Navigation starts before the read
        // update, and only items with status "U" (any case) are updated.
        if (NetworkCheck.CheckNetwork(this)) {
            new NotificationActions(this, notificationBo).handleClick();
            if (notificationBo.getStatus().equalsIgnoreCase("U")){
                notificationViewModel.updateNotifictionFromNotificationId(this,notificationBo);
            }
        } else
            Utils.showNetworkOfFAlert(this);
    }

    @Override
    public void markAsReadClicked(NotificationBo notificationBo) {
        // Already-read items are ignored without any feedback.
        if (notificationBo.getStatus().equalsIgnoreCase("U")) {
            if (NetworkCheck.CheckNetwork(this))
                notificationViewModel.updateNotifictionFromNotificationId(this,notificationBo);
            else
                Utils.showNetworkOfFAlert(this);
        }
    }


    private void listenData() {
        notificationViewModel.getNotificationsData().observe(this, new Observer<List<NotificationBo>>() {
            @Override
            public void onChanged(List<NotificationBo> list) {
                // The adapter receives the list even when it is null or empty.
                notificationAdapter.setNotificationsList(list);
                // A null or empty list shows the no-data layout. When offline it also shows the
                // offline alert.
                if (list == null || list.size() == 0){
                    if (!NetworkCheck.CheckNetwork(getApplicationContext())){
                        Utils.showNetworkOfFAlert(NotificationActivity.this);
                    }
                    nodataLay.setVisibility(View.VISIBLE);
                } else
                    nodataLay.setVisibility(View.GONE);
            }
        });

        notificationViewModel.getmReadAllData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // Any new value from read-all hides the progress bar, whatever the string holds.
                Utils.showProgessBar(NotificationActivity.this,false);
            }
        });
    }

    private void loadData(boolean refresh){
        if (NetworkCheck.CheckNetwork(getApplicationContext())) {
            // A refresh resets the paging indices before the fetch. A page load keeps them, so the
            // view model fetches the next page.
            if (refresh){
                notificationViewModel.clearIndexValues();
            }
            notificationViewModel.getNotificationDataFromServer(this);
        } else
            Utils.showNetworkOfFAlert(this);
    }

    private void addOnScrollListener() {
        notificationRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only downward scrolls can trigger paging.
                if (dy > 0) {
                    int totalItemCount = layoutManager.getItemCount();
                    // The end counts as reached when first visible plus visible count is at least
                    // the total. For example, 15 + 5 >= 20 triggers when isPagingAvailable(20)
                    // allows it. The indices then advance before loadData(false).
                    if (recyclerView.getAdapter() != null && (layoutManager.findFirstVisibleItemPosition() + layoutManager.getChildCount()) >= totalItemCount
                            && notificationViewModel.isPagingAvailable(layoutManager.getItemCount())) {
                        if (NetworkCheck.CheckNetwork(getApplicationContext())) {
                            notificationViewModel.increaseIndexValues();
                            loadData(false);
                        }
                    }
                }
            }
        });
    }
}
