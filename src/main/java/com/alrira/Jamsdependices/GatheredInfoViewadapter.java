/*
 * Shows a scrollable feed of posts held in the static list Jams.feeds, one row per post, with the
 * poster, caption, date, media thumbnail and like and comment counts. When Jams.comingfrom is
 * "myaccount", row binding is handed to StatusFollowViewadapter; otherwise this class binds the
 * row itself and wires clicks for liking, comments, unfollowing and opening the video, photo or
 * document. Like and unfollow clicks post JSON to REST endpoints; their replies change the
 * matching Jams.feeds entry and call notifyDataSetChanged so every row rebinds. A scroll listener
 * asks an OnLoadMoreListener for the next page near the end of the list, and setLoaded must be
 * called before it can ask again. State is shared through static fields on Jams (feeds, statusId,
 * selectedPosition, comingfrom, isIdleState).
 */
package com.alrira.Jamsdependices;

import android.app.Activity;
import android.content.Intent;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrira.FloorPlan;
import com.alrira.Jams;
import com.alrira.JamsImageDetailActivity;
import com.alrira.LaunchVideoPlayer;
import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.bo.SocialFeedBO;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.endpoints.TrackMobileUserMethods;
import com.alrira.gallery.ImageDetailFragment;
import com.alrira.listener.MyAlertListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.MyAlertUtils;
import com.alrira.utils.MyImageUtils;
import com.alrira.utils.Utils;

import java.util.Locale;

import alrira.com.R;

import org.json.JSONObject;

public class GatheredInfoViewadapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>  {
    private LayoutInflater mInflater;
    private final Activity activity;
    private final RecyclerView GatheredInfListView;
    /**
     * Holds the most recently created holder; onCreateViewHolder overwrites it each time and
     * returns it.
     */
    RecyclerView.ViewHolder viewHolder;
    /**
     * Refreshed on every scroll event and compared against visibleThreshold to decide whether to
     * request more items.
     */
    private int lastVisibleItem, totalItemCount;
    /**
     * Starts true, so no load-more request fires until setLoaded is called; it is set back to true
     * as soon as a request fires.
     */
    private boolean loading = true;
    /**
     * Number of rows from the end at which a further page is requested.
     */
    private int visibleThreshold = 2;
    private OnLoadMoreListener onLoadMoreListener;

    /**
     * The layout manager must be installed before recycleViewScrollListner runs, because that
     * method attaches its scroll listener only when the manager is a
     * WrapContentLinearLayoutManager.
     */
    public GatheredInfoViewadapter(Activity context, RecyclerView recView) {

        // Stable ids come from getItemId, which returns the position itself.
        setHasStableIds(true);
        activity = context;
        GatheredInfListView = recView;
        WrapContentLinearLayoutManager llm = new WrapContentLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        llm.setSmoothScrollbarEnabled(true);
        GatheredInfListView.setLayoutManager(llm);
        recycleViewScrollListner();
    }

    /**
     * Re-arms load-more; call it once a requested page has been appended, otherwise scrolling to
     * the end never triggers onLoadMore again.
     */
    public void setLoaded() {
        loading = false;
    }

    /**
     * Linear layout manager whose layout pass gives up quietly on an IndexOutOfBoundsException
     * instead of crashing.
     */
    public class WrapContentLinearLayoutManager extends LinearLayoutManager {
        WrapContentLinearLayoutManager(Activity activity, int orientation, boolean reverseLayout) {
            super(activity, orientation, reverseLayout);
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            // If the feed list changes size between a notify and the layout pass, the super call
            // can throw; the exception is swallowed and that layout pass is skipped.
            try {
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {
                // Do Nothing
            }
        }
    }

    /**
     * Attaches one scroll listener per call; calling it again adds a second listener, and nothing
     * is attached if the layout manager is of another type.
     */
    public void recycleViewScrollListner() {
        if (GatheredInfListView.getLayoutManager() instanceof GatheredInfoViewadapter.WrapContentLinearLayoutManager) {
            final GatheredInfoViewadapter.WrapContentLinearLayoutManager linearLayoutManager =
                    (GatheredInfoViewadapter.WrapContentLinearLayoutManager) GatheredInfListView.getLayoutManager();

            GatheredInfListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Both values are re-read on each scroll callback, so they always reflect the
                    // current list size and scroll position.
                    totalItemCount = linearLayoutManager.getItemCount();
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();


                    // Fires when the last visible row is within visibleThreshold of the end, e.g.
                    // 20 items with last visible index 18 gives 20 <= 20 and fires, while index 17
                    // gives 20 <= 19 and does not.
                    if (!loading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                        // End has been reached
                        if (onLoadMoreListener != null) {
                            onLoadMoreListener.onLoadMore();
                        }
                        // Set even when no listener is registered, so at most one request goes out
                        // until setLoaded is called.
                        loading = true;
                    }

                }
            });
        }
    }

    /**
     * The listener is expected to fetch and append more feed items, then call setLoaded.
     */
    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Every row uses the same layout regardless of viewType.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.jamsview_latest, parent, false);
        viewHolder = new GatheredInfoViewadapter.MyViewHolder(view);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vholder, final int position) {
        GatheredInfoViewadapter.MyViewHolder holder = (GatheredInfoViewadapter.MyViewHolder) vholder;

        // Jams.comingfrom must not be null here. In "myaccount" mode the whole row is bound by
        // StatusFollowViewadapter and none of the listeners below are attached.
        if (Jams.comingfrom.equals("myaccount")) {
            StatusFollowViewadapter stfv = new StatusFollowViewadapter(activity,GatheredInfoViewadapter.this);
            stfv.showbindview(holder,position);
        }
        else {
        // The row reads Jams.feeds directly by position; getItemCount returns the size of the same
        // list.
        final SocialFeedBO dataItem = Jams.feeds.get(position);

        final String personname = dataItem.getPersonName();
        String name;
        String firstName = personname, lastName = "";

        // The poster name is wrapped in a blue font tag and then in bold before being converted to
        // styled text.
        String htmlString = "<font color=\"#046fbf\">" + firstName + lastName + "</font>";
        name = htmlString;

        holder.text.setText(Utils.convertHTMLTEXT("<b>" + name + "</b>")); //username

        // A blank title hides the caption for every post type, even a document whose MsgDetails
        // holds a Description.
        if (dataItem.getVideoTitle().trim().length() > 0) {
            holder.captionText.setVisibility(View.VISIBLE);
            holder.captionText.setText(Utils.convertHTMLTEXT(dataItem.getVideoTitle()));
            // Photo posts hide the caption for the two stock phrases, compared case-insensitively
            // after trimming; any other title is localized and made linkable. Video posts keep the
            // raw title set just above.
            if (dataItem.isPhotoUpdate()) {
                if (dataItem.getVideoTitle().trim().equalsIgnoreCase("has added a new photo") || dataItem.getVideoTitle().trim().equalsIgnoreCase("added a new photo")) {
                    holder.captionText.setVisibility(View.GONE);
                } else {
                    holder.captionText.setText(Utils.convertHTMLTEXT(Utils.getLocalizedStatusUpdates(dataItem.getVideoTitle())));
                    holder.captionText.setAutoLinkMask(Linkify.ALL);
                    holder.captionText.setVisibility(View.VISIBLE);
                }
            } else if (dataItem.isDocUpdate()) {
                if (dataItem.getMsgDetails() == null || dataItem.getMsgDetails().optString("Description").trim().length() <= 0) {
                    holder.captionText.setVisibility(View.GONE);
                } else {
                    holder.captionText.setText(Utils.convertHTMLTEXT(Utils.getLocalizedStatusUpdates(dataItem.getMsgDetails().optString("Description"))));
                    holder.captionText.setAutoLinkMask(Linkify.ALL);
                    holder.captionText.setVisibility(View.VISIBLE);
                }
            }
        } else {
            holder.captionText.setVisibility(View.GONE);
        }
        // The status text shows the trimmed "Caption" from MsgDetails and is hidden when
        // MsgDetails is null or the caption is blank.
        if (dataItem.getMsgDetails() != null && dataItem.getMsgDetails().optString("Caption").trim().length() > 0) {
            holder.number.setText(dataItem.getMsgDetails().optString("Caption").trim());
            holder.number.setVisibility(View.VISIBLE);
        } else {
            holder.number.setVisibility(View.GONE);
        }


        if (dataItem.getPostedDate().trim().length() > 0) {
            holder.daysAgo.setText(dataItem.getPostedDate());
            holder.daysAgo.setVisibility(View.VISIBLE);
        } else {
            holder.daysAgo.setVisibility(View.GONE);
        }

        // The attachment line appears only for document posts that carry a non-blank file name,
        // shown localized, in the blue_str colour, with an attachment icon.
        if (dataItem.isDocUpdate() && dataItem.getPdffilename().trim().length() > 0) {
            holder.document_text.setText(Utils.convertHTMLTEXT("<font color=\""
                    + activity.getResources().getString(R.string.blue_str) + "\">"
                    + Utils.getLocalizedStatusUpdates(dataItem.getPdffilename()) + "</font>"));
            holder.document_text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.attachment, 0, 0, 0);
            holder.document_text.setVisibility(View.VISIBLE);
        } else
            holder.document_text.setVisibility(View.GONE);
        // With a photo id the circular profile image is loaded and the placeholder label hidden;
        // without one the label shows getPhotoGUIDText over the nophoto drawable.
        if (dataItem.getPhotoGuid().trim().length() > 0) {
            loadProfileImages(dataItem.getPhotoGuid(), holder.icon);

            holder.noPhotoText.setVisibility(View.GONE);
        } else {
            holder.noPhotoText.setVisibility(View.VISIBLE);
            holder.noPhotoText.setText(dataItem.getPhotoGUIDText());
            holder.icon.setImageResource(R.drawable.nophoto);
        }


        // Non-document posts show the large thumbnail; the play icon appears on it only for
        // non-photo posts, and document posts hide both.
        if (!dataItem.isDocUpdate()) {
            holder.thumbimagelarge.setVisibility(View.VISIBLE);
            if (dataItem.isPhotoUpdate()) {
                holder.playicon.setVisibility(View.GONE);
            } else {
                holder.playicon.setVisibility(View.VISIBLE);
            }
            if (dataItem.getThumbnailPath().trim().length() > 0) {
                // Any exception from the image loader is swallowed; empty_plain is also passed as
                // the loader's placeholder.
                try {
                    MyImageUtils.loadImage(activity, dataItem.getThumbnailPath(), R.drawable.empty_plain, holder.thumbimagelarge);
                } catch (Exception e) {
                }
            } else {
                holder.thumbimagelarge.setImageResource(R.drawable.empty_plain);
            }
        } else {
            holder.thumbimagelarge.setVisibility(View.GONE);
            holder.playicon.setVisibility(View.GONE);
        }

        // Exactly one comment uses the singular word and more than one the plural; both switch the
        // comment button to its selected icon. Zero makes the count INVISIBLE, so it still keeps
        // its space.
        if (dataItem.getNoofComments() == 1) {

            holder.commentCount.setVisibility(View.VISIBLE);
            holder.commentCount.setText(dataItem.getNoofComments() + " " + StringsModel.getValue(StringsModel.comment));
            holder.commentText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.comment_sel, 0, 0, 0);
        } else if (dataItem.getNoofComments() > 1) {
            holder.commentCount.setVisibility(View.VISIBLE);
            holder.commentCount.setText(dataItem.getNoofComments() + " " + StringsModel.getValue(StringsModel.comments));
            holder.commentText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.comment_sel, 0, 0, 0);
        } else {
            holder.commentCount.setVisibility(View.INVISIBLE);
            holder.commentText.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.comment_jams, 0, 0, 0);
        }
        // Only the value "No", in any case, shows the unliked icon; any other value, such as
        // "Yes", shows the liked icon.
        if (dataItem.getLiked().equalsIgnoreCase("No")) {
            holder.likeText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.like_un, 0, 0, 0);
        } else {

            holder.likeText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.like_sel, 0, 0, 0);

        }

        // Zero likes removes the count with GONE; 1 gives "1 like" and, e.g., 5 gives "5 likes".
        if (dataItem.getLikeCount() == 0) {
            holder.likeCount.setVisibility(View.GONE);
        } else {

            if (dataItem.getLikeCount() == 1) {

                holder.likeCount.setText(dataItem.getLikeCount() + " " + StringsModel.getValue(StringsModel.like));
            } else {
                holder.likeCount.setText(dataItem.getLikeCount() + " " + StringsModel.getValue(StringsModel.likes));
            }
            holder.likeCount.setVisibility(View.VISIBLE);
        }

        // The separator dot shows only when both likes and comments are above zero.
        if (dataItem.getLikeCount() > 0 && dataItem.getNoofComments() > 0) {
            holder.dotIcon.setVisibility(View.VISIBLE);
        } else {
            holder.dotIcon.setVisibility(View.GONE);
        }


        holder.likeCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Clicks on the like count do nothing for zero likes; otherwise the position is
                // recorded and the list of people who liked this status is opened.
                if (dataItem.getLikeCount() > 0) {
                    Jams.selectedPosition = position;
                    Utils.callPersonLikes((AppCompatActivity) activity, dataItem.getStatusId(), "jams");
                }
            }
        });

        holder.likeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                // if is not his profile post
                if (!Utils.checkProfileVisibility(activity)) {
                    // The like request runs only when the profile check returns false and a
                    // network is available.
                    if (NetworkCheck.CheckNetwork(activity)) {
                        // Must be set before the request, because callLikeOrUnlikeTheStatus_V2
                        // reads the status id from Jams.statusId rather than from the row.
                        Jams.statusId = dataItem.getStatusId();
                        Jams.selectedPosition = 0;
                        // The action follows the currently stored state: "No" sends LIKE, anything
                        // else sends UNLIKE.
                        if (dataItem.getLiked().equalsIgnoreCase("No")) {
                            callLikeOrUnlikeTheStatus_V2(position, "LIKE");
                        } else {
                            callLikeOrUnlikeTheStatus_V2(position, "UNLIKE");
                        }
                    } else
                        Utils.showNetworkOfFAlert(activity);
                }

            }
        });
        holder.commentText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Comments open only while Jams.isIdleState is true; otherwise the click is
                // ignored.
                if (Jams.isIdleState)
                    callCommentsClicked(position);
            }
        });
        holder.commentCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Jams.isIdleState)
                    callCommentsClicked(position);
            }
        });

        holder.unfollowText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Unfollowing needs a positive answer in the confirmation dialog; the negative
                // button does nothing.
                MyAlertUtils.showConfirmationAlert(activity,
                        StringsModel.getValue(StringsModel.prompt_unfollow), null, null, 0, new MyAlertListener() {
                            @Override
                            public void posBtnClicked() {

                                // Stored for shared use, though callFollowOrUnfollowPosts takes
                                // the status id from the row at listposition.
                                Jams.statusId = dataItem.getStatusId();

                                if (NetworkCheck.CheckNetwork(activity)) {
                                    callFollowOrUnfollowPosts(position, "unfollow");
                                } else
                                    Utils.showNetworkOfFAlert(activity);

                            }

                            @Override
                            public void negBtnClicked() {

                            }
                        });

            }
        });
        holder.rootView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The row click opens the post by type: video in the player, photo in the image
                // viewer, document in the reader; any other post type does nothing.
                if (dataItem.isVideoUpdate()) {

                    if (NetworkCheck.CheckNetwork(
                            activity.getApplicationContext())) {

                        // A blank YouTube id shows the no-video-link alert instead of launching
                        // the player.
                        if (dataItem.getYouVideoID().length() > 0) {
                            boolean isYoutube = false;
                            // Only "1" or "true", ignoring case and surrounding spaces, counts as
                            // YouTube; values such as "0" or "yes" do not.
                            if (dataItem.getIsyoutubevideo().trim().equalsIgnoreCase("1")
                                    || dataItem.getIsyoutubevideo().trim().equalsIgnoreCase("true"))
                                isYoutube = true;

                            new LaunchVideoPlayer(activity).launchPlayer(
                                    dataItem.getYouVideoID().trim(),
                                    dataItem.getVideoId().trim(),
                                    dataItem.getVideoTitle().trim(),
                                    dataItem.getVideoPath().trim(),
                                    isYoutube, true, true, false);
                        } else {
                            Utils.showAlertDialog(
                                    activity,
                                    StringsModel.getValue(StringsModel.alert_no_video_link));
                        }


                    } else
                        Utils.showNetworkOfFAlert(activity);
                } else if (dataItem.isPhotoUpdate()) {
                    if (dataItem.getThumbnailPath().trim().length() > 0) {
                        // The image viewer receives its data through static fields rather than
                        // Intent extras, so they are all set before the activity is started.
                        ImageDetailFragment.isFromJams = true;
                        JamsImageDetailActivity.url = dataItem
                                .getThumbnailPath();
                        // Only the exact phrase "added a new photo" clears the caption; other
                        // titles are passed through trimmed.
                        if (!dataItem
                                .getVideoTitle()
                                .trim()
                                .equalsIgnoreCase(
                                        "added a new photo"))
                            JamsImageDetailActivity.caption = dataItem
                                    .getVideoTitle().trim();
                        else
                            JamsImageDetailActivity.caption = null;
                        JamsImageDetailActivity.postedBy = dataItem
                                .getPersonName();
                        JamsImageDetailActivity.postedDate = dataItem
                                .getDate();

                        activity.startActivity(new Intent(activity,
                                JamsImageDetailActivity.class));
                    } else
                        Utils.showToast(
                                activity,
                                StringsModel.getValue(StringsModel.no_link_found));
                } else if (dataItem.isDocUpdate()) {
                    // A document view is recorded with the tracking service before the document
                    // itself is opened, using the thumbnail path as its location.
                    Jams.selectedPosition = position;

                    TrackMobileUserMethods.callInsertTrackViewer(
                            activity, dataItem.getVideoId().trim(),
                            "Document", "Insert", false, null);
                    Utils.callReadDoc(activity, dataItem.getThumbnailPath(), 3,
                            dataItem.getPdffilename(), false,
                            dataItem.getPdffilename());
                }

            }
        });


    }

    }

    @Override
    public int getItemCount() {
        // The adapter owns no copy of the data; any change to Jams.feeds must be followed by a
        // notify call.
        return Jams.feeds.size();
    }

    /**
     * Falls back to the nophoto drawable for a blank url; onBindViewHolder calls it only with a
     * non-blank id.
     */
    void loadProfileImages(final String url, final ImageView view) {
        if (url.trim().length() > 0) {

            MyImageUtils.loadPeopleCircleImage(activity, url, R.drawable.nophoto, view);
        } else {
            view.setImageResource(R.drawable.nophoto);
        }
    }


    @Override
    public long getItemId(int position) {
        // The position doubles as the stable id, so after a removal each following item takes over
        // the id of the item before it.
        return position;
    }



    /**
     * Records the position and opens comments with the post's status id, poster id, photo id and
     * the post object itself.
     */
    void callCommentsClicked(final int position) {
        Jams.selectedPosition = position;
        Utils.callComments(activity,
                Jams.feeds.get(position).getStatusId(), Jams.feeds
                        .get(position).getPersonId(), "jams", null,
                null, position, Jams.feeds.get(position).getPhotoGuid(), Jams.feeds.get(position));
    }

    /**
     * Sends LIKE or UNLIKE for Jams.statusId on behalf of the logged-in user and conference,
     * showing a progress bar until the reply.
     */
    private void callLikeOrUnlikeTheStatus_V2(final int listposition, final String action) {

        try {
            Utils.showProgessBar(activity, true);
            JSONObject requestJson = new JSONObject();
            requestJson.put("personId", UservaluesModel.getLoginUserValues()
                    .getUserId());
            requestJson.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());

            requestJson.put("statusId", Jams.statusId);
            requestJson.put("action", action);

            RESTServiceCall.callPostMethod(activity,
                    "Jams/LikeOrUnlikeTheStatus_V2",
                    requestJson, new AsyncJsonDoneListener() {

                        @Override
                        public void resultJson(String Error, JSONObject json) {


                            // A non-blank error string hides the progress bar and shows that error
                            // in an alert; nothing in the feed changes.
                            if (Error != null && Error.trim().length() > 0) {
                                Utils.showProgessBar(activity, false);
                                Utils.showAlertDialog(activity, Error);
                            } else if (json != null) {

                                try {
                                    int likcnt;
                                    Utils.showProgessBar(activity, false);

                                    // The count is adjusted locally rather than taken from the
                                    // reply, e.g. 3 likes becomes 4 after LIKE and 2 after UNLIKE.
                                    likcnt = Jams.feeds.get(listposition).getLikeCount();
                                    if (action.equals("LIKE")) {

                                        Jams.feeds.get(listposition).setLiked("Yes");
                                        Jams.feeds.get(listposition).setLikeCount(++likcnt);

                                        // The like is also recorded, or deleted on unlike, with
                                        // the tracking service under the "PostLike" type.
                                        TrackMobileUserMethods
                                                .callInsertTrackViewer(
                                                        activity,
                                                        Jams.statusId,
                                                        "PostLike",
                                                        "Insert", null);
                                    } else {

                                        Jams.feeds.get(listposition).setLiked("No");
                                        Jams.feeds.get(listposition).setLikeCount(--likcnt);

                                        TrackMobileUserMethods
                                                .callInsertTrackViewer(
                                                        activity,
                                                        Jams.statusId,
                                                        "PostLike",
                                                        "Delete", null);
                                    }
                                    // Rebinds every row, so the changed like icon and count appear
                                    // immediately.
                                    notifyDataSetChanged();

                                    // Gamification alert for like status
                                    JSONObject resultData = json.optJSONObject("ResultData");
                                    // A non-empty GamificationMessage inside ResultData is shown
                                    // in a separate alert after the feed is updated.
                                    if (resultData != null) {
                                        if (resultData.optString("GamificationMessage").length() > 0) {
                                            Utils.showGamificationAlert(
                                                    activity, resultData.optString("GamificationMessage"));
                                        }
                                    }


                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Looks up each row view once and sets fonts, colours, fixed labels and hidden sections;
     * onBindViewHolder later fills in the per-post content.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView text, number, daysAgo, likeCount, likeText, commentCount,
                commentText,noPhotolabel, noPhotoText, captionText,  unfollowText, document_text;
        ImageView icon, thumbimagelarge, dotIcon, playicon;
        WebView webview;

        View rootView;
        RelativeLayout preview_view;
        LinearLayout InnerRelativeLayout;

        @SuppressWarnings("deprecation")
        MyViewHolder(View convertView) {
            super(convertView);
            rootView = convertView;
            text = (TextView) convertView
                    .findViewById(R.id.name_text);
            noPhotoText = (TextView) convertView
                    .findViewById(R.id.nophoto_label);
            daysAgo = (TextView) convertView
                    .findViewById(R.id.daysago_text);
            number = (TextView) convertView
                    .findViewById(R.id.status_text);
            preview_view = (RelativeLayout) convertView
                    .findViewById(R.id.previewLay);
            captionText = (TextView) convertView
                    .findViewById(R.id.caption_text);

            icon = (ImageView) convertView
                    .findViewById(R.id.viewedimage);
            dotIcon = (ImageView) convertView.findViewById(R.id.dotIcon);
            thumbimagelarge = (ImageView) convertView.findViewById(R.id.thumbimageViewlarge);
            playicon = (ImageView) convertView.findViewById(R.id.playicon);
            //Document View
            webview = (WebView) convertView
                    .findViewById(R.id.webview);

            // The web view is set up with JavaScript and DOM storage on, geolocation off, no saved
            // form data, and the font size taken from the text_size resource.
            webview.setVisibility(View.VISIBLE);

            webview.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
            webview.getSettings().setJavaScriptEnabled(true);

            webview.getSettings().setPluginState(WebSettings.PluginState.ON_DEMAND);
            webview.getSettings().setDomStorageEnabled(true);

            webview.getSettings().setDefaultFontSize(
                    activity.getResources().getInteger(R.integer.text_size));

            // Turn off Geolocation
            webview.getSettings().setGeolocationEnabled(false);

            webview.getSettings().setNeedInitialFocus(true);

            webview.getSettings().setSaveFormData(false);

            // Every link clicked inside the web view is intercepted; returning true in both
            // branches means the web view never navigates by itself.
            webview.setWebViewClient(new WebViewClient() {

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {

                    if (NetworkCheck.CheckNetwork(activity)) {
                        // With a network available, the link is handed to FloorPlan through its
                        // static fields and opened there with the showDialog extra; without one,
                        // the offline alert is shown.
                        FloorPlan.am_count = 11;
                        FloorPlan.headerString = url;
                        FloorPlan.pdf = url;
                        FloorPlan.isShowHome = true;
                        activity.startActivity(new Intent(activity,
                                FloorPlan.class).putExtra("showDialog", true));
                    } else
                        Utils.showNetworkOfFAlert(activity);
                    return true;
                }

            });

            webview.setWebChromeClient(new WebChromeClient());

            // The unfollow label, icon and visibility are fixed per holder, since binding only
            // attaches its click listener.
            unfollowText = (TextView) convertView.findViewById(R.id.follow_txt);
            unfollowText.setText(StringsModel.getValue(StringsModel.unfollow));
            unfollowText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.people_follow_sel, 0, 0, 0);
            unfollowText.setVisibility(View.VISIBLE);

            commentCount = (TextView) convertView.findViewById(R.id.commentCount);
            commentText = (TextView) convertView.findViewById(R.id.comment_txt);
            commentText.setText(StringsModel.getValue(StringsModel.comment));
            likeCount = (TextView) convertView.findViewById(R.id.likeCount);
            likeText = (TextView) convertView.findViewById(R.id.like_txt);
            likeText.setText(StringsModel.getValue(StringsModel.like));

            //Gone views
            convertView.findViewById(R.id.caption_text).setVisibility(View.GONE);
            convertView.findViewById(R.id.document_text).setVisibility(View.GONE);
            convertView.findViewById(R.id.more_options).setVisibility(View.GONE);
            convertView.findViewById(R.id.share_txt).setVisibility(View.GONE);

            text.setTypeface(StaticData.typeface_regular);
            number.setTypeface(StaticData.typeface_regular);

            likeCount.setTypeface(StaticData.typeface_regular);
            likeText.setTypeface(StaticData.typeface_regular);
            commentCount.setTypeface(StaticData.typeface_regular);

            commentText.setTypeface(StaticData.typeface_regular);
            captionText.setTypeface(StaticData.typeface_regular);
            noPhotolabel = (TextView) convertView.findViewById(R.id.nophoto_label);

            document_text = (TextView) convertView
                    .findViewById(R.id.document_text);
            // The inner layout is hidden once here and never shown again by this adapter.
            convertView.findViewById(R.id.InnerRelativeLayout).setVisibility(View.GONE);

            number.setLinkTextColor(ContextCompat.getColor(activity, R.color.blue));
            daysAgo.setTextColor(ContextCompat.getColor(activity, R.color.black));
            number.setTextColor(ContextCompat.getColor(activity, R.color.black));
            captionText.setTextColor(ContextCompat.getColor(activity, R.color.black));
            unfollowText = (TextView) convertView.findViewById(R.id.follow_txt);
            unfollowText.setText(StringsModel.getValue(StringsModel.unfollow));
            unfollowText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.people_follow_sel, 0, 0, 0);
            unfollowText.setVisibility(View.VISIBLE);

            //gone views
            convertView.findViewById(R.id.caption_text).setVisibility(View.GONE);
            convertView.findViewById(R.id.share_txt).setVisibility(View.GONE);
            convertView.findViewById(R.id.more_options).setVisibility(View.GONE);
            // The no-photo label gets its background from Utils and a bold typeface to stand out
            // over the placeholder image.
            Utils.setBackgroundColor(noPhotolabel);
            noPhotolabel.setTypeface(StaticData.typeface_bold);

            text.setTypeface(StaticData.typeface_regular);

            document_text.setTypeface(StaticData.typeface_regular);
            commentCount.setTypeface(StaticData.typeface_regular);
            unfollowText.setTypeface(StaticData.typeface_regular);
            commentText.setTypeface(StaticData.typeface_regular);

            likeCount.setTypeface(StaticData.typeface_regular);
            likeText.setTypeface(StaticData.typeface_regular);

            daysAgo.setTypeface(StaticData.typeface_regular);
            document_text.setTextColor(activity.getResources().getColor(R.color.blue));
            InnerRelativeLayout = (LinearLayout) convertView.findViewById(R.id.InnerRelativeLayout);
        }

    }

    /**
     * Posts an unfollow request for the status at listposition on behalf of the logged-in user,
     * showing a progress bar until the reply.
     */
    private void callFollowOrUnfollowPosts(final int listposition, final String type) {
        try {
            Utils.showProgessBar(activity, true);
            JSONObject requestJson = new JSONObject();
            requestJson.put("personId", UservaluesModel.getLoginUserValues().getUserId());
            requestJson.put("statusId", Jams.feeds.get(listposition).getStatusId());
            requestJson.put("Type", type);
            RESTServiceCall.callPostMethod(activity, "Jams/FollowOrUnfollowPosts",
                    requestJson, new AsyncJsonDoneListener() {

                        @Override
                        public void resultJson(String Error, JSONObject json) {
                            // A non-blank error string hides the progress bar and shows that
                            // error; the feed is left unchanged.
                            if (Error != null && Error.trim().length() > 0) {

                                Utils.showProgessBar(activity, false);
                                Utils.showAlertDialog(activity, Error);
                            } else if (json != null) {
                                try {
                                    Utils.showProgessBar(activity, false);
                                    JSONObject resultData = json.optJSONObject("ResultData");

                                    if (resultData != null) {
                                        // The reply is acted on only when Jams.comingfrom is
                                        // "myaccount" or "myaccountInfo" at the time it arrives;
                                        // in any other mode a successful unfollow changes nothing
                                        // on screen.
                                        if (Jams.comingfrom.equals("myaccount") || Jams.comingfrom.equals("myaccountInfo")) {
                                            // A ResultMessage containing "success" in any case
                                            // counts as success: the DisplayMessage is shown as a
                                            // toast and the post is removed from the feed.
                                            if (resultData.optString("ResultMessage").toLowerCase(Locale.getDefault()).contains("success")) {
                                                Utils.showToast(activity, resultData.optString("DisplayMessage"));
                                                // The remove shifts every later post down by one
                                                // index before notifyDataSetChanged rebinds the
                                                // list.
                                                Jams.feeds.remove(listposition);
                                                notifyDataSetChanged();
                                                // When the last post has been removed, the
                                                // activity's nodataLayout is shown in place of the
                                                // list.
                                                if (Jams.feeds.size() == 0) {
                                                    activity.findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);
                                                }
                                            } else if (!resultData.optString("ResultMessage").toLowerCase(Locale.getDefault()).contains("success")) {
                                                Utils.showAlertDialog(activity, resultData.optString("DisplayMessage"));
                                            }

                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
