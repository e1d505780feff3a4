/*
 * Shows the gamification screen as three segmented buttons over one fragment container, in one of
 * two modes chosen by the static isFromCombinedGame flag, whose value when onCreate runs decides
 * the mode. In normal mode the buttons open points, leaderboard and overview fragments; in
 * combined mode they open points, a cart fragment and the leaderboard. The static selButton
 * records the selected button, each click handler ignores a tap on the button already selected,
 * and every switch replaces the container's fragment and adds the transaction to the back stack.
 * Button drawables are swapped by hand so the selected button is highlighted and the right-most
 * visible button has a right-rounded shape.
 */
package com.alrira;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.alrira.bo.GameReportBO;
import com.alrira.fragments.GamiOverviewFragment;
import com.alrira.fragments.MyCartFragment;
import com.alrira.fragments.MyLeaderBoardFragment;
import com.alrira.fragments.MyPointsFragment;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.Utils;

import java.util.ArrayList;

import alrira.com.R;

public class InAppGamificationActivity extends BaseActivity {

    public static int totalpoints;
    /**
     * 3 marks the third button, and in combined mode 2 is the cart button. Being static the value
     * outlives the activity, but onCreate resets it when it makes the initial selection.
     */
    private static int selButton = 1; // 1 for mypoints, 2 for leaderboard
    public static ArrayList<GameReportBO> reportBOs = new ArrayList<>();
    public static boolean isFromCombinedGame = false;
    private Button myPoints, leaderBoard, overview;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            new MenudrawerSupport().intializeMenudrawer(this, R.layout.inapp_game_lay);
            // Color.parseColor throws IllegalArgumentException for a malformed stored color; the
            // catch at the end of onCreate would then skip all remaining setup, leaving the
            // buttons without text or listeners.
            findViewById(R.id.layout_actions).setBackgroundColor(Color.parseColor(ConfPrefData.getToolbarColor(this)));


            // The title comes from the menu tab with id 116 in combined mode or 27 otherwise; only
            // when that tab exists are the tracking tab name and current menu updated, else the
            // localized gamification title is shown.
            if (isFromCombinedGame) {
                String tabName = Utils.getTabDPNameById(116);
                if (tabName != null) {
                    TrackDetails.tabName = tabName;
                    setTitle(tabName);
                    Utils.CURRENT_MENU = Utils.checkTabExistsById(116);
                } else {
                    setTitle(StringsModel.getValue(StringsModel.gamification_title));
                }
            } else {
                String tabName = Utils.getTabDPNameById(27);
                if (tabName != null) {
                    TrackDetails.tabName = tabName;
                    setTitle(tabName);
                    Utils.CURRENT_MENU = Utils.checkTabExistsById(27);
                } else {
                    setTitle(StringsModel.getValue(StringsModel.gamification_title));
                }
            }


            myPoints = findViewById(R.id.mypoints);
            leaderBoard = findViewById(R.id.leaderboard);
            overview = findViewById(R.id.overview);

            // Combined mode hides the third button when its leaderboard is off, normal mode hides
            // the second. The drawable choices below follow this: with the third hidden, the
            // second is right-most and gets right-rounded backgrounds.
            if (isFromCombinedGame) {
                myPoints.setText(StringsModel.getValue(StringsModel.inappgameing));
                leaderBoard.setText(StringsModel.getValue(StringsModel.scavengerhunt));
                overview.setText(StringsModel.getValue(StringsModel.leaderboard));
                if (!ConfPrefData.displayInAppGamingLeaderBoard(this)) {
                    overview.setVisibility(View.GONE);
                }
            } else {
                myPoints.setText(StringsModel.getValue(StringsModel.mypoints));
                leaderBoard.setText(StringsModel.getValue(StringsModel.leaderboard));
                overview.setText(StringsModel.getValue(StringsModel.overview));
                if (!ConfPrefData.displayGamificationLeaderBoard(this)) {
                    leaderBoard.setVisibility(View.GONE);
                }
            }

            // In combined mode a non-empty disabled message makes the first tab unavailable, so
            // the screen opens on the second tab; otherwise it opens on the first.
            if (isFromCombinedGame && (UservaluesModel.getAppSettings().getGamificationDisabledMessage() != null && UservaluesModel.getAppSettings().getGamificationDisabledMessage().length() > 0)) {
                handleSecondBtnClick();
            } else {
                myPointsClicked();
            }

            myPoints.setOnClickListener(v -> {
                if (selButton != 1) {
                    // The same non-empty message test: tapping the first button then shows the
                    // message in an alert and keeps the current tab.
                    if ((UservaluesModel.getAppSettings().getGamificationDisabledMessage() != null && UservaluesModel.getAppSettings().getGamificationDisabledMessage().length() > 0)) {
                        Utils.showAlertDialog(InAppGamificationActivity.this, UservaluesModel.getAppSettings().getGamificationDisabledMessage());
                    } else {
                        myPointsClicked();
                    }
                }
            });

            leaderBoard.setOnClickListener(v -> {
                if (selButton != 2) {
                    handleSecondBtnClick();
                }
            });

            overview.setOnClickListener(v -> {
                // In combined mode the third button opens the leaderboard, in normal mode the
                // overview.
                if (selButton != 3) {
                    selButton = 3;
                    myPoints.setBackgroundResource(R.drawable.unselected_left);
                    if (isFromCombinedGame && !ConfPrefData.displayInAppGamingLeaderBoard(this))
                        leaderBoard.setBackgroundResource(R.drawable.unselected_right);
                    else leaderBoard.setBackgroundResource(R.drawable.unselected_middle);

                    overview.setBackgroundResource(R.drawable.selected_right);
                    if (isFromCombinedGame)
                        leaderBoardClicked();
                    else
                        overviewClicked();

                }
            });

            if (ConfPrefData.isDisplayCards(this)) {
                // Only when cards are displayed: when isCloseCardLayout changes to true, touch on
                // the inherited swipe stack is disabled, if that stack exists.
                StacksCardViewModel viewModel = ViewModelProviders.of(this).get(StacksCardViewModel.class);
                if (viewModel != null) {
                    viewModel.isCloseCardLayout.observe(this, new Observer<Boolean>() {
                        @Override
                        public void onChanged(Boolean aBoolean) {
                            if (aBoolean && swipeStackActions != null)
                                swipeStackActions.ontouchStackListDisable();
                        }
                    });
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Selects the second button, then shows the cart in combined mode or the leaderboard
     * otherwise.
     */
    void handleSecondBtnClick() {
        selButton = 2;
        myPoints.setBackgroundResource(R.drawable.unselected_left);
        // A hidden third button makes the second one right-most, hence selected_right instead of
        // selected_middle.
        if (isFromCombinedGame && !ConfPrefData.displayInAppGamingLeaderBoard(InAppGamificationActivity.this))
            leaderBoard.setBackgroundResource(R.drawable.selected_right);
        else
            leaderBoard.setBackgroundResource(R.drawable.selected_middle);

        overview.setBackgroundResource(R.drawable.unselected_right);
        if (isFromCombinedGame)
            myCartClicked();
        else
            leaderBoardClicked();
    }

    /**
     * Selects the first button and shows a newly created MyPointsFragment on each call, without
     * reusing an earlier one.
     */
    private void myPointsClicked() {
        selButton = 1;
        myPoints.setBackgroundResource(R.drawable.selected_left);
        if (isFromCombinedGame && !ConfPrefData.displayInAppGamingLeaderBoard(this))
            leaderBoard.setBackgroundResource(R.drawable.unselected_right);
        else
            leaderBoard.setBackgroundResource(R.drawable.unselected_middle);
        overview.setBackgroundResource(R.drawable.unselected_right);
        MyPointsFragment myPointsFragment = new MyPointsFragment();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.inAppContainer, myPointsFragment, "MYPOINTS");
        // Each switch pushes a back-stack entry, yet onBackPressed below does not call the
        // superclass, so the back key never pops these entries.
        transaction.addToBackStack(null);
        transaction.commit();

    }

    /**
     * Shows the cart without touching selButton or backgrounds; handleSecondBtnClick sets those
     * before calling it.
     */
    private void myCartClicked() {

        MyCartFragment fragment = new MyCartFragment();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.inAppContainer, fragment, "MYCART");
        transaction.addToBackStack(null);
        transaction.commit();
    }

    private void leaderBoardClicked() {
        // The argument tells the fragment which mode it serves: "combinedGame" or "Gamification".
        MyLeaderBoardFragment myLeaderBoardFragment = new MyLeaderBoardFragment().newInstance(isFromCombinedGame ? "combinedGame" : "Gamification");
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.inAppContainer, myLeaderBoardFragment, "MYLEADERBOARD");
        transaction.addToBackStack(null);
        transaction.commit();
    }

    private void overviewClicked() {
        GamiOverviewFragment gamiOverviewFragment = new GamiOverviewFragment().newInstance("GamificationOverview");
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.inAppContainer, gamiOverviewFragment, "GAMEOVERVIEW");
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * Uses the shared menu but hides home and search, leaving the back item visible.
     */
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.h_menu, menu);
        menu.findItem(R.id.homeButton).setVisible(false);
        menu.findItem(R.id.searchButton).setVisible(false);
        return true;
    }

    /**
     * The back item routes to onBackPressed, and the event still goes on to the superclass
     * afterwards.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.backButton: {
                onBackPressed();
                break;
            }

        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onBackPressed() {
        // Back is delegated to the shared first-level-screen handler instead of popping the
        // fragment back stack.
        com.alrira.utils.Utils.onBackPressedFromFirstLevelScreens(this);
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to whichever fragment is in the container now, so a fragment that
        // asked for the permission can act on it; with an empty container nothing more happens.
        Fragment frag = getSupportFragmentManager().findFragmentById(R.id.inAppContainer);
        if (frag != null) {
            frag.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

    }
}
