/*
 * Shows the signed-in person's subconferences as a one-line list. A tap opens either a web page or
 * the app's menu flow for that subconference. onCreate builds the drawer layout and wires two view
 * models. It then calls observeData before asking LtwEventsViewModel for the list, and the
 * LiveData results fill LtwEventsAdapter. The Manage button re-authenticates with stored
 * credentials through LoginViewModel, and a login outcome of type 5 reloads the list. The chosen
 * subconference is held in SelectedSubconfModel_LTW, which this screen clears on each create and
 * each resume.
 */
package com.alrira.ltw;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrira.BaseActivity;
import com.alrira.MenudrawerSupport;
import com.alrira.NetworkCheck;
import com.alrira.Room.Tables.SubConfBoRT;
import com.alrira.bo.MyError;
import com.alrira.login.LoginViewModel;
import com.alrira.model.SelectedEventModel;
import com.alrira.model.UservaluesModel;
import com.alrira.pref.LoginPref;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.Utils;
import com.alrira.view.utils.SimpleDividerItemDecoration;

import java.util.ArrayList;

import alrira.com.R;

public class LtwEventsActivty extends BaseActivity implements LtwEventClickListener {

    private Toolbar toolbar = null;
    LtwEventsViewModel viewModel;
    LoginViewModel loginViewModel;
    private RecyclerView recyclerView;
    LtwEventsAdapter eventsAdapter;

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing here means that coming back to this list resets the selection, so
        // SUB_CONF_ID_LTW stays empty until the next tap on a subconference.
        SelectedSubconfModel_LTW.clearSelSubConfBo();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception during setup is only printed. The screen keeps whatever views and
        // listeners were wired before the failure.
        try {
            new MenudrawerSupport().intializeMenudrawerLTEEvents(this, R.layout.activity_ltw_events);
            // Both view models get this activity as their dependency. LtwEventsViewModel uses it
            // for the network check, the progress bar, toasts and the request itself.
            viewModel = ViewModelProviders.of(this).get(LtwEventsViewModel.class);
            viewModel.setDependecy(this);
            loginViewModel = ViewModelProviders.of(this).get(LoginViewModel.class);
            loginViewModel.setDependecy(this);

            SelectedSubconfModel_LTW.clearSelSubConfBo();

            // The first footer item becomes the current menu. callAllEventsScreen sets it back to
            // null before leaving.
            if (UservaluesModel.getFooterItems() != null && UservaluesModel.getFooterItems().size() > 0)
                Utils.CURRENT_MENU = UservaluesModel.getFooterItems().get(0);

            if (findViewById(R.id.toolbar) != null) {
                toolbar = (Toolbar) findViewById(R.id.toolbar);
                toolbar.setBackgroundColor(Color.TRANSPARENT);
                Drawable drawable = getResources().getDrawable(R.drawable.ic_drawer_alrira_1);
                // The drawer icon is tinted by multiplying its pixels with the configured menu
                // drawer colour, so its white parts take exactly that colour.
                drawable.setColorFilter(Color.parseColor(ConfPrefData.getMenuDrawerColor(this)), PorterDuff.Mode.MULTIPLY);
                toolbar.setNavigationIcon(drawable);
            }

            Utils.addLTWClickActions(this, findViewById(R.id.fiveg_world));
            Utils.addLTWClickActions(this, findViewById(R.id.tech_xlr));
            Utils.addLTWClickActions(this, findViewById(R.id.future_of_work));
            Utils.addLTWClickActions(this, findViewById(R.id.tech_summit));
            Utils.addLTWClickActions(this, findViewById(R.id.mission_critical_tech));
            Utils.addLTWClickActions(this, findViewById(R.id.ai_summit));

            recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            TextView nodataTextView = (TextView) findViewById(R.id.nodataTextView);
            nodataTextView.setText("No events found.");

            // Observers are registered before the fetch starts, so the list result or the
            // no-network error from this call reaches the screen.
            observeData();
            viewModel.getPersonSubconferences();

            // Type 1 puts the adapter in single-line subconference mode. It starts with no rows
            // and is filled only through setData from the observer.
            eventsAdapter = new LtwEventsAdapter(this, 1, this);
            recyclerView.setAdapter(eventsAdapter);
            recyclerView.addItemDecoration(new SimpleDividerItemDecoration(this, getResources().getDimensionPixelSize(R.dimen.peopledetail_relative_margin)));

            if (findViewById(R.id.all_events_btn) != null)
                findViewById(R.id.all_events_btn).setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        callAllEventsScreen();
                    }
                });

            findViewById(R.id.manage).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Credentials are looked up by the current conference id. Both must be
                    // non-empty before authentication starts; otherwise a tap while online does
                    // nothing.
                    String userName = LoginPref.getLoginUsername(LtwEventsActivty.this, SelectedEventModel.getConfId());
                    String password = LoginPref.getLoginPassword(LtwEventsActivty.this, SelectedEventModel.getConfId());
                    if (NetworkCheck.CheckNetwork(getApplicationContext())) {
                        if (loginViewModel != null && userName.length() > 0 && password.length() > 0) {
                            // The progress bar shown here is hidden by the login observer for
                            // outcomes 3 and 11.
                            Utils.showProgessBar(LtwEventsActivty.this, true);
                            loginViewModel.callAuthentication(userName, password);
                        }
                    } else
                        Utils.showNetworkOfFAlert(LtwEventsActivty.this);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registers three observers tied to this activity's lifecycle: list results, list errors and
     * login outcomes.
     */
    private void observeData() {
        if (viewModel != null) {
            viewModel.mEvents.observe(this, new Observer<ArrayList<SubConfBoRT>>() {
                @Override
                public void onChanged(@Nullable ArrayList<SubConfBoRT> events) {
                    // The view model publishes null rather than an empty list, so null alone
                    // drives the empty state. For example, a response with an empty
                    // PersonSubConferences array shows the nodata layout.
                    if (eventsAdapter != null)
                        eventsAdapter.setData(events);
                    if (events != null)
                        findViewById(R.id.nodataLayout).setVisibility(View.GONE);
                    else
                        findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);
                }
            });

            viewModel.errorObserve.observe(this, new Observer<MyError>() {
                @Override
                public void onChanged(@Nullable MyError error) {
                    // 11: no network
                    if (error != null && error.errorType == 11)
                        Utils.showNetworkOfFAlert(LtwEventsActivty.this);
                }
            });
        }

        if (loginViewModel != null)
            loginViewModel.loginEventObserve.observe(this, new Observer<MyError>() {
                @Override
                public void onChanged(@Nullable MyError error) {
                    // Other error types are ignored. Case 5 leaves the progress bar to
                    // getPersonSubconferences, which shows it again and hides it in its own
                    // callback.
                    if (error != null)
                        switch (error.errorType) {
                            case 3:
                                Utils.showProgessBar(LtwEventsActivty.this, false);
                                // The alert is skipped for a null or empty message, but the
                                // progress bar is still hidden.
                                if (error.errorMessage != null && error.errorMessage.length() > 0)
                                    Utils.showAlertDialog(LtwEventsActivty.this, error.errorMessage);
                                break;
                            case 11:
                                Utils.showProgessBar(LtwEventsActivty.this, false);
                                Utils.showNetworkOfFAlert(LtwEventsActivty.this);
                                break;
                            case 5:
                                viewModel.getPersonSubconferences();
                                break;
                        }
                }
            });
    }

    /**
     * CURRENT_MENU is reset to null before the all-events screen opens, undoing the footer
     * selection made in onCreate.
     */
    void callAllEventsScreen() {
        Utils.CURRENT_MENU = null;
        startActivity(new Intent(LtwEventsActivty.this, LtwAllEventsActivty.class));
    }

    @Override
    public void onBackPressed() {
        // Back navigation is disabled on this screen.
    }

    @Override
    public void onEventClicked(int pos, Ltw_EventsBo eventsBo) {

    }

    /**
     * A tap with a non-empty navigateURL opens WebviewLTW, passing the title and URL through its
     * static fields with FLAG_ACTIVITY_CLEAR_TOP. Otherwise the subconference becomes the
     * selection, and either the configured default screen or the first menu item opens.
     */
    @Override
    public void onEventClicked(int pos, SubConfBoRT eventsBo) {
        if (eventsBo == null) return;
        if (eventsBo.navigateURL != null && eventsBo.navigateURL.length() > 0) {
            WebviewLTW.title = eventsBo.name;
            WebviewLTW.path = eventsBo.navigateURL;
            startActivity(new Intent(LtwEventsActivty.this, WebviewLTW.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        } else {
            SelectedSubconfModel_LTW.setSelSubConfBo(eventsBo);
            // The default screen is used only when it is non-blank and, after trimming, not "NA"
            // in any letter case. For example, " na " falls through to the first menu item, and
            // with no menu items nothing is launched.
            if (UservaluesModel.getAppSettings() != null && UservaluesModel.getAppSettings().getDefaultNavScreen() != null &&
                    UservaluesModel.getAppSettings().getDefaultNavScreen().trim().length() > 0 &&
                    !UservaluesModel.getAppSettings().getDefaultNavScreen().trim().equalsIgnoreCase("NA"))
                Utils.launchDefNavScreen(this, UservaluesModel.getMenuByTitle(UservaluesModel.getAppSettings().getDefaultNavScreen()));
            else if (UservaluesModel.getMenuItems() != null && UservaluesModel.getMenuItems().size() > 0) {
                Utils.menuItemsClick(this, UservaluesModel.getMenuItems().get(0));
                Utils.refreshNotificationCounts(this);
            }
        }
    }

    @Override
    public void onRegisterClicked(int pos, Ltw_EventsBo eventsBo) {

    }

    @Override
    public void onRegisterClicked(int pos, SubConfBoRT eventsBo) {

    }
}
