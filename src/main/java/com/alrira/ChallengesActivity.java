/*
 * Hosts the challenges feature under three tab buttons, swapping ChallengesFragment,
 * MyLeaderBoardFragment or GamiOverviewFragment into one container. selButton holds the current
 * tab (1 my challenges, 2 leaderboard, 3 overview); each click handler ignores the current tab and
 * otherwise updates selButton, the button backgrounds and the fragment. Back does not pop these
 * fragments but goes to the gamification report or follows the shared first-level behaviour,
 * depending on isFromGamification.
 */
package com.alrira;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.alrira.endpoints.GamificationMethods;
import com.alrira.fragments.ChallengesFragment;
import com.alrira.fragments.GamiOverviewFragment;
import com.alrira.fragments.MyLeaderBoardFragment;
import com.alrira.model.StringsModel;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.Utils;

import alrira.com.R;

public class ChallengesActivity extends BaseActivity {

    private Button myPoints, leaderBoard, overview;
    /**
     * Starts at 1, matching the initial myPointsClicked call in onCreate.
     */
    private int selButton = 1;
    /**
     * Static, so the value outlives any one instance of this activity; onBackPressed reads it to
     * pick the return path.
     */
    public static boolean isFromGamification = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new MenudrawerSupport().intializeMenudrawer(this, R.layout.inapp_game_lay);
        findViewById(R.id.layout_actions).setBackgroundColor(Color.parseColor(ConfPrefData.getToolbarColor(this)));
        // The display name of tab id 125 wins over the localized challenges title when it exists;
        // TrackDetails.tabName gets the tab name even when it is null.
        String title = Utils.getTabDPNameById(125);
        if (title != null) {
            setTitle(title);
        } else {
            setTitle(StringsModel.getStrings().optString(StringsModel.challenges_title));
        }
        TrackDetails.tabName = title;

        myPoints = (Button) findViewById(R.id.mypoints);
        leaderBoard = (Button) findViewById(R.id.leaderboard);
        overview = (Button) findViewById(R.id.overview);

        // When the setting is off the leaderboard button is hidden, but the selButton numbering
        // stays the same.
        if (!ConfPrefData.displayChallengesLeaderBoard(this)) {
            leaderBoard.setVisibility(View.GONE);
        }

        myPoints.setText(StringsModel.getValue(StringsModel.my_challenges));
        leaderBoard.setText(StringsModel.getValue(StringsModel.leaderboard));
        overview.setText(StringsModel.getValue(StringsModel.overview));

        // Shows the first tab at once; this runs before the listeners exist, so it sets selButton
        // itself while the other tabs set it in their listeners.
        myPointsClicked();

        myPoints.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the tab already shown is ignored, so its fragment is not recreated.
                if (selButton != 1) {
                    myPointsClicked();
                }
            }
        });

        leaderBoard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selButton != 2) {
                    selButton = 2;
                    myPoints.setBackgroundResource(R.drawable.unselected_left);
                    leaderBoard.setBackgroundResource(R.drawable.selected_middle);
                    overview.setBackgroundResource(R.drawable.unselected_right);
                    leaderBoardClicked();
                }
            }
        });

        overview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selButton != 3) {
                    selButton = 3;
                    myPoints.setBackgroundResource(R.drawable.unselected_left);
                    leaderBoard.setBackgroundResource(R.drawable.unselected_middle);
                    overview.setBackgroundResource(R.drawable.selected_right);
                    overviewClicked();
                }
            }
        });

        // Card-close events are observed when cards are enabled; swipeStackActions comes from the
        // base class and may be null, so touch on the card stack is disabled when it exists and
        // isClose is true.
        if (ConfPrefData.isDisplayCards(this)) {
            StacksCardViewModel cardViewModel = ViewModelProviders.of(this).get(StacksCardViewModel.class);
            if (cardViewModel != null) {
                cardViewModel.isCloseCardLayout.observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean isClose) {
                        if (isClose && swipeStackActions != null) {
                            swipeStackActions.ontouchStackListDisable();
                        }
                    }
                });
            }
        }
    }

    private void myPointsClicked() {
        selButton = 1;
        myPoints.setBackgroundResource(R.drawable.selected_left);
        leaderBoard.setBackgroundResource(R.drawable.unselected_middle);
        overview.setBackgroundResource(R.drawable.unselected_right);

        ChallengesFragment challengesFrag = new ChallengesFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.inAppContainer, challengesFrag, "MYPOINTS");
        // Each switch is added to the back stack, yet onBackPressed here does not pop it and
        // leaves the screen instead.
        transaction.addToBackStack(null);
        transaction.commit();
    }

    private void leaderBoardClicked() {
        MyLeaderBoardFragment leaderBoardFragment = new MyLeaderBoardFragment().newInstance("Challenges");
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.inAppContainer, leaderBoardFragment, "MYLEADERBOARD");
        transaction.addToBackStack(null);
        transaction.commit();
    }

    private void overviewClicked() {
        GamiOverviewFragment gameOverviewFragment = new GamiOverviewFragment().newInstance("Challenges Overview");
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.inAppContainer, gameOverviewFragment, "GAMEOVERVIEW");
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    public void onBackPressed() {
        // Coming from gamification, back reloads the gamification report when online, and offline
        // returns straight to InAppGamificationActivity with CLEAR_TOP, which removes activities
        // above an existing instance.
        if (isFromGamification) {
            if (NetworkCheck.CheckNetwork(getApplicationContext())) {
                GamificationMethods.callGetGamificationReportByPerson(ChallengesActivity.this, false);
            } else {
                startActivity(new Intent(getApplicationContext(), InAppGamificationActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            }
        } else {
            Utils.onBackPressedFromFirstLevelScreens(ChallengesActivity.this);
        }
    }
}
