/*
 * Shows a paged social feed in a RecyclerView and acts on taps on its rows. SocialfeedViewModel
 * holds the feed list, the paging index, the search criteria and an "API call running" flag as
 * LiveData. Each user action follows the same pattern: it changes the view model's search or index
 * values, then calls loadDataFromAPI or loadDataFromCache. listenData pushes each published list
 * into the adapter and the empty-state views, and pushes the call flag into the swipe spinner. Row
 * callbacks from SocialFeedViewAdapter open viewers, change likes and follows, share, delete,
 * report or block. Results from the comments and upload screens come back through onActivityResult
 * and patch the view model's data.
 */
package com.alrira.socialfeed;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.chip.Chip;
import com.alrira.BaseActivity;
import com.alrira.InAppGamificationActivity;
import com.alrira.JamsImageDetailActivity;
import com.alrira.Jamsdependices.JamsWhatsNew;
import com.alrira.LaunchVideoPlayer;
import com.alrira.MenudrawerSupport;
import com.alrira.NetworkCheck;
import com.alrira.asynctask.GetImageBitmapFromURL;
import com.alrira.dialog.MyDialog;
import com.alrira.endpoints.GamificationMethods;
import com.alrira.endpoints.PeopleMethods;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.endpoints.TrackMobileUserMethods;
import com.alrira.fragments.ReportOrBlockDialogFragment;
import com.alrira.gallery.ImageDetailFragment;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.listener.AsyncObjListener;
import com.alrira.listener.BitmapAsyncDoneListener;
import com.alrira.listener.MyAlertListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.socialfeed.adapter.SocialFeedViewAdapter;
import com.alrira.socialfeed.bo.FeedSearchValues;
import com.alrira.socialfeed.bo.SocialFeedNewBo;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.MyAlertUtils;
import com.alrira.utils.OpenDocumentUtils;
import com.alrira.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;

import alrira.com.R;

import org.json.JSONObject;

/**
 * Implements SocialFeedClickListener, and passes itself to the adapter as the listener, so every
 * row tap lands in one of the on...Clicked methods below.
 */
public class SocialFeedActivity extends BaseActivity implements SocialFeedViewAdapter.SocialFeedClickListener {

    private static final String TAG = "SocialFeedActivity";
    TextView searchView;
    /**
     * Holds the text being built for one Twitter share. Each share click resets it to empty, and
     * the image download callback reads it later, which is why it is a field and not a local.
     */
    String message = "";

    /**
     * Compared with resultCode, not requestCode, in onActivityResult, and checked only after the
     * upload and comment branches have failed to match.
     */
    public static final int CAM_GALLERY_IMAGE = 10104;
    /**
     * When either upload code returns RESULT_OK, onActivityResult closes statusPostDialog and
     * reloads the feed from the first page.
     */
    public static final int REQUEST_PHOTO_UPLOAD = 1111;
    public static final int REQUEST_DOC_UPLOAD = 2222;
    /**
     * Passed to Utils.callComments; onActivityResult matches this code to write the returned
     * comment count back into the feed item.
     */
    public static final int REQ_CODE_COMMENTS = 9999;

    /**
     * Static, so the upload result handling can reach it without a reference to the composer;
     * onActivityResult dismisses it only if it is non-null and showing.
     */
    public static Dialog statusPostDialog;

    RecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    SocialFeedViewAdapter feedViewAdapter;
    private View tipLay;
    SocialfeedViewModel socialfeedViewModel;
    FeedAdvancedSearchDialog searchDialog;
    private LinearLayout advchipfilterlay;
    private TextView clearfilter;
    private View nodataLay;
    private TextView noDataTxtView;
    private TextView tipTxt;
    private Chip chipHashTag,chipKey,chipStatus;
    private JamsWhatsNew jamsWhatsNew;
    private TextView tipMsgTxt;

    /**
     * Title shown in the action bar, reused in the "no activity" empty-state text built in
     * listenData.
     */
    private String pageTitle;

    private SwipeRefreshLayout swipeRefreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Decides the flag passed to the menu drawer. It is true when launchJams is set. Otherwise
        // it is true only when there is banner text or cards are displayed, and the default nav
        // screen is non-null and blank or "NA". Example: launchJams false, banner "Hi", default
        // screen " na " gives true; the same values with a null default screen give false.
        boolean loginAccess = false;
        try
        {

            if (UservaluesModel.getAppSettings() != null)
            {
                loginAccess = UservaluesModel.getAppSettings().isLaunchJams();
                if (!loginAccess)
                {
                    String bannerText = viewModel.getSocialFeedBanner();
                    loginAccess = ((bannerText != null && bannerText.length() > 0) ||
                            ConfPrefData.isDisplayCards(this))
                            && UservaluesModel.getAppSettings().getDefaultNavScreen() != null
                            && (UservaluesModel.getAppSettings().getDefaultNavScreen().trim().length() == 0 ||
                            UservaluesModel.getAppSettings().getDefaultNavScreen().trim().equalsIgnoreCase("NA"));
                }
            }

            // The only place this activity hands over its content layout id, so every findViewById
            // call below depends on this running first.
            new MenudrawerSupport().intializeMenudrawer(this,R.layout.activity_social_feed,loginAccess);

            // Uses the tab display name for id 4 when one exists, and otherwise falls back to the
            // localized socialfeed_title string; either value also becomes pageTitle.
            String title = Utils.getTabDPNameById(4);
            if (title != null)
            {
                setTitle(title);
                pageTitle = title;
            }
            else
            {
                setTitle(StringsModel.getValue(StringsModel.socialfeed_title));
                pageTitle = StringsModel.getValue(StringsModel.socialfeed_title);
            }

            // ViewModelProviders scopes the view model to this activity, so the list, paging and
            // search state survive configuration changes such as rotation.
            socialfeedViewModel = ViewModelProviders.of(this).get(SocialfeedViewModel.class);
            searchView = findViewById(R.id.searchView);
            searchView.setText(StringsModel.getValue(StringsModel.srch_feed));

            ((TextView)findViewById(R.id.whatsnewText)).setText(StringsModel.getValue(StringsModel.whats_new));
            recyclerView = findViewById(R.id.recycler_view);
            layoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(layoutManager);
            feedViewAdapter = new SocialFeedViewAdapter(this,this);
            recyclerView.setAdapter(feedViewAdapter);
            advchipfilterlay = findViewById(R.id.advchipfilterlay);
            nodataLay = findViewById(R.id.nodataLayout);
            tipLay = findViewById(R.id.layout_tip);
            noDataTxtView = findViewById(R.id.nodataTextView);
            tipTxt = findViewById(R.id.tipTxt);
            tipMsgTxt = findViewById(R.id.tipTextView);

            chipKey = findViewById(R.id.chip_keyword);
            chipStatus = findViewById(R.id.chip_status);
            chipHashTag = findViewById(R.id.chip_hashtag);
            clearfilter = findViewById(R.id.clearfilter);

            swipeRefreshLayout = findViewById(R.id.swipe_container);

            tipTxt.setText(StringsModel.getValue(StringsModel.tip));
            tipMsgTxt.setText(StringsModel.getValue(StringsModel.tip_socialfeed));
            noDataTxtView.setText(StringsModel.getValue(StringsModel.nodatafound));


            // The scroll listener reads layoutManager and socialfeedViewModel, and the observers
            // write to the adapter and the empty-state views, so both must be wired after those
            // fields are assigned.
            addOnScrollListener();
            listenData();

            searchView.setOnClickListener(v ->  {
                showSearchDialog();
            });

            // The what's-new callback reloads from the first page but keeps the current search
            // criteria, unlike swipe-to-refresh, which clears them.
            jamsWhatsNew = new JamsWhatsNew();
            jamsWhatsNew.initJamsWhatsLay(this, R.id.actionslayout1, () ->
            {
                // The spinner is started by hand here; afterwards the isInAPIcall observer
                // controls it.
                swipeRefreshLayout.setRefreshing(true);
                socialfeedViewModel.clearIndexValues();
                loadDataFromAPI(true);
            });
            // A swipe resets everything: it clears the search criteria and the paging index, and
            // hides the filter chips, before fetching page one. When offline it stops the spinner
            // the gesture started and shows the offline alert.
            swipeRefreshLayout.setOnRefreshListener(() ->
            {
                if (NetworkCheck.CheckNetwork(getApplicationContext()))
                {
                    socialfeedViewModel.clearSearchCriteria();
                    socialfeedViewModel.clearIndexValues();
                    displyFilters(null);
                    loadDataFromAPI(true);
                }
                else
                {
                    swipeRefreshLayout.setRefreshing(false);
                    Utils.showNetworkOfFAlert(SocialFeedActivity.this);
                }
            });



        }catch (Exception e)
        {
            // Any exception during setup is only printed, so the activity can stay open with part
            // of its views and listeners unset.
            e.printStackTrace();
        }
    }

    /**
     * Only delegates; no feed or search state is written here, because the view model keeps it
     * across configuration changes.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState)
    {
        super.onRestoreInstanceState(savedInstanceState);

        // After restore, if jamsWhatsNew exists but its previewLayoutOnWhatsNewPopUp is still
        // null, the status post dialog is shown again and its bitmap reapplied.
        if (jamsWhatsNew != null && jamsWhatsNew.previewLayoutOnWhatsNewPopUp == null)
        {
            jamsWhatsNew.showStatusPostDialog();
            jamsWhatsNew.setBitmap();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // The branch order matters. Successful uploads come first. Then comes the comments result,
        // whatever its resultCode. Then a resultCode equal to CAM_GALLERY_IMAGE. Anything else
        // goes to the fragment in dialogContainer.
        if ((requestCode == REQUEST_PHOTO_UPLOAD ||
                requestCode == REQUEST_DOC_UPLOAD) && resultCode == RESULT_OK)
        {
            if (statusPostDialog != null && statusPostDialog.isShowing())
            {
                statusPostDialog.dismiss();
            }
            socialfeedViewModel.clearIndexValues();
            loadDataFromAPI(true);
        }
        else if (requestCode == REQ_CODE_COMMENTS)
        {
            // The comments screen returns the status id as a string and the new count. For example
            // STATUS_ID "42" with COMMENT_COUNT 3 calls updateSocialFeedBo(42, 3). An empty or
            // missing id skips the update.
            String statusid = data.getStringExtra("STATUS_ID");
            int commentsCount = data.getIntExtra("COMMENT_COUNT", 0);
            if (statusid != null && statusid.length() > 0)
            {
                socialfeedViewModel.updateSocialFeedBo(Integer.parseInt(statusid), commentsCount);
            }
        }
        else if (resultCode == CAM_GALLERY_IMAGE)
        {
            jamsWhatsNew.setBitmap();
        }
        else
        {
            // Results this activity does not handle go to the fragment hosted in dialogContainer,
            // so a dialog fragment started from there still receives them.
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.dialogContainer);
            if (fragment != null)
            {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    private void addOnScrollListener()
    {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState)
            {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy)
            {
                super.onScrolled(recyclerView, dx, dy);
                {

                    // Only downward scrolls (positive dy) can trigger the next page, so scrolling
                    // back up near the end never fetches.
                    if (dy > 0) //check for scroll down
                    {

                        int totalItemCount = layoutManager.getItemCount();
                        // Checks that the last item is on screen. Example: 20 items, first visible
                        // index 14 and 6 visible children give 14 + 6 = 20 >= 20, so the list is
                        // at its end.
                        if (recyclerView.getAdapter() != null &&
                                (layoutManager.findFirstVisibleItemPosition() + layoutManager.getChildCount()) >= totalItemCount)
                        {

                            // The view model decides from the current item count whether another
                            // page exists. Only then, and only when online, is the index advanced
                            // before the fetch, so the request asks for the next page.
                            if (socialfeedViewModel.isPagingAvailable(layoutManager.getItemCount()))
                            {
                                if (NetworkCheck.CheckNetwork(getApplicationContext()))
                                {
                                    socialfeedViewModel.increamentIndexValues();
                                    loadDataFromAPI(true);
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    private void showSearchDialog()
    {
        if (NetworkCheck.CheckNetwork(getApplicationContext()))
        {
            // Opens at most one search dialog. A new one is built only when none exists or the
            // previous one is closed, and it is seeded with the current search values.
            if (searchDialog == null || !searchDialog.isShowing())
            {
                searchDialog = new FeedAdvancedSearchDialog(this ,socialfeedViewModel.getSearchValues(), feedSearchValues ->
                {
                    // On apply, the new criteria are stored and paging is reset before the chips
                    // are drawn. loadData then chooses between the API and the cache based on
                    // these stored values.
                    socialfeedViewModel.setSearchValues(feedSearchValues);
                    socialfeedViewModel.clearIndexValues();
                    displyFilters(feedSearchValues);
                    loadData(true);
                });
                searchDialog.show();
            }
        }
        else
        {
            Utils.showNetworkOfFAlert(this);
        }
    }

    /**
     * The API is used only while some search criterion is set; with no criteria the view model
     * republishes its cached feed. After every filter chip is removed, the feed therefore comes
     * from the cache.
     */
    private void loadData(boolean showProgessBar)
    {
        if (socialfeedViewModel.getSearchValues().isInSearchValues())
        {
            loadDataFromAPI(showProgessBar);
        }
        else
        {
            socialfeedViewModel.loadDataFromCache();
        }
    }

    /**
     * Used after a block succeeds. It resets paging and refetches page one so posts from the
     * blocked user disappear; when offline it does nothing.
     */
    private void loadFromFirstPage()
    {
        if (NetworkCheck.CheckNetwork(getApplicationContext()))
        {
            socialfeedViewModel.clearIndexValues();
            loadDataFromAPI(true);
        }
    }

    private void loadDataFromAPI(boolean showProgessBar)
    {
        // When offline this returns silently without an alert. The callers that need one, such as
        // the swipe and search handlers, show it themselves.
        if (NetworkCheck.CheckNetwork(getApplicationContext()))
        {
            socialfeedViewModel.callGetAllComments(SocialFeedActivity.this,showProgessBar);
        }
    }

    private void listenData()
    {
        // The observer is tied to this activity's lifecycle. Every published list, including null,
        // replaces the adapter's data before the empty state is decided.
        socialfeedViewModel.getSocialFeedsData().observe(this, i ->
        {
            feedViewAdapter.setFeeds(i);
            if (i == null || i.size() == 0)
            {
                nodataLay.setVisibility(View.VISIBLE);
                // An empty result during a search shows plain "no data" and hides the tip. Without
                // a search, the text names pageTitle with a trailing period and the posting tip is
                // shown.
                if (socialfeedViewModel.getSearchValues().isInSearchValues())
                {
                    noDataTxtView.setText(StringsModel.getValue(StringsModel.nodatafound));
                    tipLay.setVisibility(View.GONE);
                }
                else
                {
                    noDataTxtView.setText(String.format(StringsModel.getValue(StringsModel.alert_currently_no_activity), pageTitle)+".");
                    tipLay.setVisibility(View.VISIBLE);
                }
            }
            else
            {
                nodataLay.setVisibility(View.GONE);
            }
        });

        // Every change of the view model's call flag starts or stops the swipe spinner, so paging
        // and search loads show it too.
        socialfeedViewModel.isInAPIcall().observe(this, i ->
        {
            swipeRefreshLayout.setRefreshing(i);
        });
    }

    @Override
    public void onBackPressed()
    {
        // When opened with isFromGamification set, back returns toward gamification. Online it
        // requests the person's gamification report; offline it opens InAppGamificationActivity
        // with CLEAR_TOP. This screen finishes either way.
        if (getIntent().getExtras() != null && getIntent().getBooleanExtra("isFromGamification", false))
        {
            if (NetworkCheck.CheckNetwork(getApplicationContext()))
            {
                GamificationMethods.callGetGamificationReportByPerson(SocialFeedActivity.this, false);
            }
            else
            {
                Intent in = new Intent(SocialFeedActivity.this, InAppGamificationActivity.class);
                startActivity(in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            }
            finish();
        }
        else
        {
            // super.onBackPressed is not called here; Utils.onBackPressedFromFirstLevelScreens
            // alone decides what back does.
            Utils.onBackPressedFromFirstLevelScreens(this);
        }


    }

    @Override
    public void onDocumentClicked(SocialFeedNewBo feedBo)
    {
        // Online, the document view is recorded first, and the string returned by the tracking
        // call is handed to openDocument. Offline, the document opens at once with an empty string
        // in that place.
        if (NetworkCheck.CheckNetwork(getApplicationContext()))
        {
            ////////For Tracking/////////
            TrackMobileUserMethods.callInsertTrackViewer(this, feedBo.getEntityId() + "", "Document", "Insert", false,
                    true, new AsyncDoneListener()
                    {
                        @Override
                        public void onComplete(String result)
                        {
                            openDocument(feedBo, result);
                        }
                    });
        }
        else
        {
            openDocument(feedBo, "");
        }
    }

    private void openDocument(SocialFeedNewBo feedBo, String result)
    {
        OpenDocumentUtils openDocumentUtils = new OpenDocumentUtils(this);
        // The post title is passed twice, as the document name and again as a later argument, and
        // the tracking result is the last argument.
        openDocumentUtils.openDocument(feedBo.getTitle(),
                feedBo.getPath(),false, false,
                false,
                "0", false, true, feedBo.getTitle(),result);
    }

    @Override
    public void onVideoClicked(SocialFeedNewBo feedBo)
    {
        if (NetworkCheck.CheckNetwork(getApplicationContext()))
        {
            // An empty or null path shows the no-video-link alert and returns before a player is
            // created.
            if (feedBo.getPath() == null || feedBo.getPath().length() == 0)
            {
                Utils.showAlertDialog(this, StringsModel.getValue(StringsModel.alert_no_video_link));
                return;
            }
            LaunchVideoPlayer launchVideoPlayer = new LaunchVideoPlayer(this);
            launchVideoPlayer.launchPlayerSocialFeed(feedBo);
        }
        else
        {
            Utils.showNetworkOfFAlert(this);
        }
    }

    @Override
    public void onPhotoClicked(SocialFeedNewBo feedBo)
    {
        if (NetworkCheck.CheckNetwork(getApplicationContext()))
        {
            // The image screen receives its data through static fields, so they are all set before
            // startActivity. Sponsored posts show their thumbnail image instead of their path.
            ImageDetailFragment.isFromJams = true;
            JamsImageDetailActivity.url = feedBo.getEntityType().equalsIgnoreCase("SponsorSocialFeed") ? feedBo.getThumbnailImage() : feedBo.getPath();

            // "added a new photo" (any case, trimmed) counts as no caption, so the viewer gets a
            // null caption rather than that text.
            if (!feedBo.getMessage().trim().equalsIgnoreCase("added a new photo"))
            {
                JamsImageDetailActivity.caption = feedBo.getMessage().trim();
            }
            else
            {
                JamsImageDetailActivity.caption = null;
            }
            // Both date fields receive the same posted date.
            JamsImageDetailActivity.postedDate = feedBo.getPostedDate();
            JamsImageDetailActivity.postedDate_wihinHrs = feedBo.getPostedDate();
            JamsImageDetailActivity.postedBy = feedBo.getPersonName();

            Intent intent = new Intent(this, JamsImageDetailActivity.class);
            startActivity(intent);
        }
        else
        {
            Utils.showNetworkOfFAlert(this);
        }
    }

    @Override
    public void onPollClicked(String pollUrl, String title)
    {
        if (NetworkCheck.CheckNetwork(getApplicationContext()))
        {
            if (pollUrl != null && pollUrl.trim().length() > 0)
            {
                // Any URL containing "accesscode" in any letter case is not opened directly; it is
                // routed to the app's polls screen with "HOME". Every other non-blank URL opens in
                // a web view titled with the poll title.
                if (pollUrl.toLowerCase().contains("accesscode"))
                {
                    Utils.callPolls(this, "HOME",false,false,false);
                }
                else
                {
                    Utils.callPollsWebView(pollUrl, title, this);
                }
            }
            else
            {
                Utils.showAlertDialog(this,
                        StringsModel.getValue(StringsModel.no_link_found));
            }
        }
        else
        {
            Utils.showNetworkOfFAlert(this);
        }
    }

    @Override
    public void onCommentClicked(SocialFeedNewBo feedBo)
    {
        if (NetworkCheck.CheckNetwork(getApplicationContext()))
        {
            // REQ_CODE_COMMENTS is passed as the last argument so that the returned comment count
            // reaches onActivityResult.
            Utils.callComments(this, feedBo.getPKStatusID() + "", feedBo.getPKPersonId() + "", "jams", null,null,-1,
                    feedBo.getPhotoGuid(),null,REQ_CODE_COMMENTS);
        }
        else
        {
            Utils.showNetworkOfFAlert(this);
        }
    }

    @Override
    public void onLikeClicked(SocialFeedNewBo feedBo)
    {
        if (NetworkCheck.CheckNetwork(getApplicationContext()))
        {
            // getIsLiked equal to "No" (ignoring case) sends LIKE; any other value sends UNLIKE.
            // The updated item returned by the call replaces the old one in the view model.
            new SocialFeedMethods().callLikeOrUnlikeTheStatus_V2(this, feedBo, feedBo.getIsLiked().equalsIgnoreCase("No") ? "LIKE" : "UNLIKE", new AsyncObjListener()
            {
                @Override
                public void onCompleted(Object object)
                {
                    socialfeedViewModel.updateSocialFeedBo((SocialFeedNewBo) object);
                }
            });
        }
        else
        {
            Utils.showNetworkOfFAlert(this);
        }

    }

    @Override
    public void onLikeCountClicked(SocialFeedNewBo feedBo)
    {
        // A zero like count ignores the tap entirely, with no alert, since there is no list of
        // likers to show.
        if (feedBo.getLikesCount() > 0)
        {
            if (NetworkCheck.CheckNetwork(getApplicationContext()))
            {
                Utils.callPersonLikes(this, feedBo.getPKStatusID() + "", "jams");
            }
            else
            {
                Utils.showNetworkOfFAlert(this);
            }
        }
    }

    @Override
    public void onPersonClicked(SocialFeedNewBo feedBo)
    {
        // Person ids of 1 or below cannot be opened. For example id 1 shows the cannot_view_admin
        // toast, while id 2 requests that person's details.
        if (feedBo.getPKPersonId() > 1)
        {
            if (NetworkCheck.CheckNetwork(getApplicationContext()))
            {
                PeopleMethods.callPersonDetails(this, feedBo.getPKPersonId() + "", "0", 3, null);
            }
            else
            {
                Utils.showNetworkOfFAlert(this);
            }
        }
        else
        {
            Utils.showToast(this, StringsModel.getValue(StringsModel.cannot_view_admin));
        }
    }

    @Override
    public void onFollowOrUnfollowClicked(SocialFeedNewBo feedBo)
    {
        if (NetworkCheck.CheckNetwork(getApplicationContext()))
        {
            // A follow count of zero sends "follow", and any other count sends "unfollow". The
            // returned item then replaces the old one in the view model.
            new SocialFeedMethods().callFollowOrUnfollowPosts(this, feedBo, feedBo.getFollowCount() == 0 ? "follow" : "unfollow", new AsyncObjListener()
            {
                @Override
                public void onCompleted(Object object)
                {
                    socialfeedViewModel.updateSocialFeedBo((SocialFeedNewBo) object);
                }
            });

        }
        else
        {
            Utils.showNetworkOfFAlert(this);
        }
    }

    @Override
    public void onShareClicked(final SocialFeedNewBo feedBo)
    {
        // Reuses the people_options menu layout. Every row except cancel and fav is hidden, and
        // fav becomes the Twitter share row, shown only when social media sharing is enabled in
        // the app settings.
        final MyDialog dialog = new MyDialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.people_options);
        TextView sendMessage = (TextView) dialog.findViewById(R.id.sendMessage);
        TextView requestMetting = (TextView) dialog.findViewById(R.id.requestMetting);
        sendMessage.setVisibility(View.GONE);
        requestMetting.setVisibility(View.GONE);
        TextView cancel = (TextView) dialog.findViewById(R.id.cancel);
        cancel.setText(StringsModel.getValue(StringsModel.cancel));
        cancel.setCompoundDrawablesWithIntrinsicBounds(R.drawable.cancel_meeting, 0, 0, 0);
        cancel.setVisibility(View.VISIBLE);
        TextView fav = (TextView) dialog.findViewById(R.id.fav);
        fav.setText(StringsModel.getValue(StringsModel.agenda_share_twitter));
        fav.setCompoundDrawablesWithIntrinsicBounds(R.drawable.share_twitter, 0, 0, 0);
        TextView follow = (TextView) dialog.findViewById(R.id.follow);
        TextView note = (TextView) dialog.findViewById(R.id.note);
        TextView likeView = (TextView) dialog.findViewById(R.id.likeView);

        if (UservaluesModel.getAppSettings().isSocialMediaSharing())
        {
            fav.setVisibility(View.VISIBLE);
        }
        else
        {
            fav.setVisibility(View.GONE);
        }
        follow.setVisibility(View.GONE);
        likeView.setVisibility(View.GONE);
        note.setVisibility(View.GONE);

        int padding = this.getResources().getDimensionPixelSize(R.dimen.padding_double);
        cancel.setPadding(padding, padding, padding, padding);
        fav.setPadding(padding, padding, padding, padding);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        fav.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dialog.dismiss();
                if (NetworkCheck.CheckNetwork(getApplicationContext()))
                {
                    // The shared text is rebuilt from empty on each click. The configured hashtags
                    // are always appended after a single space.
                    message = "";
                    ShareUtils shareUtils = new ShareUtils();

                    if (feedBo.getEntityType().equalsIgnoreCase("Photos"))
                    {
                        if (!feedBo.getMessage().trim().equalsIgnoreCase("added a new photo"))
                        {
                            // Html.fromHtml removes markup from the message. As in the photo
                            // viewer, the default "added a new photo" text is not shared.
                            message += Html.fromHtml(feedBo.getMessage()).toString();
                        }

                        File destFolder = new File(NetworkCheck.getRootDirectory(getApplicationContext()));
                        if (!destFolder.exists())
                        {
                            destFolder.mkdirs();
                        }
                        // The file name is the text after the last "/" of the decoded, trimmed
                        // path. For example ".../media/pic.jpg" gives "pic.jpg", and a path with
                        // no "/" uses the whole path.
                        final String fileName = Html.fromHtml(feedBo.getPath()).toString().trim().substring(
                                Html.fromHtml(feedBo.getPath()).toString().trim().lastIndexOf("/") + 1);
                        final File file = new File(destFolder, fileName);
                        // A zero-length cached file is deleted so that it is downloaded again
                        // instead of being shared empty.
                        if (file.exists() && file.length() == 0)
                        {
                            file.delete();
                        }
                        if (!file.exists())
                        {
                            // The download runs asynchronously, so the share happens in its
                            // callback, and only if a bitmap arrived. Any exception while writing
                            // the file is swallowed, and then nothing is shared.
                            new GetImageBitmapFromURL(Html.fromHtml(feedBo.getPath()).toString().trim(), null, new BitmapAsyncDoneListener()
                            {
                                @Override
                                public void onComplete(Bitmap iconBitmap)
                                {
                                    if (iconBitmap != null)
                                    {
                                        try
                                        {
                                            file.createNewFile();
                                            FileOutputStream fileOutputStream = new FileOutputStream(file);
                                            // Paths ending in jpg or jpeg (any case) are saved as
                                            // JPEG at quality 50. All others are saved as PNG,
                                            // where Android ignores the quality value.
                                            if (feedBo.getPath().toLowerCase().endsWith("jpg") ||
                                                    feedBo.getPath().toLowerCase().endsWith("jpeg"))
                                            {
                                                iconBitmap.compress(Bitmap.CompressFormat.JPEG, 50, fileOutputStream);
                                            }
                                            else
                                            {
                                                iconBitmap.compress(Bitmap.CompressFormat.PNG, 50, fileOutputStream);
                                            }
                                            fileOutputStream.flush();
                                            fileOutputStream.close();

                                            shareUtils.shareOnTwitter(SocialFeedActivity.this, message + " " +
                                                    UservaluesModel.getAppSettings().getHashTagsForSharing(), null, file);
                                        }
                                        catch (Exception e)
                                        {
                                        }
                                    }
                                }
                            }).execute();
                        }
                        else
                        {
                            // An image already cached from an earlier share is shared immediately,
                            // without a new download.
                            shareUtils.shareOnTwitter(SocialFeedActivity.this, message + " " +
                                    UservaluesModel.getAppSettings().getHashTagsForSharing(), null, file);
                        }
                    }
                    else if (feedBo.getEntityType().equalsIgnoreCase("Videos"))
                    {
                        // Video and document shares send the title and the link on separate lines,
                        // with no attached file.
                        message += (feedBo.getTitle() + "\n" + feedBo.getPath());

                        shareUtils.shareOnTwitter(SocialFeedActivity.this, message + " " +
                                UservaluesModel.getAppSettings().getHashTagsForSharing(), null, null);
                    }
                    else if (feedBo.getEntityType().equalsIgnoreCase("Documents"))
                    {
                        message += (feedBo.getTitle().trim() + "\n" + feedBo.getPath().trim());

                        shareUtils.shareOnTwitter(SocialFeedActivity.this, message + " " +
                                UservaluesModel.getAppSettings().getHashTagsForSharing(), null, null);
                    }
                    else
                    {
                        // Any other entity type shares its message with the markup removed.
                        message += (Html.fromHtml(feedBo.getMessage().trim()).toString());

                        shareUtils.shareOnTwitter(SocialFeedActivity.this, message + " " +
                                UservaluesModel.getAppSettings().getHashTagsForSharing(), null, null);
                    }
                }
                else
                {
                    Utils.showNetworkOfFAlert(SocialFeedActivity.this);
                }
            }
        });

        dialog.show();

    }

    @Override
    public void onMoreClicked(final SocialFeedNewBo feedBo)
    {
        // Builds the per-post menu from the same people_options layout. The delete, report and
        // block rows are shown depending on whether the post belongs to the logged-in user.
        final MyDialog dialog = new MyDialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.people_options);
        final TextView sendMessage = (TextView) dialog.findViewById(R.id.sendMessage);
        TextView requestMetting = (TextView) dialog.findViewById(R.id.requestMetting);
        sendMessage.setVisibility(View.GONE);
        requestMetting.setVisibility(View.GONE);
        TextView cancel = (TextView) dialog.findViewById(R.id.cancel);
        cancel.setText(StringsModel.getValue(StringsModel.cancel));
        cancel.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.cancel_meeting, 0, 0, 0);
        cancel.setVisibility(View.VISIBLE);
        TextView fav = (TextView) dialog.findViewById(R.id.fav);
        // Ownership compares the post's person id, as a string, with the login user id string.
        // Only the owner sees the delete row.
        if (("" + feedBo.getPKPersonId()).equals(UservaluesModel.getLoginUserValues().getUserId()))
        {
            fav.setVisibility(View.VISIBLE);
            fav.setText(StringsModel.getValue(StringsModel.delete_post));
            fav.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.message_trash_circle, 0, 0, 0);
        }
        else
        {
            fav.setVisibility(View.GONE);
        }
        final TextView follow = (TextView) dialog.findViewById(R.id.follow);
        TextView likeView = (TextView) dialog.findViewById(R.id.likeView);
        // Report and block appear only when the report/block option is enabled and the post
        // belongs to someone else. Blank localized labels fall back to "Report Post" and "Block
        // <name>".
        if (ConfPrefData.isDisplayContentReportBlockOption(getApplicationContext()) &&
                !(("" + feedBo.getPKPersonId()).equals(UservaluesModel.getLoginUserValues().getUserId())))
        {
            follow.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_report_flag, 0, 0, 0);
            likeView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_user_block, 0, 0, 0);

            follow.setText(StringsModel.getValue(StringsModel.report_feed).length() > 0 ?
                    StringsModel.getValue(StringsModel.report_feed) : "Report Post");
            likeView.setText((StringsModel.getValue(StringsModel.block).length() > 0 ?
                    StringsModel.getValue(StringsModel.block) : "Block") + " " + feedBo.getPersonName());
            follow.setVisibility(View.VISIBLE);
            likeView.setVisibility(View.VISIBLE);
        }
        else
        {
            follow.setVisibility(View.GONE);
            likeView.setVisibility(View.GONE);
        }

        TextView note = (TextView) dialog.findViewById(R.id.note);
        note.setVisibility(View.GONE);
        int padding = this.getResources().getDimensionPixelSize(R.dimen.padding_double);
        cancel.setPadding(padding, padding, padding, padding);
        fav.setPadding(padding, padding, padding, padding);
        follow.setPadding(padding, padding, padding, padding);
        likeView.setPadding(padding, padding, padding, padding);
        cancel.setOnClickListener(v -> {
            dialog.dismiss();
        });

        follow.setOnClickListener(v -> {
            dialog.dismiss();
            ReportOrBlockDialogFragment.newInstance(feedBo).show(
                    getSupportFragmentManager(), "ReportOrBlockDialogFragment");
        });

        likeView.setOnClickListener(v -> {
            dialog.dismiss();

            // Blocking asks for confirmation first. The default English question is used when the
            // localized text is blank. Only the positive button calls callAddBlockedUser.
            MyAlertUtils.showConfirmationAlert(SocialFeedActivity.this,
                    StringsModel.getValue(StringsModel.block_user_confirmation_msg).length() > 0 ?
                    StringsModel.getValue(StringsModel.block_user_confirmation_msg) :
                            "Are you sure you wish to block all posts from this user?",
                    StringsModel.getValue(StringsModel.yes_btn_small), StringsModel.getValue(StringsModel.no_btn),
                    0, new MyAlertListener()
                    {
                        @Override
                        public void posBtnClicked()
                        {
                            callAddBlockedUser(feedBo);
                        }

                        @Override
                        public void negBtnClicked()
                        {

                        }
                    });
        });

        fav.setOnClickListener(v ->
        {
            String updateName = "";
            int getEntityID = 0;
            // The update flag and entity id depend on the entity type. Photos, Documents and
            // Videos each have their own flag. Any other type sends an empty flag and an id of 0.
            if (feedBo.getEntityType().equalsIgnoreCase("Photos"))
            {
                getEntityID = feedBo.getEntityId();
                updateName = "IsPhotoUpdate";
            }
            else if (feedBo.getEntityType().equalsIgnoreCase("Documents"))
            {
                getEntityID = feedBo.getEntityId();
                updateName = "IsDocumentUpdate";
            }
            else if (feedBo.getEntityType().equalsIgnoreCase("Videos"))
            {
                getEntityID = feedBo.getEntityId();
                updateName = "IsVideoUpdate";
            }

            if (NetworkCheck.CheckNetwork(getApplicationContext()))
            {
                // On success the view model drops the returned item, so the post disappears
                // without a reload.
                new SocialFeedMethods().callDeleteStatus(this, feedBo, updateName, getEntityID, new AsyncObjListener()
                {
                    @Override
                    public void onCompleted(Object object)
                    {
                        socialfeedViewModel.removeSocialFeedBo((SocialFeedNewBo) object);
                    }
                });
            }
            else
            {
                Utils.showNetworkOfFAlert(this);
            }
            dialog.dismiss();
        });
        dialog.show();

    }

    public void displyFilters(FeedSearchValues feedSearchValues)
    {
        // Null values, or values with no criterion set, hide the whole chip bar, which is how
        // swipe-to-refresh clears it.
        if (feedSearchValues != null && feedSearchValues.isInSearchValues())
        {
            advchipfilterlay.setVisibility(View.VISIBLE);

            if (feedSearchValues.getKeyword() != null && feedSearchValues.getKeyword().length() > 0)
            {
                chipKey.setText(feedSearchValues.getKeyword());
                chipKey.setVisibility(View.VISIBLE);
            }
            else
            {
                chipKey.setVisibility(View.GONE);
            }
            // A status of "All" means no status filter, so no chip is shown. Hashtags treat both
            // empty and "All" the same way.
            if (feedSearchValues.getStatus() != null &&  !feedSearchValues.getStatus().equalsIgnoreCase("All"))
            {
                chipStatus.setText(feedSearchValues.getStatus());
                chipStatus.setVisibility(View.VISIBLE);
            }
            else
            {
                chipStatus.setVisibility(View.GONE);
            }
            if (feedSearchValues.getHashtags() != null && feedSearchValues.getHashtags().length() > 0 &&
                    !feedSearchValues.getHashtags().equalsIgnoreCase("All"))
            {
                chipHashTag.setText(feedSearchValues.getHashtags());
                chipHashTag.setVisibility(View.VISIBLE);
            }
            else
            {
                chipHashTag.setVisibility(View.GONE);
            }

            // Each close icon removes only its own criterion and resets paging before reloading.
            // If no criterion is left, loadData falls back to the cache.
            chipKey.setOnCloseIconClickListener(v ->
            {
                socialfeedViewModel.removeSearchKeyword();
                socialfeedViewModel.clearIndexValues();

                chipKey.setVisibility(View.GONE);
                checkDisplyClearAll();
                loadData(true);
            });
            chipStatus.setOnCloseIconClickListener(v ->
            {
                socialfeedViewModel.removeSearchStatus();
                socialfeedViewModel.clearIndexValues();

                chipStatus.setVisibility(View.GONE);
                checkDisplyClearAll();
                loadData(true);
            });
            chipHashTag.setOnCloseIconClickListener(v ->
            {
                socialfeedViewModel.removeSearchHashTag();
                socialfeedViewModel.clearIndexValues();

                chipHashTag.setVisibility(View.GONE);
                checkDisplyClearAll();
                loadData(true);
            });

            // Clear all replaces the criteria with a new FeedSearchValues and shows the cached
            // feed without calling the API.
            clearfilter.setOnClickListener(v ->
            {
                advchipfilterlay.setVisibility(View.GONE);
                socialfeedViewModel.clearIndexValues();
                socialfeedViewModel.setSearchValues(new FeedSearchValues());
                socialfeedViewModel.loadDataFromCache();
            });
            checkDisplyClearAll();
        }
        else
        {
            chipKey.setVisibility(View.GONE);
            chipStatus.setVisibility(View.GONE);
            chipHashTag.setVisibility(View.GONE);
            advchipfilterlay.setVisibility(View.GONE);
        }
    }

    /**
     * Returns true and hides the whole bar when no chip is visible. While any chip remains
     * visible, it shows the clear-all action and returns false.
     */
    private boolean checkDisplyClearAll()
    {
        if (chipKey.getVisibility() == View.VISIBLE ||
                chipStatus.getVisibility() == View.VISIBLE ||
                chipHashTag.getVisibility() == View.VISIBLE)
        {
            clearfilter.setVisibility(View.VISIBLE);
            return false;
        }
        advchipfilterlay.setVisibility(View.GONE);
        return true;
    }


    void callAddBlockedUser(SocialFeedNewBo feedBo)
    {
        try
        {
            if (!NetworkCheck.CheckNetwork(getApplicationContext()))
            {
                Utils.showNetworkOfFAlert(this);
                return;
            }
            // The progress bar is shown only after the network check passes, and it is hidden as
            // the first step of the response callback.
            Utils.showProgessBar(this, true);
            JSONObject jsonObject = new JSONObject();
            // The request body names the conference, the logged-in person and the person to block,
            // with content type "socialfeed" and an empty reason.
            jsonObject.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
            jsonObject.put("loginPersonId", UservaluesModel.getLoginUserValues().getUserId());
            jsonObject.put("personId", feedBo.getPKPersonId());
            jsonObject.put("contentType", "socialfeed");
            jsonObject.put("reason", "");
            RESTServiceCall.callPostMethod(this, "Content/AddBlockedUser", jsonObject,
                    (errorMsg, response) ->
                    {
                        Utils.showProgessBar(this, false);
                        // A non-blank error message is shown as a toast, and the feed is left as
                        // it is.
                        if (errorMsg != null && errorMsg.trim().length() > 0)
                        {
                            Utils.showToast(this, errorMsg);
                        }
                        else
                        {
                            if (response != null && response.optJSONObject("ResultData") != null)
                            {
                                // The server's DisplayMessage is always shown. The feed reloads
                                // from page one only when ResultMessage, lowercased, contains
                                // "success" or "no longer". For example "Success" reloads, while
                                // "Failed" only shows the toast.
                                Utils.showToast(this, response.optJSONObject("ResultData").optString("DisplayMessage"));
                                if (response.optJSONObject("ResultData").optString("ResultMessage").toLowerCase().contains("success") ||
                                        response.optJSONObject("ResultData").optString("ResultMessage").toLowerCase().contains("no longer"))
                                {
                                    loadFromFirstPage();
                                }
                            }
                        }
                    });
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

}
