/*
 * Shows one floor plan or linked page inside a FloorPlanFragment, with a title chosen from the
 * static am_count code and headerString. Callers set the static fields pdf, am_count,
 * headerString, issingle and isShowHome before starting the activity, because onCreate reads them.
 * The intent extra "showDialog" picks between two layouts. One is a full-screen layout with its
 * own header and close button. The other is the menu-drawer layout used for a standalone screen.
 * Back navigation and onDestroy clear issingle, because the static value would otherwise carry
 * into the next launch.
 */
package com.alrira;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.alrira.dashboard.DashboardActivity;
import com.alrira.fragments.FloorPlanFragment;
import com.alrira.model.StringsModel;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.Utils;

import alrira.com.R;

public class FloorPlan extends BaseActivity {

    /**
     * Address of the document or page passed to the fragment; the list screen sets it just before
     * it calls startActivity.
     */
    public static String pdf;
    /**
     * Picks the title source in onCreate and is passed on to the fragment. Code 0 is the
     * floor-plan case, and it is the only code that records tracking and can use the first-level
     * back handling.
     */
    public static int am_count;
    /**
     * True when the list held a single plan and opened it directly. Together with am_count 0 it
     * sends back presses through the first-level exit helper instead of finish().
     */
    public static boolean issingle = false;
    /**
     * When this is false and issingle is true, the drawer layout shows footer_profiles.
     */
    public static boolean isShowHome;

    private String title;
    /**
     * Caller-supplied title. For codes 0, 1, 12 and 13 it overrides the string table when it is
     * not blank. For 11 and 14 to 17 it is the only source.
     */
    public static String headerString;
    /**
     * Found again by tag in onCreate, so a recreated activity reuses the restored fragment.
     */
    FloorPlanFragment dialogFragment;

    public FloorPlan() {
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.h_menu, menu);
        // Reuses the shared header menu but hides search, which this screen does not offer.
        menu.findItem(R.id.searchButton).setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.backButton) {
            onBackPressed();
        } else if (id == R.id.homeButton) {
            // Opens the dashboard on top of this activity without finishing it.
            Intent intent = new Intent(getApplicationContext(),
                    DashboardActivity.class);
            startActivity(intent);
        }
        // Returns the superclass result even for items handled above.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            // Runs first, before setTheme and super.onCreate.
            DeviceOreoSetting.changeOreoOrentation(this);
            Bundle b = getIntent().getExtras();
            boolean isShowDialog;
            // Missing extras and a missing or false flag both lead to the drawer layout.
            if (b != null && getIntent().getExtras().getBoolean("showDialog", false)) {
                isShowDialog = true;
            } else {
                isShowDialog = false;
            }

            if (isShowDialog) {
                super.onCreate(savedInstanceState);
                setContentView(R.layout.floorplan);
                // In dialog mode the window is stretched to full width and height.
                getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

                // Only the dialog layout shows this header. Its close view behaves like the back
                // key.
                findViewById(R.id.header).setVisibility(View.VISIBLE);
                findViewById(R.id.closeView).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });
            } else {
                // The theme has to be set before super.onCreate so that it applies to the window.
                setTheme(R.style.AppTheme_NoActionBar);
                super.onCreate(savedInstanceState);

                // The drawer helper hosts the floorplan layout inside the navigation drawer.
                new MenudrawerSupport().intializeMenudrawer(this, R.layout.floorplan);

                if (isShowHome != true && issingle == true) {
                    View v = findViewById(R.id.footer_profiles);
                    v.setVisibility(View.VISIBLE);
                }

                // When cards are enabled, a true value from the ViewModel disables touch on the
                // inherited swipe stack, if that stack exists.
                if (ConfPrefData.isDisplayCards(this)) {
                    StacksCardViewModel viewModel = ViewModelProviders.of(this).get(StacksCardViewModel.class);
                    if (viewModel != null) {
                        viewModel.isCloseCardLayout.observe(this, new Observer<Boolean>() {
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
            // Chooses the title. For example, am_count 0 with headerString "  " trims to length 0,
            // so floorplan_title is used. Code 8 matches no branch and falls to the final else,
            // which gives company_website.
            if (am_count == 0) {
                if (headerString != null && headerString.trim().length() > 0) {
                    title = headerString;
                } else {
                    title = StringsModel.getStrings()
                            .optString(StringsModel.floorplan_title);
                }
                // Usage tracking is recorded only for the floor-plan code.
                new TrackDetails(this, "FloorPlan");
            } else if (am_count == 1) {
                if (headerString != null && headerString.trim().length() > 0) {
                    title = headerString;
                } else {
                    title = StringsModel.getStrings()
                            .optString(StringsModel.sponsor_website_title);
                }
            } else if (am_count == 2) {
                title = StringsModel.getStrings().optString(
                        StringsModel.twitter_no_colon);
            } else if (am_count == 3) {
                title = StringsModel.getStrings().optString(
                        StringsModel.facebook_no_colon);
            }else if (am_count == 6) {
                title = StringsModel.getStrings().optString(
                        StringsModel.linkedin_no_colon);
            }
            else if (am_count == 4) {
                title = StringsModel.getStrings().optString(
                        StringsModel.blog_no_colon);
            } else if (am_count == 7) {
                title = StringsModel.getStrings().optString(
                        StringsModel.flickr_no_colon);
            } else if (am_count == 9) {
                title = StringsModel.getStrings().optString(
                        StringsModel.youtube_no_colon);
            } else if (am_count == 5) {
                title = StringsModel.getStrings().optString(
                        StringsModel.directions);
            } else if (am_count == 10) {
                title = StringsModel.getStrings().optString(StringsModel.about);
            } else if (am_count == 11) {
                // Takes headerString unchecked, unlike codes 0, 1, 12 and 13.
                title = headerString;
            } else if (am_count == 12) {
                if (headerString != null && headerString.trim().length() > 0) {
                    title = headerString;
                } else {
                    title = StringsModel.getStrings()
                            .optString(StringsModel.company_website);
                }
            } else if (am_count == 13) {
                if (headerString != null && headerString.trim().length() > 0) {
                    title = headerString;
                } else {
                    title = StringsModel.getStrings().optString(StringsModel.link);
                }
            } else if (am_count == 14) {
                title = headerString;
            } else if (am_count == 15) {
                title = headerString;
            } else if (am_count == 16) {
                title = headerString;
            } else if (am_count == 17) {
                title = headerString;
            }else {
                title = StringsModel.getStrings().optString(
                        StringsModel.company_website);
            }
            // Reads the same flag again to decide where the title goes: the jujamatitle view in
            // dialog mode, or the activity title otherwise. Both paths convert the HTML first.
            if (b != null && getIntent().getExtras().getBoolean("showDialog", false)) {
                TextView jujamatext = ((TextView) findViewById(R.id.jujamatitle));
                jujamatext.setText(Utils.convertHTMLTEXT(title));
            } else {
                setTitle(Utils.convertHTMLTEXT(title));
            }
            FragmentManager fragmentManager = getSupportFragmentManager();
            // Looking up by tag avoids adding a second fragment when the activity is recreated
            // after a configuration change.
            dialogFragment = (FloorPlanFragment) fragmentManager.findFragmentByTag("FloorplanFragmentTAG");

            if (dialogFragment == null) {
                dialogFragment = FloorPlanFragment.newInstance(am_count, pdf, title);
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.add(R.id.dialogContainer, dialogFragment, "FloorplanFragmentTAG");
                // The fragment goes on the back stack, but onBackPressed below never calls super,
                // so the back key does not pop it.
                transaction.addToBackStack("FloorplanFragmentTAG");
                transaction.commit();
            }
        } catch (Exception e) {
            // Any failure during setup is only printed, so the activity can stay partly built.
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Hides the soft keyboard first, so it does not stay open after the screen closes.
        final InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isAcceptingText() && getWindow() != null && getWindow().getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), 0);
        }
        // A directly opened single plan acts as a first-level screen. issingle is cleared only
        // when the helper reports success, so a later back press repeats the same check.
        if (am_count == 0 && issingle == true) {
            boolean isAppCloseSuccess = Utils.onBackPressedFromFirstLevelScreens(this);
            if (isAppCloseSuccess) {
                issingle = false;
            }
        } else {
            // Every other case just closes this screen and clears the flag.
            issingle = false;
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared on destroy because the static field outlives this instance.
        issingle = false;
    }
}
