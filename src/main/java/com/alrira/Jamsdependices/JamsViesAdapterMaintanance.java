/*
 * Binds the shared static list Jams.feeds into a RecyclerView of social posts and handles the
 * actions each row offers. initAdapter installs a custom linear layout manager and builds the
 * inner adapter, whose scroll listener asks the caller's JamsListDataFormService for the next
 * window of 15 posts when the user nears the end. The owning screen then calls setAdaptre to
 * attach the adapter, and calls setLoad after each page arrives so paging can fire again.
 * onBindViewHolder renders each post as a poll card, a profile-update strip or a general post,
 * then wires taps for likes, comments, follows, sharing, deletion and media viewing. Like, follow
 * and delete requests go to REST endpoints and, on success, edit the matching Jams.feeds entry
 * before refreshing the adapter, while navigation passes data to other screens through their
 * static fields.
 */
package com.alrira.Jamsdependices;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableString;
import android.text.util.Linkify;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.text.util.LinkifyCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.alrira.FloorPlan;
import com.alrira.Jams;
import com.alrira.JamsImageDetailActivity;
import com.alrira.LaunchVideoPlayer;
import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.TrackDetails;
import com.alrira.asynctask.GetImageBitmapFromURL;
import com.alrira.bo.SelectedGalleryOrCamImage;
import com.alrira.bo.SocialFeedBO;
import com.alrira.dialog.MyDialog;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.PeopleMethods;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.endpoints.TrackMobileUserMethods;
import com.alrira.gallery.ImageDetailFragment;
import com.alrira.gallery.ImageGridActivity;
import com.alrira.globalsearch.GlobalSearchBinders;
import com.alrira.linkedin.Linkedin_Sharing;
import com.alrira.listener.BitmapAsyncDoneListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.MyImageUtils;
import com.alrira.utils.Utils;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Locale;
import java.util.regex.Pattern;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class JamsViesAdapterMaintanance {

    /**
     * The list this class drives. initAdapter sets it once, and the scroll listener, clear,
     * setSection and setAdaptre all act on it, so initAdapter has to run before any of them.
     */
    private RecyclerView JamsListView;
    private Activity activity;
    /**
     * Text being assembled for a share. It is a field, not a local, because the photo share's
     * download callback reads it after the click handler has returned. Each share handler resets
     * or overwrites it before appending post content.
     */
    private String message;
    /**
     * Both values are rewritten by the scroll listener on every scroll event. lastVisibleItem also
     * serves as the restore point for setSection.
     */
    private int lastVisibleItem, totalItemCount;
    /**
     * True while a page request is pending. The scroll listener sets it right after asking for
     * more, and only setLoaded, reached through setLoad, clears it, so a second page cannot be
     * requested until the owner reports that the first one has arrived.
     */
    private boolean loading;
    /**
     * How many rows from the end the last visible row may be before the next page is requested;
     * see the worked trace in recycleViewScrollListner.
     */
    private int visibleThreshold = 5;
    /**
     * Local copy of a photo being shared. It is a field because the download callback creates,
     * writes and shares the file after onClick has returned.
     */
    private File file;
    public  JamsViewAdapter adapter;
    private AsyncJsonDoneListener async;

    /**
     * Modes for the switch in setPersonNameAtJamsList. OTHERFEEDS and PROFILEUPDATES decide how
     * the name line is worded and how its layout is padded.
     */
    public static final int OTHERFEEDS = 1, POLLS = 0, PROFILEUPDATES = 2;

    /**
     * The layout manager must be installed before the adapter is constructed, because the adapter
     * constructor registers its paging scroll listener only when it finds a
     * WrapContentLinearLayoutManager on the list. The adapter is built here but not attached;
     * setAdaptre does that afterwards. The activity and listener are kept for later use by the
     * click handlers and REST callbacks.
     */
    public void initAdapter(final Activity activity,RecyclerView JamsListView,final JamsListDataFormService jamsListDataFormService,final AsyncJsonDoneListener async){
        this.activity = activity;
        this.JamsListView = JamsListView;
        this.async=async;

        final LinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(activity,LinearLayoutManager.VERTICAL,false);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        JamsListView.setLayoutManager(linearLayoutManager);
        JamsListView.setNestedScrollingEnabled(false);
        adapter = new JamsViewAdapter();

        // Pages through the server's list in windows of 15, tracked by Jams' static indexes.
        // Example: total 40 and lastindex 15 give firstindex 16, lastindex 30 and selectedPosition
        // 16, then a fetch. When the total is not above lastindex nothing is requested, yet the
        // scroll listener still sets loading, so nothing further fires until setLoad is called.
        adapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (Jams.jamstotal_count > Jams.lastindex) {
                    Jams.firstindex=Jams.lastindex+1;
                    Jams.lastindex += 15;
                    Jams.selectedPosition=Jams.firstindex;
                    if (NetworkCheck.CheckNetwork(activity)) {
                        // The service reads the window just written to Jams, so those three
                        // assignments must come before this call. An offline device gets the
                        // network alert and the window stays advanced.
                        jamsListDataFormService.callGetAllStatus_V2(false);
                    } else {
                        Utils.showNetworkOfFAlert(activity);
                    }
                }
            }
        });
    }

    /**
     * Forwards an insertion to the adapter; like the other forwarders below it does nothing once
     * clear has set the adapter to null.
     */
    public void notifyItemInserted(){
        if(adapter!=null)
            adapter.notifyItemInserted(Jams.feeds.size());
    }

    /**
     * The owner calls this when a requested page has been merged into Jams.feeds. Until then the
     * loading flag blocks further onLoadMore calls, so skipping it stops paging entirely.
     */
    public void setLoad(){
        if (adapter != null)
            adapter.setLoaded();
    }

    /**
     * Full refresh of the list from Jams.feeds; a no-op when no adapter exists.
     */
    public void notifyDataChanged(){
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    /**
     * Empties the static feed list and notifies before dropping the adapter, so the attached list
     * redraws as empty rather than reading a stale count. Afterwards the notify forwarders do
     * nothing, and initAdapter must run again before setAdaptre to get a usable adapter.
     */
    public void clear(){
        Jams.feeds.clear();
        notifyDataChanged();
        JamsListView.removeAllViews();
        adapter = null;
    }

    /**
     * Returns the list to the last row the scroll listener saw as visible, for example after the
     * list has been rebuilt.
     */
    public void setSection(){
        JamsListView.scrollToPosition(lastVisibleItem);
    }

    /**
     * Attaches whatever the adapter field holds, so call it after initAdapter; after clear the
     * field is null.
     */
    public void setAdaptre(){
        JamsListView.setAdapter(adapter);
    }

    /**
     * Holds no rows of its own: count and content come from the static Jams.feeds. Any change to
     * that list has to be followed by a notify call so the view matches it, which is what the REST
     * callbacks below do.
     */
    public class JamsViewAdapter extends RecyclerView.Adapter<MyViewHolder> {
        /**
         * Scratch value chosen during each otherFeeds bind; it holds the image URL for the media
         * area of the post currently being bound.
         */
        private String thumbnail;
        private OnLoadMoreListener onLoadMoreListener;

        JamsViewAdapter() {
            this.setHasStableIds(true);
            recycleViewScrollListner();
        }

        /**
         * Watches the scroll position and triggers paging. Example with the threshold of 5: 30
         * loaded rows with row 25 as the last visible one gives 30 <= 30, so onLoadMore runs and
         * loading turns true; at row 24 it waits. A count of 0 never triggers. The listener is
         * added only when the list uses WrapContentLinearLayoutManager.
         */
        public void recycleViewScrollListner() {
            if(JamsListView.getLayoutManager() instanceof WrapContentLinearLayoutManager){
                final WrapContentLinearLayoutManager linearLayoutManager = (WrapContentLinearLayoutManager) JamsListView.getLayoutManager();
                JamsListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        totalItemCount = linearLayoutManager.getItemCount();
                        if (totalItemCount != 0) {
                            lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                            if (!loading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                                if (onLoadMoreListener != null) {
                                    onLoadMoreListener.onLoadMore();
                                }
                                // Set after the listener call whether or not a listener exists and
                                // whether or not a page was actually requested; only setLoaded
                                // resets it.
                                loading = true;
                            }
                        }
                    }
                });
            }
        }

        public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
            this.onLoadMoreListener = onLoadMoreListener;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // One row layout serves every post type; the bind methods show and hide its parts to
            // suit each post.
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.jamsview_latest, parent, false);
            return new MyViewHolder(itemView);
        }

        public void setLoaded() {
            loading = false;
        }

        /**
         * Binds Jams.feeds[position]. A blog update is drawn as a poll card, a profile-picture
         * update as a strip of avatars, anything else as a general post. Each of those methods
         * first resets the visibility of the shared row parts, since a holder may have shown
         * another post, and the tap handlers are rebound afterwards with this position. Any
         * exception is printed and the row is left as far as binding got.
         */
        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            try {
                final SocialFeedBO dataItem = Jams.feeds.get(position);

                if (dataItem.isBlogUpdate()) {
                    pollsSections(holder, position, dataItem);
                } else if (dataItem.isProfilePicUpdate()) {
                    profileUpdates(holder, position, dataItem);
                } else {
                    otherFeeds(holder, position, dataItem);
                }

                allListnersOnJamsList(holder, position, dataItem);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Tap handlers capture this bind's position and dataItem, which is why they are set on
         * every bind rather than once in the holder.
         */
        private void allListnersOnJamsList(final MyViewHolder holder, final int position, final SocialFeedBO dataItem) {
            // Opens the photo, album or video behind the large thumbnail; see
            // callThumbnailLargeClick for the choice.
            holder.thumbimagelarge.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    callThumbnailLargeClick(position);
                }
            });

            // Only document posts react. The view is recorded through the tracking call with the
            // trimmed document id, Jams.selectedPosition is stored, and the file at getPath is
            // opened under its PDF file name.
            holder.documentText.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {

                    if (dataItem.isDocUpdate()) {
                        if (NetworkCheck.CheckNetwork(activity)) {
                            Jams.selectedPosition=position;
                            TrackMobileUserMethods.callInsertTrackViewer(activity, dataItem.getDocId().trim(), "Document", "Insert", false, null);
                            Utils.callReadDoc(activity, dataItem.getPath(), 3, dataItem.getPdffilename(), false, dataItem.getPdffilename());
                        } else {
                            Utils.showNetworkOfFAlert(activity);
                        }
                    }
                }
            });

            // Sponsored posts ignore the tap. When a post bundles a single message, the person id
            // is the first ^-separated field of that message, so "512^text" gives "512"; otherwise
            // getPersonId is used. Id "0" marks an admin post and shows a toast instead of opening
            // the profile.
            holder.icon.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    if (!dataItem.isSponsor()) {
                        String personId = "";
                        if (dataItem.getMessageCount() == 1) {
                            String message = dataItem.getMessage().trim();
                            String[] split = message.split("\\^");
                            personId = split[0].toString();
                        } else {
                            personId = dataItem.getPersonId();
                        }
                        if (!personId.equals("0")) {
                            if (NetworkCheck.CheckNetwork(activity)) {
                                Jams.selectedPosition = position;
                                PeopleMethods.callPersonDetails(activity, personId, "0", 3, null);
                            } else {
                                Utils.showNetworkOfFAlert(activity);
                            }
                        } else {
                            Utils.showToast(activity, StringsModel.getValue(StringsModel.cannot_view_admin));
                        }
                    }
                }
            });

            // Same person lookup as the avatar, but it runs only for posts whose message count is
            // 0 or 1; with a larger count the tap does nothing, and any exception during the
            // lookup is printed.
            holder.nameText.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    if (!dataItem.isSponsor()) {
                        try {
                            String personId = "";
                            if (dataItem.getMessageCount() <= 1) {
                                if (dataItem.getMessageCount() == 1) {
                                    String message = dataItem.getMessage().trim();
                                    String[] split = message.split("\\^");
                                    personId = split[0].toString();
                                } else {
                                    personId = dataItem.getPersonId();
                                }
                                if (!personId.equals("0")) {
                                    if (NetworkCheck.CheckNetwork(activity)) {
                                        Jams.selectedPosition = position;
                                        PeopleMethods.callPersonDetails(activity, personId, "0", 3, null);
                                    } else {
                                        Utils.showNetworkOfFAlert(activity);
                                    }
                                } else {
                                    Utils.showToast(activity, StringsModel.getValue(StringsModel.cannot_view_admin));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });

            // Opens the list of people who liked the post, only when it has at least one like. The
            // activity must be an AppCompatActivity for the cast to succeed.
            holder.likeCount.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dataItem.getLikeCount() > 0) {
                        Jams.selectedPosition = position;
                        Utils.callPersonLikes((AppCompatActivity) activity, dataItem.getStatusId(), "jams");
                    }
                }
            });

            // Nothing happens when Utils.checkProfileVisibility returns true. Jams.statusId is set
            // because callLikeOrUnlikeTheStatus_V2 reads the post id from there, not from its
            // arguments. A getLiked value of "No" (any case) sends LIKE; any other value sends
            // UNLIKE.
            holder.like_txt.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    if (!Utils.checkProfileVisibility(activity)) {
                        if (NetworkCheck.CheckNetwork(activity)) {
                            Jams.statusId = dataItem.getStatusId();
                            Jams.selectedPosition = 0;
                            if (dataItem.getLiked().equalsIgnoreCase("No")) {
                                callLikeOrUnlikeTheStatus_V2(position, "LIKE");
                            } else {
                                callLikeOrUnlikeTheStatus_V2(position, "UNLIKE");
                            }
                        } else {
                            Utils.showNetworkOfFAlert(activity);
                        }
                    }
                }
            });

            // Taps are ignored unless Jams.isIdleState is true. The count label and the comment
            // button lead to the same comments screen.
            holder.commentCount.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    if(Jams.isIdleState)
                    callCommentsClicked(position);
                }
            });

            holder.comment_txt.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    if(Jams.isIdleState)
                    callCommentsClicked(position);
                }
            });

            // Builds the post menu from the people_options layout and repurposes its rows:
            // requestMetting becomes delete, fav, follow, note and likeView become share rows, and
            // sendMessage is hidden. A new dialog is built on each tap.
            holder.more_options.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    final MyDialog more_dialog = new MyDialog(activity);
                    more_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    more_dialog.setContentView(R.layout.people_options);
                    TextView sendMessageTxtVw = (TextView) more_dialog.findViewById(R.id.sendMessage);
                    sendMessageTxtVw.setVisibility(View.GONE);
                    TextView deleteTxtVw = (TextView) more_dialog.findViewById(R.id.requestMetting);
                    // Delete is offered only when the post's person id equals the logged-in user's
                    // id.
                    if (dataItem.getPersonId().equals(UservaluesModel.getLoginUserValues().getUserId())) {
                        deleteTxtVw.setVisibility(View.VISIBLE);
                        deleteTxtVw.setText(StringsModel.getValue(StringsModel.delete_post));
                        deleteTxtVw.setCompoundDrawablesWithIntrinsicBounds(R.drawable.message_trash_circle, 0, 0, 0);
                    } else {
                        deleteTxtVw.setVisibility(View.GONE);
                    }
                    TextView cancelTxtVw = (TextView) more_dialog.findViewById(R.id.cancel);
                    cancelTxtVw.setText(StringsModel.getValue(StringsModel.cancel));
                    cancelTxtVw.setCompoundDrawablesWithIntrinsicBounds(R.drawable.cancel_meeting, 0, 0, 0);
                    cancelTxtVw.setVisibility(View.VISIBLE);

                    TextView favoriteTxtVw = (TextView) more_dialog.findViewById(R.id.fav);
                    favoriteTxtVw.setText(StringsModel.getValue(StringsModel.agenda_share_twitter));
                    favoriteTxtVw.setCompoundDrawablesWithIntrinsicBounds(R.drawable.share_twitter, 0, 0, 0);

                    TextView followTxtVw = (TextView) more_dialog.findViewById(R.id.follow);
                    followTxtVw.setText(StringsModel.getValue(StringsModel.agenda_share_ln));
                    followTxtVw.setCompoundDrawablesWithIntrinsicBounds(R.drawable.share_ln, 0, 0, 0);

                    TextView shareTxtVw = (TextView) more_dialog.findViewById(R.id.note);
                    shareTxtVw.setText(StringsModel.getValue(StringsModel.agenda_share_googleplus));
                    shareTxtVw.setCompoundDrawablesWithIntrinsicBounds(R.drawable.share_gplus, 0, 0, 0);

                    TextView shareinFbTxtVw = (TextView) more_dialog.findViewById(R.id.likeView);
                    shareinFbTxtVw.setText(StringsModel.getValue(StringsModel.agenda_share_fb));
                    shareinFbTxtVw.setCompoundDrawablesWithIntrinsicBounds(R.drawable.share_fb, 0, 0, 0);

                    if (UservaluesModel.getAppSettings().isSocialMediaSharing()) {
                        // Share rows would be shown only with sharing enabled in app settings, no
                        // album (album id empty or "0") and not a profile-picture update.
                        if ((dataItem.getAlbumId().trim().length() == 0 || dataItem.getAlbumId().trim().equals("0")) && !dataItem.isProfilePicUpdate()) {
                            shareinFbTxtVw.setVisibility(View.VISIBLE);
                            favoriteTxtVw.setVisibility(View.VISIBLE);
                            followTxtVw.setVisibility(View.VISIBLE);
                            shareTxtVw.setVisibility(View.VISIBLE);
                        } else {
                            shareinFbTxtVw.setVisibility(View.GONE);
                            shareTxtVw.setVisibility(View.GONE);
                            followTxtVw.setVisibility(View.GONE);
                            favoriteTxtVw.setVisibility(View.GONE);
                        }
                    } else {
                        shareinFbTxtVw.setVisibility(View.GONE);
                        shareTxtVw.setVisibility(View.GONE);
                        followTxtVw.setVisibility(View.GONE);
                        favoriteTxtVw.setVisibility(View.GONE);
                    }

                    // All social sharing options are hidden in this menu
                    favoriteTxtVw.setVisibility(View.GONE);//share_twitter
                    followTxtVw.setVisibility(View.GONE);//share_linkedin
                    shareinFbTxtVw.setVisibility(View.GONE);//share_facebook
                    shareTxtVw.setVisibility(View.GONE);//share_googleplus


                    // The same double padding is applied to every row of the dialog, hidden ones
                    // included.
                    int padding_double = activity.getResources().getDimensionPixelSize(R.dimen.padding_double);
                    sendMessageTxtVw.setPadding(padding_double, padding_double, padding_double, padding_double);
                    deleteTxtVw.setPadding(padding_double, padding_double, padding_double, padding_double);
                    cancelTxtVw.setPadding(padding_double, padding_double, padding_double, padding_double);
                    favoriteTxtVw.setPadding(padding_double, padding_double, padding_double, padding_double);
                    followTxtVw.setPadding(padding_double, padding_double, padding_double, padding_double);
                    shareTxtVw.setPadding(padding_double, padding_double, padding_double, padding_double);
                    shareinFbTxtVw.setPadding(padding_double, padding_double, padding_double, padding_double);

                    // Ownership is checked again at tap time. The type name and related id sent to
                    // the server follow the media kind: photo, document or video, with the id
                    // parsed as an integer; a text-only post sends an empty type and 0.
                    // Jams.statusId carries the post id into callDeleteStatus.
                    deleteTxtVw.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View arg0) {
                            more_dialog.dismiss();
                            if (dataItem.getPersonId().equals(UservaluesModel.getLoginUserValues().getUserId())) {
                                Jams.statusId = dataItem.getStatusId();
                                Jams.selectedPosition = 0;
                                String type = "";
                                int relatedTypeId = 0;
                                if (dataItem.isPhotoUpdate()) {
                                    type = "IsPhotoUpdate";
                                    relatedTypeId = Integer.valueOf(dataItem.getImageId());
                                } else if (dataItem.isDocUpdate()) {
                                    type = "IsDocumentUpdate";
                                    relatedTypeId = Integer.valueOf(dataItem.getDocId());
                                } else if (dataItem.isVideoUpdate()) {
                                    type = "IsVideoUpdate";
                                    relatedTypeId = Integer.valueOf(dataItem.getVideoId());
                                }

                                if (NetworkCheck.CheckNetwork(activity)) {
                                    callDeleteStatus(position, type, relatedTypeId);
                                } else {
                                    Utils.showNetworkOfFAlert(activity);
                                }
                            } else {
                                Utils.showToast(activity, StringsModel.getValue(StringsModel.alert_others_comment_delete));
                            }

                        }
                    });

                    cancelTxtVw.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View arg0) {
                            more_dialog.dismiss();
                        }
                    });

                    // Toggles following: a trimmed follow count of 0 sends follow, any other value
                    // sends unfollow.
                    sendMessageTxtVw.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View arg0) {
                            more_dialog.dismiss();
                            Jams.statusId = dataItem.getStatusId();
                            if (NetworkCheck.CheckNetwork(activity)) {
                                if (Integer.valueOf(dataItem.getFollowcount().trim()) == 0) {
                                    callFollowOrUnfollowPosts(position, "follow");
                                } else {
                                    callFollowOrUnfollowPosts(position, "unfollow");
                                }
                            } else {
                                Utils.showNetworkOfFAlert(activity);
                            }
                        }
                    });

                    // Shares through shareOnTwitter with the app's sharing hashtags appended after
                    // a space. A photo is shared as a file cached under the app's root directory;
                    // videos, documents and plain text posts share text and a link only. message
                    // is reset first because it is a field shared by every share handler.
                    favoriteTxtVw.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            more_dialog.dismiss();
                            if (NetworkCheck.CheckNetwork(activity)) {
                                message = "";
                                UploadsWhatsnewVideoDocument uploadsWhatsnewVideoDocument = new UploadsWhatsnewVideoDocument();
                                if (dataItem.isPhotoUpdate()) {
                                    // The default caption "added a new photo" (any case) is left
                                    // out of the shared text.
                                    if (!dataItem.getMessage().trim().equalsIgnoreCase("added a new photo")) {
                                        message = message + dataItem.getMessage().toString();
                                    }
                                    File folder = new File(NetworkCheck.getRootDirectory(activity.getApplicationContext()));

                                    if (!folder.exists()) {
                                        folder.mkdirs();
                                    }

                                    // The file name is the last path segment of the original URL,
                                    // so a path ending in "/img/a1.jpg" gives "a1.jpg".
                                    String filename = dataItem.getOriginalPath().trim().substring(dataItem.getOriginalPath().trim().lastIndexOf("/") + 1);
                                    file = new File(folder, filename);


                                    // A zero-length file is deleted so an earlier failed write is
                                    // downloaded again instead of being shared empty.
                                    if (file.exists() && file.length() == 0) {
                                        file.delete();
                                    }
                                    if (!file.exists()) {

                                        // The share happens inside the callback, after the
                                        // download finishes. A null bitmap means nothing is
                                        // shared, and write errors are swallowed without a
                                        // message.
                                        new GetImageBitmapFromURL(dataItem.getOriginalPath().trim(), null, new BitmapAsyncDoneListener() {

                                                                @Override
                                                                public void onComplete(Bitmap bitmap) {

                                                                    if (bitmap != null) {
                                                                        try {
                                                                            file.createNewFile();
                                                                            FileOutputStream ostream = new FileOutputStream(file);
                                                                            // The extension decides the format: paths ending in
                                                                            // jpg or jpeg become JPEG at quality 50, anything
                                                                            // else PNG, for which Android ignores the quality
                                                                            // value.
                                                                            if (dataItem.getOriginalPath().toLowerCase().endsWith("jpg") || dataItem.getOriginalPath().toLowerCase().endsWith("jpeg")) {
                                                                                bitmap.compress(Bitmap.CompressFormat.JPEG, 50, ostream);
                                                                            } else {
                                                                                bitmap.compress(Bitmap.CompressFormat.PNG, 50, ostream);
                                                                            }
                                                                            ostream.flush();
                                                                            ostream.close();
                                                                            UploadsWhatsnewVideoDocument.shareOnTwitter(message + " " + UservaluesModel.getAppSettings().getHashTagsForSharing(), null, file);
                                                                        } catch (Exception e) {
                                                                        }

                                                                    }
                                                                }
                                                            }
                                        ).execute();

                                    } else {
                                        // A cached file is shared at once without downloading it
                                        // again.
                                        UploadsWhatsnewVideoDocument.shareOnTwitter(message + " " + UservaluesModel.getAppSettings().getHashTagsForSharing(), null, file);
                                    }
                                } else if (dataItem.isVideoUpdate()) {

                                    // Either "true" (any case) or "1" marks an externally hosted
                                    // video, shared as a watch link built from the trimmed video
                                    // id; otherwise the stored video path is shared after the
                                    // title.
                                    if ((dataItem.getIsyoutubevideo().equalsIgnoreCase("true") || dataItem.getIsyoutubevideo().equals("1"))) {
                                        message = message + dataItem.getVideoTitle() + "\n" + "https://www.youtube.com/watch?v=" + dataItem.getYouVideoID().trim();
                                    } else {
                                        message = message + dataItem.getVideoTitle() + "\n" + dataItem.getVideoPath().trim();
                                    }
                                    UploadsWhatsnewVideoDocument.shareOnTwitter(message + " " + UservaluesModel.getAppSettings().getHashTagsForSharing(), null, null);
                                } else if (dataItem.isDocUpdate()) {
                                    // Documents share their file name and path on separate lines.
                                    message = message + dataItem.getPdffilename().trim() + "\n" + dataItem.getPath().trim();
                                    UploadsWhatsnewVideoDocument.shareOnTwitter(message + " " + UservaluesModel.getAppSettings().getHashTagsForSharing(), null, null);
                                } else {
                                    message = message + dataItem.getMessage().trim();
                                    UploadsWhatsnewVideoDocument.shareOnTwitter(message + " " + UservaluesModel.getAppSettings().getHashTagsForSharing(), null, null);
                                }
                            } else {
                                Utils.showNetworkOfFAlert(activity);
                            }
                        }
                    });

                    // Shares through Linkedin_Sharing. The text opens with the logged-in user's
                    // name and, for someone else's post, that author's name, then adds the post
                    // content, shortened when text, space and hashtags together exceed 695
                    // characters.
                    followTxtVw.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            more_dialog.dismiss();
                            String hashtagsLink = UservaluesModel.getAppSettings().getHashTagsForSharing();
                            if (NetworkCheck.CheckNetwork(activity)) {
                                if (dataItem.getPersonId().equalsIgnoreCase(UservaluesModel.getLoginUserValues().getUserId())) {
                                    message = UservaluesModel.getLoginUserValues().getName() + " Shared via " + Utils.getPRESTRING_SHARE(activity) + "\n";
                                } else {
                                    message = UservaluesModel.getLoginUserValues().getName() + " Shared " + dataItem.getPersonName() + "\'s post" + " via " + Utils.getPRESTRING_SHARE(activity) + "\n";
                                }

                                if (dataItem.isPhotoUpdate()) {
                                    if (!dataItem.getMessage().trim().equalsIgnoreCase("added a new photo")) {
                                        message = message + dataItem.getMessage().toString();

                                        // Example: 20 characters of hashtags and a 700-character
                                        // message keep the first 675 characters plus "...". For
                                        // photos the check only runs when a caption was appended.
                                        if ((message + " " + hashtagsLink).length() > 695) {
                                            message = message.substring(0, 695 - hashtagsLink.length()) + "...";
                                        }
                                    }
                                    // Photos pass their original path as both link arguments.
                                    new Linkedin_Sharing(activity).shareinLinkedin(message + " " + hashtagsLink, "",
                                            dataItem.getOriginalPath().trim(), dataItem.getOriginalPath().trim());
                                } else if (dataItem.isVideoUpdate()) {
                                    message = message + dataItem.getVideoTitle();
                                    if ((message + " " + hashtagsLink).length() > 695) {
                                        message = message.substring(0, 695 - hashtagsLink.length()) + "...";
                                    }
                                    if ((dataItem.getIsyoutubevideo().equalsIgnoreCase("true") || dataItem.getIsyoutubevideo().equals("1"))) {
                                        // External videos link to a watch URL built from the video
                                        // id; others link to their stored path.
                                        new Linkedin_Sharing(activity).shareinLinkedin(message + " " + hashtagsLink, "",
                                                "https://www.youtube.com/watch?v=" + dataItem.getYouVideoID().trim(), "");
                                    } else {
                                        new Linkedin_Sharing(activity).shareinLinkedin(message + " " + hashtagsLink, "",
                                                dataItem.getVideoPath().trim(), "");
                                    }
                                } else if (dataItem.isDocUpdate()) {
                                    message = message + dataItem.getPdffilename().trim();
                                    if ((message + " " + hashtagsLink).length() > 695) {
                                        message = message.substring(0, 695 - hashtagsLink.length()) + "...";
                                    }
                                    new Linkedin_Sharing(activity).shareinLinkedin(message + " " + hashtagsLink, "",
                                            dataItem.getPath().trim(), "");
                                } else {
                                    message = message + dataItem.getMessage().trim();
                                    if ((message + " " + hashtagsLink).length() > 695) {
                                        message = message.substring(0, 695 - hashtagsLink.length()) + "...";
                                    }
                                    // Text-only posts pass a fixed site address as the link.
                                    new Linkedin_Sharing(activity).shareinLinkedin(message + " " + hashtagsLink, "",
                                            "http://www.alrira.com", "");
                                }
                            } else {
                                Utils.showNetworkOfFAlert(activity);
                            }
                        }
                    });

                    more_dialog.show();
                }
            });
        }

        /**
         * Renders a general post: avatar, name line, caption or document title, optional link
         * preview, media thumbnail, sponsor button and action bar. It first resets the visibility
         * of the shared row parts, then fills them from dataItem, so later steps may override
         * earlier ones.
         */
        private void otherFeeds(final MyViewHolder holder, final int position, final SocialFeedBO dataItem) {
            holder.layout.setBackgroundColor(activity.getResources().getColor(R.color.fullwhite));
            holder.frameLayout.setVisibility(View.VISIBLE);
            holder.takepollBtn.setVisibility(View.GONE);
            holder.profileUpdaterLayout.setVisibility(View.GONE);
            holder.preview_view.setVisibility(View.GONE);
            holder.imagesLayout.setVisibility(View.GONE);
            holder.captionText.setVisibility(View.GONE);
            holder.documentText.setVisibility(View.GONE);
            holder.statusText.setVisibility(View.GONE);
            holder.nameText.setVisibility(View.VISIBLE);
            holder.more_options.setVisibility(View.VISIBLE);
            holder.actions_layout.setVisibility(View.VISIBLE);
            holder.daysago.setVisibility(View.VISIBLE);
            holder.daysago.setText(dataItem.getPostedDate());

            // With a photo id, sponsors show a rectangular logo and people a circular picture.
            // Without one, sponsors get a placeholder in the icon, while people get a text tile
            // from getPhotoGUIDText tinted by Utils.setBackgroundColor.
            if (dataItem.getPhotoGuid().trim().length() > 0) {
                if (dataItem.isSponsor()) {
                    MyImageUtils.loadImage(activity, dataItem.getPhotoGuid(), R.drawable.nophoto, holder.sponserLogo);
                    holder.icon.setVisibility(View.GONE);
                    holder.sponserLogo.setVisibility(View.VISIBLE);
                } else {
                    MyImageUtils.loadPeopleCircleImage(activity, dataItem.getPhotoGuid(), R.drawable.nophoto, holder.icon);
                    holder.icon.setVisibility(View.VISIBLE);
                    holder.sponserLogo.setVisibility(View.GONE);
                }
                holder.noImageText.setVisibility(View.GONE);
            } else {
                if (dataItem.isSponsor()) {
                    holder.noImageText.setVisibility(View.GONE);
                    holder.icon.setVisibility(View.VISIBLE);
                    holder.icon.setImageResource(R.drawable.nophoto);
                } else {
                    holder.noImageText.setVisibility(View.VISIBLE);
                    holder.icon.setVisibility(View.GONE);
                    holder.noImageText.setText(dataItem.getPhotoGUIDText());
                    Utils.setBackgroundColor(holder.noImageText);
                }

                holder.sponserLogo.setVisibility(View.GONE);
            }

            // Plain name line first; photo and document posts with a caption overwrite it further
            // down.
            setPersonNameAtJamsList(dataItem, holder.nameText, OTHERFEEDS, false, holder.textLayout);

            // The menu shows only on the user's own non-sponsored posts, overriding the VISIBLE
            // set above.
            if (!dataItem.isSponsor()) {
                if (dataItem.getPersonId().equals(UservaluesModel.getLoginUserValues().getUserId())) {
                    holder.more_options.setVisibility(View.VISIBLE);
                } else {
                    holder.more_options.setVisibility(View.GONE);
                }
            } else {
                holder.more_options.setVisibility(View.GONE);
            }

            holder.daysago.setText(dataItem.getPostedDate());
            // Posts with message details are handled by kind (video, photo or document); posts
            // without details fall through to the raw message branch below.
            if (dataItem.getMsgDetails() != null) {
                if (dataItem.isVideoUpdate()) {
                    // The author's name is coloured and bold, followed by the company and the
                    // localized uploaded-video phrase.
                    String personNamestr = "<font color=\"#046fbf\">" + dataItem.getPersonName() + "</font>";

                    holder.nameText.setText(Html.fromHtml("<b>" + personNamestr + "</b> " + dataItem.getCompanyName() + " "
                            + StringsModel.getValue(StringsModel.has_uploaded_video)));
                    // If the message differs from the uploaded-video phrase and contains "<table",
                    // the caption is the part before the first "<br/>", so such a message must
                    // contain a "<br/>"; otherwise substring throws and onBindViewHolder's catch
                    // ends the bind. In all other cases the message is used, unless it is empty or
                    // equals that phrase, in which case the Title detail is.
                    if (dataItem.getMessage().length() > 0 || dataItem.getMsgDetails().optString("Title").length() > 0) {
                        if (!dataItem.getMessage().equals(StringsModel.getValue(StringsModel.has_uploaded_video))
                                && dataItem.getMessage().contains("<table")) {
                            String htmlText = dataItem.getMessage().substring(dataItem.getMessage().indexOf("<table"), dataItem.getMessage().length());
                            String MainTitleText = null;
                            try {
                                MainTitleText = Utils.getHtmlTitleText(htmlText.toString());
                                if (MainTitleText != null && MainTitleText.trim().length() > 0) {

                                }
                            } catch (Exception e) {

                            }
                            String description = dataItem.getMessage().substring(0, dataItem.getMessage().indexOf("<br/>"));

                            String des = description.replaceAll("<br/>", "");
                            String postcaption3 = Utils.getLinksAppendedWithAnchorTag(des);
                            holder.captionText.setText(Utils.convertHTMLTEXT(postcaption3));
                            holder.captionText.setVisibility(View.VISIBLE);

                            // Hashtags such as #Expo2024 are made into links. Underlines are
                            // removed from all links, and link taps go to
                            // GlobalSearchBinders.gotoHasScreens.
                            Pattern tagmatcher = Pattern.compile("[#]+[A-Za-z0-9-_]+\\b");

                            Linkify.addLinks(holder.captionText, tagmatcher, holder.captionText.getText().toString());

                            SpannableString ss = new SpannableString(holder.captionText.getText());

                            holder.captionText.setText(Utils.removeUnderlineForLinks(ss));
                            holder.captionText.setMovementMethod(new AlriraTextLinkHandle() {
                                @Override
                                public void onLinkClick(String link) {
                                    GlobalSearchBinders.gotoHasScreens(activity, link, null);
                                }
                            });

                        } else {
                            holder.preview_view.setVisibility(View.GONE);
                            String caption = dataItem.getMessage().length() > 0 && !dataItem.getMessage().equals(StringsModel.getValue(StringsModel.has_uploaded_video)) ? dataItem.getMessage() : dataItem.getMsgDetails().optString("Title");
                            String postcaption2 = Utils.getLinksAppendedWithAnchorTag(caption);

                            holder.captionText.setText(Utils.convertHTMLTEXT(Utils.getLocalizedStatusUpdates(postcaption2)));
                            holder.captionText.setVisibility(View.VISIBLE);

                            Pattern tagmatcher = Pattern.compile("[#]+[A-Za-z0-9-_]+\\b");

                            Linkify.addLinks(holder.captionText, tagmatcher, holder.captionText.getText().toString());


                            SpannableString ss = new SpannableString(holder.captionText.getText());

                            holder.captionText.setText(Utils.removeUnderlineForLinks(ss));
                            holder.captionText.setMovementMethod(new AlriraTextLinkHandle() {
                                @Override
                                public void onLinkClick(String link) {
                                    GlobalSearchBinders.gotoHasScreens(activity, link, null);
                                }
                            });
                        }
                    }
                }
                // Photo and document posts: a non-empty Caption detail moves into the name line
                // (not for sponsors), and a non-empty Title is shown in documentText, in the app's
                // selected colour for documents and as converted HTML for photos.
                if (dataItem.isPhotoUpdate() || dataItem.isDocUpdate()) {
                    if (dataItem.getMsgDetails().optString("Caption").length() > 0 && !dataItem.isSponsor()) {
                        holder.statusText.setVisibility(View.GONE);
                        setPersonNameAtJamsList(dataItem, holder.nameText, OTHERFEEDS, true, holder.textLayout);
                    }
                    if (dataItem.getMsgDetails().optString("Title").length() > 0) {
                        if (dataItem.isDocUpdate()) {
                            String docTitletext = "<font color=\"" + UservaluesModel.getAppSettings().getSelectedColor() + "\">" + dataItem.getMsgDetails().optString("Title") + "</font>";
                            holder.documentText.setText(Html.fromHtml(docTitletext));
                        } else {
                            holder.documentText.setText((Utils.convertHTMLTEXT(dataItem.getMsgDetails().optString("Title"))).toString());
                        }
                        holder.documentText.setVisibility(View.VISIBLE);

                        // For photos, a Title containing "<table" switches to the preview path.
                        // The HTML for the web view is cut from the message starting at its first
                        // "<table" and replaced by its extracted title text when one is found, and
                        // the Title just set in documentText is replaced by the caption before the
                        // first "<br/>".
                        if (dataItem.isPhotoUpdate() && dataItem.getMsgDetails().optString("Title").length() > 0) {
                            if (dataItem.getMsgDetails().optString("Title").contains("<table")) {
                                String htmlText = dataItem.getMessage().substring(dataItem.getMessage().indexOf("<table"), dataItem.getMessage().length());
                                String MainTitleText = null;
                                try {
                                    MainTitleText = Utils.getHtmlTitleText(htmlText.toString());
                                    if (MainTitleText != null && MainTitleText.trim().length() > 0) {
                                        htmlText = MainTitleText;
                                    }
                                } catch (Exception e) {
                                }
                                String description = dataItem.getMessage().substring(0, dataItem.getMessage().indexOf("<br/>"));

                                String des = description.replaceAll("<br/>", "");
                                String postcaption1 = Utils.getLinksAppendedWithAnchorTag(des);
                                // The preview web view is loaded only while
                                // SelectedGalleryOrCamImage holds no bitmap.
                                if (SelectedGalleryOrCamImage.getSelectedGalleryOrCamImage().getSelectedGalleryOrCamBitmap() == null) {
                                    holder.webview.setVisibility(View.VISIBLE);
                                    holder.preview_view.setVisibility(View.VISIBLE);
                                    holder.webview.loadDataWithBaseURL("", htmlText, "text/html", "utf-8", "");
                                }

                                holder.documentText.setText(Utils.convertHTMLTEXT(postcaption1));
                                holder.documentText.setVisibility(View.VISIBLE);

                                Pattern tagmatcher = Pattern.compile("[#]+[A-Za-z0-9-_]+\\b");
                                Linkify.addLinks(holder.documentText, tagmatcher, holder.documentText.getText().toString());
                                SpannableString ss = new SpannableString(holder.documentText.getText());
                                holder.documentText.setText(Utils.removeUnderlineForLinks(ss));
                                holder.documentText.setMovementMethod(new AlriraTextLinkHandle() {
                                    @Override
                                    public void onLinkClick(String link) {
                                        GlobalSearchBinders.gotoHasScreens(activity, link, null);
                                    }
                                });
                            } else {
                                // Without a table, the localized message, with its links turned
                                // into anchors, replaces the title text.
                                holder.preview_view.setVisibility(View.GONE);
                                holder.documentText.setText(Utils.convertHTMLTEXT(Utils.getLocalizedStatusUpdates(dataItem.getMessage())));
                                String caption = dataItem.getMessage();
                                String postcaption = Utils.getLinksAppendedWithAnchorTag(caption);
                                holder.documentText.setText(Utils.convertHTMLTEXT(Utils.getLocalizedStatusUpdates(postcaption)));
                                holder.documentText.setVisibility(View.VISIBLE);
                                Pattern tagmatcher = Pattern.compile("[#]+[A-Za-z0-9-_]+\\b");
                                Linkify.addLinks(holder.documentText, tagmatcher, holder.documentText.getText().toString());
                                SpannableString ss = new SpannableString(holder.documentText.getText());
                                holder.documentText.setText(Utils.removeUnderlineForLinks(ss));
                                holder.documentText.setMovementMethod(new AlriraTextLinkHandle() {
                                    @Override
                                    public void onLinkClick(String link) {
                                        GlobalSearchBinders.gotoHasScreens(activity, link, null);
                                    }
                                });
                            }
                        }
                    }
                }
                // Documents split the message the same way. The caption drops the localized
                // uploaded-document phrase and every "~"; replaceAll treats the phrase as a
                // regular expression.
                if (dataItem.isDocUpdate()) {

                    if (dataItem.getMessage().contains("<table")) {
                        holder.preview_view.setVisibility(View.VISIBLE);
                        String htmlText = dataItem.getMessage().substring(dataItem.getMessage().indexOf("<table"), dataItem.getMessage().length());
                        String MainTitleText = null;
                        try {
                            MainTitleText = Utils.getHtmlTitleText(htmlText.toString());
                            if (MainTitleText != null && MainTitleText.trim().length() > 0) {
                                htmlText = MainTitleText;
                            }
                        } catch (Exception e) {
                        }
                        String description = dataItem.getMessage().substring(0, dataItem.getMessage().indexOf("<br/>"));
                        String des = description.replaceAll("<br/>", "");

                        if (des.contains(StringsModel.getValue(StringsModel.has_uploaded_doc))) {
                            des = des.replaceAll(StringsModel.getValue(StringsModel.has_uploaded_doc), "");
                        }

                        if (des.contains("~")) {
                            des = des.replaceAll("~", "");
                        }
                        String postcaption4 = Utils.getLinksAppendedWithAnchorTag(des);
                        if (SelectedGalleryOrCamImage.getSelectedGalleryOrCamImage().getSelectedGalleryOrCamBitmap() == null) {
                            holder.webview.setVisibility(View.VISIBLE);
                            holder.preview_view.setVisibility(View.VISIBLE);
                            holder.webview.loadDataWithBaseURL("", htmlText, "text/html", "utf-8", "");
                        }
                        holder.captionText.setText(Utils.convertHTMLTEXT(postcaption4));
                        holder.captionText.setVisibility(View.VISIBLE);

                        Pattern tagmatcher = Pattern.compile("[#]+[A-Za-z0-9-_]+\\b");
                        Linkify.addLinks(holder.captionText, tagmatcher, holder.captionText.getText().toString());
                        SpannableString ss = new SpannableString(holder.captionText.getText());
                        holder.captionText.setText(Utils.removeUnderlineForLinks(ss));
                        holder.captionText.setMovementMethod(new AlriraTextLinkHandle() {
                            @Override
                            public void onLinkClick(String link) {
                                GlobalSearchBinders.gotoHasScreens(activity, link, null);
                            }
                        });
                    } else {
                        // Without a table, the phrase is removed and, if a "~" remains and the
                        // text is longer than 2 characters, its first two characters are dropped:
                        // "~ Agenda" becomes "Agenda". An empty result, as judged by
                        // Utils.checkNUll, hides the caption.
                        holder.preview_view.setVisibility(View.GONE);
                        String caption = dataItem.getMessage();
                        if (caption.contains(StringsModel.getValue(StringsModel.has_uploaded_doc))) {
                            caption = caption.replaceAll(StringsModel.getValue(StringsModel.has_uploaded_doc), "");
                            if (caption.contains("~")) {
                                if (caption.length() > 2) {
                                    caption = caption.substring(2, caption.length());
                                }
                            }
                        }
                        String postcaption4 = Utils.getLinksAppendedWithAnchorTag(caption);
                        if (Utils.checkNUll(postcaption4)) {
                            holder.captionText.setVisibility(View.GONE);
                        } else {
                            holder.captionText.setText(Utils.convertHTMLTEXT(Utils.getLocalizedStatusUpdates(postcaption4.toString())));
                            holder.captionText.setVisibility(View.VISIBLE);

                            Pattern tagmatcher = Pattern.compile("[#]+[A-Za-z0-9-_]+\\b");
                            Linkify.addLinks(holder.captionText, tagmatcher, holder.captionText.getText().toString());
                            SpannableString ss = new SpannableString(holder.captionText.getText());
                            holder.captionText.setText(Utils.removeUnderlineForLinks(ss));
                            holder.captionText.setMovementMethod(new AlriraTextLinkHandle() {
                                @Override
                                public void onLinkClick(String link) {
                                    GlobalSearchBinders.gotoHasScreens(activity, link, null);
                                }
                            });
                        }
                    }
                }
            } else if (dataItem.getMessage().length() > 0) {
                if (dataItem.getMessage().contains("<table")) {
                    String htmlText = dataItem.getMessage().substring(dataItem.getMessage().indexOf("<table"), dataItem.getMessage().length());
                    String MainTitleText = null;
                    try {
                        MainTitleText = Utils.getHtmlTitleText(htmlText.toString());
                        if (MainTitleText != null && MainTitleText.trim().length() > 0) {
                            htmlText = MainTitleText;
                        }
                    } catch (Exception e) {
                    }
                    holder.webview.setVisibility(View.VISIBLE);
                    holder.preview_view.setVisibility(View.VISIBLE);
                    String description = dataItem.getMessage().substring(0, dataItem.getMessage().indexOf("<br/>"));
                    String des = description.replaceAll("<br/>", "");
                    String postcaption5 = Utils.getLinksAppendedWithAnchorTag(des);
                    holder.webview.loadDataWithBaseURL("", htmlText, "text/html", "utf-8", "");
                    holder.captionText.setText(Utils.convertHTMLTEXT(postcaption5));
                    holder.captionText.setVisibility(View.VISIBLE);

                    SpannableString ss = new SpannableString(holder.captionText.getText());

                    holder.captionText.setText(Utils.removeUnderlineForLinks(ss));
                    holder.captionText.setMovementMethod(new AlriraTextLinkHandle() {
                        @Override
                        public void onLinkClick(String link) {
                            GlobalSearchBinders.gotoHasScreens(activity, link, null);
                        }
                    });
                } else {
                    holder.preview_view.setVisibility(View.GONE);
                    String postcaption6 = Utils.getLinksAppendedWithAnchorTag(dataItem.getMessage());
                    holder.captionText.setText(Utils.convertHTMLTEXT(Utils.getLocalizedStatusUpdates(postcaption6)));
                    holder.captionText.setVisibility(View.VISIBLE);

                    SpannableString ss = new SpannableString(holder.captionText.getText());

                    holder.captionText.setText(Utils.removeUnderlineForLinks(ss));
                    holder.captionText.setMovementMethod(new AlriraTextLinkHandle() {
                        @Override
                        public void onLinkClick(String link) {
                            GlobalSearchBinders.gotoHasScreens(activity, link, null);
                        }
                    });
                }
            }
            // The attachment icon marks document posts; it is cleared otherwise because the holder
            // may have shown a document before.
            if (dataItem.isDocUpdate()) {
                holder.documentText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.attachment, 0, 0, 0);
            } else {
                holder.documentText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
            // Sponsored posts get a label and, when a website URL exists, the poll button is
            // reused as a learn-more button in the top colour; the label falls back to "LEARN
            // MORE" when the localized text is empty.
            if (dataItem.isSponsor()) {
                holder.sponsor_text.setText(StringsModel.getValue(StringsModel.sponsoredPost));
                holder.sponsor_text.setVisibility(View.VISIBLE);
                if (dataItem.getWebsiteURL() != null && dataItem.getWebsiteURL().trim().length() > 0) {
                    holder.takepollBtn.setVisibility(View.VISIBLE);
                    holder.takepollBtn.setText(StringsModel.getValue(StringsModel.learn_more).length() > 0 ? StringsModel.getValue(StringsModel.learn_more) : "LEARN MORE");
                    holder.takepollBtn.setBackgroundColor(Color.parseColor(ConfPrefData.getTopColor(activity)));
                    holder.takepollBtn.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            if (NetworkCheck.CheckNetwork(activity)) {
                                // FloorPlan takes its inputs from static fields, so they are set
                                // before the activity starts.
                                FloorPlan.am_count = 11;
                                FloorPlan.headerString = StringsModel.getValue(StringsModel.sponsoredPost);
                                FloorPlan.pdf = dataItem.getWebsiteURL();
                                FloorPlan.isShowHome = true;
                                activity.startActivity(new Intent(activity, FloorPlan.class).putExtra("showDialog", true));
                            } else {
                                Utils.showNetworkOfFAlert(activity);
                            }
                        }
                    });
                } else {
                    holder.takepollBtn.setVisibility(View.GONE);
                }
            } else {
                holder.sponsor_text.setVisibility(View.GONE);
            }
            // Thumbnail source: photos and album posts (non-empty album name and a numeric album
            // id above 0) use the thumbnail path, others the thumbnail image. An empty result
            // hides the media area.
            if (dataItem.isPhotoUpdate()) {
                thumbnail = dataItem.getThumbnailPath();
            } else {
                if (dataItem.getAlbumName().length() > 0 && Integer.valueOf(dataItem.getAlbumId().trim()) > 0) {
                    thumbnail = dataItem.getThumbnailPath();
                } else {
                    thumbnail = dataItem.getThumbnailImage();
                }
            }
            if (thumbnail.trim().length() > 0) {
                holder.imagesLayout.setVisibility(View.VISIBLE);
                try {
                    // A non-empty original path means an image: the play icon is hidden and the
                    // full image loads. Otherwise the post is treated as a video: the play icon
                    // shows and the thumbnail loads. GIFs go through Glide; other images through
                    // Picasso, scaled down to fit 512 by 512 and never enlarged. Load errors are
                    // swallowed.
                    if (dataItem.getOriginalPath().toString().trim().length() > 0) {
                        holder.playicon.setVisibility(View.GONE);
                        if (dataItem.getOriginalPath().toLowerCase().endsWith(".gif")) {

                            Glide.with(activity).load(dataItem.getOriginalPath()).placeholder(R.drawable.empty_photo_jams).error(R.drawable.empty_photo_jams).into(holder.thumbimagelarge);
                        } else {
                            Picasso.with(activity)
                                    .load(dataItem.getOriginalPath())
                                    .resize(512, 512)
                                    .onlyScaleDown()
                                    .centerInside()
                                    .placeholder(R.drawable.empty_photo_jams)
                                    .error(R.drawable.empty_photo_jams)
                                    .into(holder.thumbimagelarge);
                        }
                    } else {
                        holder.playicon.setVisibility(View.VISIBLE);
                        if (thumbnail.toLowerCase().endsWith(".gif")) {
                            Glide.with(activity).load(thumbnail).placeholder(R.drawable.empty_video_jams).error(R.drawable.empty_video_jams).into(holder.thumbimagelarge);
                        } else {
                            Picasso.with(activity)
                                    .load(thumbnail)
                                    .resize(512, 512)
                                    .onlyScaleDown()
                                    .centerInside()
                                    .placeholder(R.drawable.empty_video_jams)
                                    .error(R.drawable.empty_video_jams)
                                    .into(holder.thumbimagelarge);
                        }
                    }
                } catch (Exception e) {
                }
            } else {
                holder.imagesLayout.setVisibility(View.GONE);
            }

            // When following is enabled, label and icon come from the follow count, where 0 means
            // not followed; the tap handler below uses the same rule.
            if (UservaluesModel.getAppSettings()!=null && UservaluesModel.getAppSettings().isFollowEnabled()) {
                holder.follow_txt.setVisibility(View.VISIBLE);
                if (Integer.valueOf(dataItem.getFollowcount().trim()) == 0) {
                    holder.follow_txt.setText(StringsModel.getValue(StringsModel.follow));
                    holder.follow_txt.setCompoundDrawablesWithIntrinsicBounds(R.drawable.people_follow, 0, 0, 0);
                } else {
                    holder.follow_txt.setText(StringsModel.getValue(StringsModel.unfollow));
                    holder.follow_txt.setCompoundDrawablesWithIntrinsicBounds(R.drawable.people_follow_sel, 0, 0, 0);
                }
            } else {
                holder.follow_txt.setVisibility(View.GONE);
            }

            holder.follow_txt.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    // Jams.statusId is stored first; the request itself reads the post from
                    // Jams.feeds by position.
                    Jams.statusId = dataItem.getStatusId();
                    if (NetworkCheck.CheckNetwork(activity)) {
                        if (Integer.valueOf(dataItem.getFollowcount().trim()) == 0) {
                            callFollowOrUnfollowPosts(position, "follow");
                        } else {
                            callFollowOrUnfollowPosts(position, "unfollow");
                        }
                    } else {
                        Utils.showNetworkOfFAlert(activity);
                    }
                }
            });

            // The share button is hidden when sharing is off, the post belongs to an album (album
            // id set and not "0"), or it is a profile-picture update.
            if (!UservaluesModel.getAppSettings().isSocialMediaSharing() ||
                    ((dataItem.getAlbumId().trim().length() > 0 && !dataItem.getAlbumId().trim().equals("0")) || dataItem.isProfilePicUpdate())) {
                holder.share_txt.setVisibility(View.GONE);
            } else {
                holder.share_txt.setVisibility(View.VISIBLE);
            }
            // The share dialog reuses the menu layout with delete and send hidden; after the
            // settings check only the fav row can remain visible.
            holder.share_txt.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    final MyDialog share_onSociaMediaDialog = new MyDialog(activity);
                    share_onSociaMediaDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    share_onSociaMediaDialog.setContentView(R.layout.people_options);

                    TextView sendMessageTxtVw = (TextView) share_onSociaMediaDialog.findViewById(R.id.sendMessage);
                    sendMessageTxtVw.setVisibility(View.GONE);

                    TextView deleteTxtVw = (TextView) share_onSociaMediaDialog.findViewById(R.id.requestMetting);
                    deleteTxtVw.setVisibility(View.GONE);

                    TextView cancelTxtVw = (TextView) share_onSociaMediaDialog.findViewById(R.id.cancel);
                    cancelTxtVw.setText(StringsModel.getValue(StringsModel.cancel));
                    cancelTxtVw.setCompoundDrawablesWithIntrinsicBounds(R.drawable.cancel_meeting, 0, 0, 0);
                    cancelTxtVw.setVisibility(View.VISIBLE);

                    TextView favoriteTxtVw = (TextView) share_onSociaMediaDialog.findViewById(R.id.fav);
                    favoriteTxtVw.setText(StringsModel.getValue(StringsModel.agenda_share_twitter));
                    favoriteTxtVw.setCompoundDrawablesWithIntrinsicBounds(R.drawable.share_twitter, 0, 0, 0);

                    TextView followTxtVw = (TextView) share_onSociaMediaDialog.findViewById(R.id.follow);
                    followTxtVw.setText(StringsModel.getValue(StringsModel.agenda_share_ln));
                    followTxtVw.setCompoundDrawablesWithIntrinsicBounds(R.drawable.share_ln, 0, 0, 0);

                    TextView shareTxtVw = (TextView) share_onSociaMediaDialog.findViewById(R.id.note);
                    shareTxtVw.setText(StringsModel.getValue(StringsModel.agenda_share_googleplus));
                    shareTxtVw.setCompoundDrawablesWithIntrinsicBounds(R.drawable.share_gplus, 0, 0, 0);

                    TextView shareinFbTxtVw = (TextView) share_onSociaMediaDialog.findViewById(R.id.likeView);
                    shareinFbTxtVw.setText(StringsModel.getValue(StringsModel.agenda_share_fb));
                    shareinFbTxtVw.setCompoundDrawablesWithIntrinsicBounds(R.drawable.share_fb, 0, 0, 0);

                    if (UservaluesModel.getAppSettings().isSocialMediaSharing()) {
                        if ((dataItem.getAlbumId().trim().length() == 0 || dataItem.getAlbumId().trim().equals("0")) && !dataItem.isProfilePicUpdate()) {
                            favoriteTxtVw.setVisibility(View.VISIBLE);//share_twitter
                        } else {

                            favoriteTxtVw.setVisibility(View.GONE);
                            shareinFbTxtVw.setVisibility(View.GONE);
                            shareTxtVw.setVisibility(View.GONE);
                            followTxtVw.setVisibility(View.GONE);
                        }
                    } else {
                        favoriteTxtVw.setVisibility(View.GONE);
                        shareinFbTxtVw.setVisibility(View.GONE);
                        shareTxtVw.setVisibility(View.GONE);
                        followTxtVw.setVisibility(View.GONE);
                    }

                    followTxtVw.setVisibility(View.GONE);//share_linkedin
                    shareinFbTxtVw.setVisibility(View.GONE);//share_facebook
                    shareTxtVw.setVisibility(View.GONE);//share_googleplus

                    int padding_double = activity.getResources().getDimensionPixelSize(R.dimen.padding_double);
                    cancelTxtVw.setPadding(padding_double, padding_double, padding_double, padding_double);
                    favoriteTxtVw.setPadding(padding_double, padding_double, padding_double, padding_double);
                    followTxtVw.setPadding(padding_double, padding_double, padding_double, padding_double);
                    shareTxtVw.setPadding(padding_double, padding_double, padding_double, padding_double);
                    shareinFbTxtVw.setPadding(padding_double, padding_double, padding_double, padding_double);

                    cancelTxtVw.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View arg0) {
                            share_onSociaMediaDialog.dismiss();
                        }
                    });

                    // Same flow as the menu's share, except that the message and the photo URL go
                    // through Html.fromHtml first, so markup is stripped from the shared text and
                    // the file name is cut from the unescaped URL.
                    favoriteTxtVw.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            share_onSociaMediaDialog.dismiss();
                            if (NetworkCheck.CheckNetwork(activity)) {
                                message = "";
                                UploadsWhatsnewVideoDocument uploadsWhatsnewVideoDocument = new UploadsWhatsnewVideoDocument();
                                if (dataItem.isPhotoUpdate()) {
                                    if (!dataItem.getMessage().trim().equalsIgnoreCase("added a new photo")) {
                                        message = message + Html.fromHtml(dataItem.getMessage()).toString();
                                    }
                                    File folder = new File(NetworkCheck.getRootDirectory(activity.getApplicationContext()));

                                    if (!folder.exists()) {
                                        folder.mkdirs();
                                    }

                                    String filename = Html.fromHtml(dataItem.getOriginalPath()).toString().trim().substring(Html.fromHtml(dataItem.getOriginalPath()).toString().trim().lastIndexOf("/") + 1);
                                    file = new File(folder, filename);


                                    if (file.exists() && file.length() == 0) {
                                        file.delete();
                                    }
                                    if (!file.exists()) {

                                        new GetImageBitmapFromURL(Html.fromHtml(dataItem.getOriginalPath()).toString().trim(), null, new BitmapAsyncDoneListener() {

                                                                @Override
                                                                public void onComplete(Bitmap bitmap) {
                                                                    if (bitmap != null) {

                                                                        try {

                                                                            file.createNewFile();
                                                                            FileOutputStream ostream = new FileOutputStream(file);
                                                                            if (dataItem.getOriginalPath().toLowerCase().endsWith("jpg") || dataItem.getOriginalPath().toLowerCase().endsWith("jpeg")) {
                                                                                bitmap.compress(Bitmap.CompressFormat.JPEG, 50, ostream);
                                                                            } else {
                                                                                bitmap.compress(Bitmap.CompressFormat.PNG, 50, ostream);
                                                                            }
                                                                            ostream.flush();
                                                                            ostream.close();

                                                                            UploadsWhatsnewVideoDocument.shareOnTwitter(message + " " + UservaluesModel.getAppSettings().getHashTagsForSharing(), null, file);
                                                                        } catch (Exception e) {

                                                                        }

                                                                    }
                                                                }
                                                            }
                                        ).execute();

                                    } else {
                                        UploadsWhatsnewVideoDocument.shareOnTwitter(message + " " + UservaluesModel.getAppSettings().getHashTagsForSharing(), null, file);
                                    }
                                } else if (dataItem.isVideoUpdate()) {

                                    if ((dataItem.getIsyoutubevideo().equalsIgnoreCase("true") || dataItem.getIsyoutubevideo().equals("1"))) {
                                        message = message + dataItem.getVideoTitle() + "\n" + "https://www.youtube.com/watch?v=" + dataItem.getYouVideoID().trim();
                                    } else {
                                        message = message + dataItem.getVideoTitle() + "\n" + dataItem.getVideoPath().trim();
                                    }
                                    UploadsWhatsnewVideoDocument.shareOnTwitter(message + " " + UservaluesModel.getAppSettings().getHashTagsForSharing(), null, null);
                                } else if (dataItem.isDocUpdate()) {
                                    message = message + dataItem.getPdffilename().trim() + "\n" + dataItem.getPath().trim();

                                    UploadsWhatsnewVideoDocument.shareOnTwitter(message + " " + UservaluesModel.getAppSettings().getHashTagsForSharing(), null, null);
                                } else {
                                    message = message + Html.fromHtml(dataItem.getMessage().trim()).toString();
                                    UploadsWhatsnewVideoDocument.shareOnTwitter(message + " " + UservaluesModel.getAppSettings().getHashTagsForSharing(), null, null);
                                }
                            } else {
                                Utils.showNetworkOfFAlert(activity);
                            }
                        }
                    });

                    // Same text building and 695-character limit as the menu's version; for text
                    // posts the message is also converted from HTML and stripped of emoji
                    // sequences before sending.
                    followTxtVw.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            share_onSociaMediaDialog.dismiss();
                            String hashtagsLink = UservaluesModel.getAppSettings().getHashTagsForSharing();
                            if (NetworkCheck.CheckNetwork(activity)) {
                                if (dataItem.getPersonId().equalsIgnoreCase(UservaluesModel.getLoginUserValues().getUserId())) {
                                    message = UservaluesModel.getLoginUserValues().getName() + " Shared via " + Utils.getPRESTRING_SHARE(activity) + "\n";
                                } else {
                                    message = UservaluesModel.getLoginUserValues().getName() + " Shared " + dataItem.getPersonName() + "\'s post" + " via " + Utils.getPRESTRING_SHARE(activity) + "\n";
                                }
                                if (dataItem.isPhotoUpdate()) {
                                    if (!dataItem.getMessage().trim().equalsIgnoreCase("added a new photo")) {
                                        message = message + dataItem.getMessage().toString();

                                        if ((message + " " + hashtagsLink).length() > 695) {
                                            message = message.substring(0, 695 - hashtagsLink.length()) + "...";
                                        }
                                    }
                                    new Linkedin_Sharing(activity).shareinLinkedin(message + " " + hashtagsLink, "",
                                            dataItem.getOriginalPath().trim(), dataItem.getOriginalPath().trim());
                                } else if (dataItem.isVideoUpdate()) {
                                    message = message + dataItem.getVideoTitle();
                                    if ((message + " " + hashtagsLink).length() > 695) {
                                        message = message.substring(0, 695 - hashtagsLink.length()) + "...";
                                    }
                                    if ((dataItem.getIsyoutubevideo().equalsIgnoreCase("true") || dataItem.getIsyoutubevideo().equals("1"))) {
                                        new Linkedin_Sharing(activity).shareinLinkedin(message + " " + hashtagsLink, "",
                                                "https://www.youtube.com/watch?v=" + dataItem.getYouVideoID().trim(), "");
                                    } else {
                                        new Linkedin_Sharing(activity).shareinLinkedin(message + " " + hashtagsLink, "",
                                                dataItem.getVideoPath().trim(), "");
                                    }
                                } else if (dataItem.isDocUpdate()) {
                                    message = message + dataItem.getPdffilename().trim();
                                    if ((message + " " + hashtagsLink).length() > 695) {
                                        message = message.substring(0, 695 - hashtagsLink.length()) + "...";
                                    }
                                    new Linkedin_Sharing(activity).shareinLinkedin(message + " " + hashtagsLink, "",
                                            dataItem.getPath().trim(), "");
                                } else {
                                    message = message + Html.fromHtml(dataItem.getMessage().trim());
                                    if ((message + " " + hashtagsLink).length() > 695) {
                                        message = message.substring(0, 695 - hashtagsLink.length()) + "...";
                                    }
                                    try {
                                        // Strip emoji byte sequences from the shared text
                                        message = URLEncoder.encode(message, "UTF-8");
                                        if (message.contains("%F0%9F%98")) {
                                            message = message.replaceAll("%F0%9F%98", "");
                                        }
                                        message = URLDecoder.decode(message, "UTF-8");
                                    } catch (Exception e) {
                                        RESTServiceCall.myLog("TAG", e.toString());
                                    }
                                    new Linkedin_Sharing(activity).shareinLinkedin(message + " " + hashtagsLink, "",
                                            "http://www.alrira.com", "");
                                }
                            } else {
                                Utils.showNetworkOfFAlert(activity);
                            }
                        }
                    });

                    share_onSociaMediaDialog.show();
                }
            });

            // Sponsored posts have no action bar. Comment count: 1 uses the singular word and more
            // than 1 the plural, both with the highlighted icon; 0 hides the count and shows the
            // plain icon. Like count: hidden at 0, singular at 1, plural otherwise.
            if (dataItem.isSponsor()) {
                holder.actions_layout.setVisibility(View.GONE);
            } else {
                holder.actions_layout.setVisibility(View.VISIBLE);
                holder.like_txt.setText(StringsModel.getValue(StringsModel.like));
                if (dataItem.getLiked().equalsIgnoreCase("No")) {
                    holder.like_txt.setCompoundDrawablesWithIntrinsicBounds(R.drawable.like_un, 0, 0, 0);
                } else {
                    holder.like_txt.setCompoundDrawablesWithIntrinsicBounds(R.drawable.like_sel, 0, 0, 0);
                }
                if (dataItem.getNoofComments() == 1) {
                    holder.commentCount.setText(dataItem.getNoofComments() + " "
                            + StringsModel.getValue(StringsModel.comment));
                    holder.comment_txt.setCompoundDrawablesWithIntrinsicBounds(R.drawable.comment_sel, 0, 0, 0);
                    holder.commentCount.setVisibility(View.VISIBLE);
                } else if (dataItem.getNoofComments() > 1) {
                    holder.commentCount.setText(dataItem.getNoofComments() + " "
                            + StringsModel.getValue(StringsModel.comments));
                    holder.commentCount.setVisibility(View.VISIBLE);
                    holder.comment_txt.setCompoundDrawablesWithIntrinsicBounds(R.drawable.comment_sel, 0, 0, 0);
                } else {
                    holder.commentCount.setVisibility(View.GONE);
                    holder.comment_txt.setCompoundDrawablesWithIntrinsicBounds(R.drawable.comment_jams, 0, 0, 0);
                }
                if (dataItem.getLikeCount() == 0) {
                    holder.likeCount.setVisibility(View.GONE);
                } else {
                    if (dataItem.getLikeCount() == 1) {
                        holder.likeCount.setText(dataItem.getLikeCount() + " "
                                + StringsModel.getValue(StringsModel.like));
                    } else {
                        holder.likeCount.setText(dataItem.getLikeCount() + " " + StringsModel.getValue(StringsModel.likes));
                    }
                    holder.likeCount.setVisibility(View.VISIBLE);
                }
            }

            // dot_icon
            if (dataItem.getLikeCount() > 0 && dataItem.getNoofComments() > 0) {
                holder.dotIcon.setVisibility(View.VISIBLE);
            } else {
                holder.dotIcon.setVisibility(View.GONE);
            }
        }

        /**
         * Renders a profile-update post as a row of small avatars under a summary line; caption,
         * menu, action bar and the regular avatar frame are hidden. profileUpdaterLayout is
         * emptied before icons are added, so a reused holder does not keep old avatars.
         */
        private void profileUpdates(final MyViewHolder holder, final int position, final SocialFeedBO dataItem) {
            holder.layout.setBackgroundColor(activity.getResources().getColor(R.color.fullwhite));
            int padding = activity.getResources().getDimensionPixelSize(R.dimen.padding);
            holder.statusText.setVisibility(View.GONE);
            holder.takepollBtn.setVisibility(View.GONE);
            holder.frameLayout.setVisibility(View.VISIBLE);
            holder.nameText.setVisibility(View.VISIBLE);
            holder.captionText.setVisibility(View.GONE);
            holder.documentText.setVisibility(View.GONE);
            holder.more_options.setVisibility(View.GONE);
            holder.actions_layout.setVisibility(View.GONE);
            holder.profileUpdaterLayout.setVisibility(View.GONE);
            holder.imagesLayout.setVisibility(View.GONE);
            holder.sponserLogo.setVisibility(View.GONE);
            holder.preview_view.setVisibility(View.GONE);
            holder.sponsor_text.setVisibility(View.GONE);
            holder.daysago.setVisibility(View.VISIBLE);
            holder.daysago.setText(dataItem.getPostedDate());

            final JSONArray profileList = dataItem.getProfileList();

            // A single-entry list gets one icon and the singular summary; any other length,
            // including 0, draws one icon per non-null entry plus a possible overflow tile and
            // uses the plural summary.
            if (profileList.length() == 1) {

                holder.profileUpdaterLayout.setVisibility(View.VISIBLE);
                holder.frameLayout.setVisibility(View.GONE);
                setPersonNameAtJamsList(dataItem, holder.nameText, PROFILEUPDATES, true, holder.textLayout);
                holder.profileUpdaterLayout.removeAllViews();

                if (profileList.optJSONObject(0) != null) {
                    View profileUpdateIconView = LayoutInflater.from(activity).inflate(R.layout.jams_profileupdate_iconview, null);
                    TextView text = (TextView) profileUpdateIconView.findViewById(R.id.nophoto_label);
                    text.setTypeface(StaticData.typeface_bold);
                    text.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimensionPixelSize(R.dimen.icon_text_size));
                    ImageView imageView = ((ImageView) profileUpdateIconView.findViewById(R.id.image));
                    // A PhotoGUID that is missing, JSON null or blank falls back to the
                    // PhotoGUIDText tile in a tinted background.
                    if (!profileList.optJSONObject(0).isNull("PhotoGUID") && profileList.optJSONObject(0).optString("PhotoGUID").trim().length() > 0) {
                        MyImageUtils.loadImage(activity, profileList.optJSONObject(0).optString("PhotoGUID").trim(), R.drawable.nophoto, imageView);
                        imageView.setVisibility(View.VISIBLE);
                        text.setVisibility(View.GONE);
                    } else {
                        Utils.setBackgroundColor(text);
                        text.setVisibility(View.VISIBLE);
                        imageView.setVisibility(View.GONE);
                        text.setText(profileList.optJSONObject(0).optString("PhotoGUIDText"));
                    }

                    // Tapping an avatar opens that person's profile. PersonId "0" shows the admin
                    // toast, and an offline tap shows a toast rather than the network alert used
                    // elsewhere.
                    profileUpdateIconView.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            if (profileList.optJSONObject(0) != null) {
                                if (!profileList.optJSONObject(0).optString("PersonId").equals("0")) {
                                    if (NetworkCheck.CheckNetwork(activity)) {
                                        Jams.selectedPosition = position;
                                        PeopleMethods.callPersonDetails(activity, profileList.optJSONObject(0).optString("PersonId"), "0", 3, null);
                                    } else {
                                        Utils.showToast(activity, StringsModel.getValue(StringsModel.network_alert_message));
                                    }
                                } else {
                                    Utils.showToast(activity, StringsModel.getValue(StringsModel.cannot_view_admin));
                                }
                            }
                        }
                    });

                    // No left padding for the only icon, so it lines up with the summary text.
                    profileUpdateIconView.findViewById(R.id.img_layout).setPadding(0, padding, padding, padding);

                    holder.profileUpdaterLayout.addView(profileUpdateIconView);
                }
            } else {
                holder.profileUpdaterLayout.setVisibility(View.VISIBLE);
                holder.frameLayout.setVisibility(View.GONE);
                setPersonNameAtJamsList(dataItem, holder.nameText, PROFILEUPDATES, false, holder.textLayout);
                holder.profileUpdaterLayout.removeAllViews();

                for (int i = 0; i < profileList.length(); i++) {
                    if (profileList.optJSONObject(i) != null) {
                        View profileUpdateIconView = LayoutInflater.from(activity).inflate(R.layout.jams_profileupdate_iconview, null);
                        TextView text = (TextView) profileUpdateIconView.findViewById(R.id.nophoto_label);
                        text.setTypeface(StaticData.typeface_bold);
                        text.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimensionPixelSize(R.dimen.icon_text_size));
                        ImageView imageView = ((ImageView) profileUpdateIconView.findViewById(R.id.image));
                        if (!profileList.optJSONObject(i).isNull("PhotoGUID") && profileList.optJSONObject(i).optString("PhotoGUID").trim().length() > 0) {
                            MyImageUtils.loadImage(activity, profileList.optJSONObject(i).optString("PhotoGUID").trim(), R.drawable.nophoto, imageView);
                            imageView.setVisibility(View.VISIBLE);
                            text.setVisibility(View.GONE);
                        } else {
                            Utils.setBackgroundColor(text);
                            text.setVisibility(View.VISIBLE);
                            imageView.setVisibility(View.GONE);
                            text.setText(profileList.optJSONObject(i).optString("PhotoGUIDText"));
                        }

                        // Copied into a final local so each icon's listener keeps its own index.
                        final int profileUpdatePosition = i;
                        profileUpdateIconView.setOnClickListener(new OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                if (profileList.optJSONObject(profileUpdatePosition) != null) {
                                    if (!profileList.optJSONObject(profileUpdatePosition).optString("PersonId").equals("0")) {

                                        if (NetworkCheck.CheckNetwork(activity)) {
                                            Jams.selectedPosition = position;
                                            PeopleMethods.callPersonDetails(activity, profileList.optJSONObject(profileUpdatePosition).optString("PersonId"), "0", 3, null);
                                        } else {
                                            Utils.showToast(activity, StringsModel.getValue(StringsModel.network_alert_message));
                                        }
                                    } else {
                                        Utils.showToast(activity, StringsModel.getValue(StringsModel.cannot_view_admin));
                                    }
                                }
                            }
                        });

                        // The first icon has no left padding and later ones have double padding,
                        // which spaces them apart.
                        if (i == 0) {
                            profileUpdateIconView.findViewById(R.id.img_layout).setPadding(0, padding, padding, padding);
                        } else {
                            profileUpdateIconView.findViewById(R.id.img_layout).setPadding(activity.getResources().getDimensionPixelSize(R.dimen.padding_double), padding, padding, padding);
                        }
                        holder.profileUpdaterLayout.addView(profileUpdateIconView);
                    }
                }

                // The overflow tile counts people beyond those listed: a message count of 7 with 5
                // entries shows "+2". Tapping it opens the people list for the post's date with
                // the "profile_updates" type.
                if (dataItem.getMessageCount() > profileList.length()) {
                    View profileUpdateIconView = LayoutInflater.from(activity).inflate(R.layout.jams_profileupdate_iconview, null);
                    TextView text = (TextView) profileUpdateIconView.findViewById(R.id.nophoto_label);
                    text.setTypeface(StaticData.typeface_bold);
                    text.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimensionPixelSize(R.dimen.text_size_h3));
                    profileUpdateIconView.findViewById(R.id.image).setVisibility(View.GONE);
                    Utils.setBackgroundColor(text);
                    text.setVisibility(View.VISIBLE);
                    text.setText("+" + String.valueOf(dataItem.getMessageCount() - profileList.length()));

                    profileUpdateIconView.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            Utils.callPersonLikes((AppCompatActivity) activity, dataItem.getDate(), "profile_updates");
                        }
                    });

                    profileUpdateIconView.findViewById(R.id.img_layout).setPadding(activity.getResources().getDimensionPixelSize(R.dimen.padding_double), padding, padding, padding);

                    holder.profileUpdaterLayout.addView(profileUpdateIconView);
                }
            }

        }

        /**
         * Renders a poll announcement on a tinted background with only the status text and the
         * take-poll button visible. The two fixed English phrases in the message are replaced by
         * the bold localized new-poll phrase followed by "!".
         */
        private void pollsSections(final MyViewHolder holder, int position, final SocialFeedBO dataItem) {
            holder.layout.setBackgroundColor(Color.parseColor("#edf2f8"));
            int daysColor = activity.getResources().getColor(R.color.slate);
            holder.statusText.setVisibility(View.VISIBLE);
            holder.takepollBtn.setVisibility(View.VISIBLE);
            holder.takepollBtn.setBackgroundColor(Color.parseColor(ConfPrefData.getTopColor(activity)));
            holder.frameLayout.setVisibility(View.GONE);
            holder.nameText.setVisibility(View.GONE);
            holder.statusText.setTextColor(daysColor);
            holder.captionText.setVisibility(View.GONE);
            holder.documentText.setVisibility(View.GONE);
            holder.daysago.setVisibility(View.GONE);
            holder.more_options.setVisibility(View.GONE);
            holder.actions_layout.setVisibility(View.GONE);
            holder.profileUpdaterLayout.setVisibility(View.GONE);
            holder.imagesLayout.setVisibility(View.GONE);
            holder.sponserLogo.setVisibility(View.GONE);
            holder.preview_view.setVisibility(View.GONE);
            holder.sponsor_text.setVisibility(View.GONE);
            String newPollString = StringsModel.getValue(StringsModel.new_poll_started);
            holder.statusText.setText(Utils.convertHTMLTEXT(dataItem.getMessage().replace("A new poll has started!", "<b>" + newPollString + "!</b>").replace("has created a poll", "<b>" + newPollString + "!</b>")));

            holder.takepollBtn.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // A poll path containing "accesscode" (any case) opens the polls home screen;
                    // other paths open in the poll web view titled with the displayed status text;
                    // a missing or blank path shows the no-link alert.
                    if (NetworkCheck.CheckNetwork(activity.getApplicationContext())) {
                        if (dataItem.getPollPath() != null && dataItem.getPollPath().trim().length() > 0) {
                            String polls_url = dataItem.getPollPath();
                            if (polls_url.toLowerCase().contains("accesscode")) {
                                Utils.callPolls(activity, "HOME", false,false, false);
                            } else {
                                Utils.callPollsWebView(polls_url, holder.statusText.getText().toString().trim(), activity);
                            }
                        } else {
                            Utils.showAlertDialog(activity, StringsModel.getValue(StringsModel.no_link_found));
                        }

                    } else {
                        Utils.showNetworkOfFAlert(activity);
                    }
                }
            });
        }

        /**
         * The count comes straight from the static list, so it changes as soon as Jams.feeds does.
         */
        @Override
        public int getItemCount() {
            return Jams.feeds.size();
        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }
    }

    /**
     * Looks up each row part once per holder and applies fixed fonts and labels; content that
     * depends on the post is applied by the bind methods.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView statusText, daysago, captionText, pTitile, pdes_, pdes__sub, documentText, sponsor_text, like_txt, follow_txt, share_txt,
                comment_txt, likeCount, commentCount;
        Button takepollBtn;
        ImageView dotIcon, icon, sponserLogo, thumbimagelarge, pImg, playicon;
        RelativeLayout preview_view, actions_layout, imagesLayout;
        TextView nameText, noImageText;
        ImageView more_options;
        WebView webview;
        FrameLayout frameLayout;
        LinearLayout layout, profileUpdaterLayout, textLayout;

        MyViewHolder(View convertView) {
            super(convertView);
            nameText = (TextView) convertView.findViewById(R.id.name_text);
            LinkifyCompat.addLinks(nameText, Linkify.WEB_URLS);
            textLayout = (LinearLayout) convertView.findViewById(R.id.text_layout);
            // The preview WebView runs with JavaScript off and form-data saving off; its client
            // keeps link taps from navigating inside the preview.
            webview = (WebView) convertView.findViewById(R.id.webview);
            webview.setVisibility(View.VISIBLE);
            webview.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
            webview.getSettings().setJavaScriptEnabled(false);
            webview.getSettings().setPluginState(WebSettings.PluginState.ON_DEMAND);
            webview.getSettings().setDomStorageEnabled(true);
            webview.getSettings().setDefaultFontSize(activity.getResources().getInteger(R.integer.text_size));
            webview.getSettings().setGeolocationEnabled(false);
            webview.getSettings().setNeedInitialFocus(true);
            webview.getSettings().setSaveFormData(false);

            webview.setWebViewClient(new FloorPlanWebViewClient());
            webview.setWebChromeClient(new WebChromeClient());
            frameLayout = (FrameLayout) convertView.findViewById(R.id.img_layout);
            dotIcon = (ImageView) convertView.findViewById(R.id.dotIcon);
            statusText = (TextView) convertView.findViewById(R.id.status_text);
            daysago = (TextView) convertView.findViewById(R.id.daysago_text);
            captionText = (TextView) convertView.findViewById(R.id.caption_text);
            LinkifyCompat.addLinks(captionText, Linkify.WEB_URLS);
            preview_view = (RelativeLayout) convertView.findViewById(R.id.previewLay);
            pTitile = (TextView) convertView.findViewById(R.id.ptitle);
            pdes_ = (TextView) convertView.findViewById(R.id.pdes_);
            pdes__sub = (TextView) convertView.findViewById(R.id.pdes__sub);
            documentText = (TextView) convertView.findViewById(R.id.document_text);
            LinkifyCompat.addLinks(documentText, Linkify.WEB_URLS);
            sponsor_text = (TextView) convertView.findViewById(R.id.sponsor_text);
            like_txt = (TextView) convertView.findViewById(R.id.like_txt);
            follow_txt = (TextView) convertView.findViewById(R.id.follow_txt);
            share_txt = (TextView) convertView.findViewById(R.id.share_txt);
            comment_txt = (TextView) convertView.findViewById(R.id.comment_txt);
            // Labels that do not depend on the post are set once here instead of on every bind.
            comment_txt.setText(StringsModel.getValue(StringsModel.comment));
            share_txt.setText(StringsModel.getValue(StringsModel.share));
            likeCount = (TextView) convertView.findViewById(R.id.likeCount);
            commentCount = (TextView) convertView.findViewById(R.id.commentCount);
            takepollBtn = (Button) convertView.findViewById(R.id.takepollBtn);
            takepollBtn.setText(StringsModel.getValue(StringsModel.take_the_poll));
            icon = (ImageView) convertView.findViewById(R.id.viewedimage);
            sponserLogo = (ImageView) convertView.findViewById(R.id.sponserlogo);
            noImageText = (TextView) convertView.findViewById(R.id.nophoto_label);
            actions_layout = (RelativeLayout) convertView.findViewById(R.id.layout_actions);
            thumbimagelarge = (ImageView) convertView.findViewById(R.id.thumbimageViewlarge);
            pImg = (ImageView) convertView.findViewById(R.id.pimg);
            playicon = (ImageView) convertView.findViewById(R.id.playicon);
            more_options = (ImageView) convertView.findViewById(R.id.more_options);
            layout = (LinearLayout) convertView.findViewById(R.id.listrow1);
            imagesLayout = (RelativeLayout) convertView.findViewById(R.id.thumblarge_layout);
            profileUpdaterLayout = (LinearLayout) convertView.findViewById(R.id.InnerRelativeLayout);

            daysago.setTextColor(activity.getResources().getColor(R.color.slate));
            nameText.setTypeface(StaticData.typeface_regular);
            sponsor_text.setTypeface(StaticData.typeface_regular);
            daysago.setTypeface(StaticData.typeface_regular);
            captionText.setTypeface(StaticData.typeface_regular);
            documentText.setTypeface(StaticData.typeface_regular);
            statusText.setTypeface(StaticData.typeface_regular);
            likeCount.setTypeface(StaticData.typeface_regular);
            commentCount.setTypeface(StaticData.typeface_regular);
            comment_txt.setTypeface(StaticData.typeface_regular);
            like_txt.setTypeface(StaticData.typeface_regular);
            follow_txt.setTypeface(StaticData.typeface_regular);
            share_txt.setTypeface(StaticData.typeface_regular);

            takepollBtn.setTypeface(StaticData.typeface_bold);
            noImageText.setTypeface(StaticData.typeface_bold);
        }
    }

    /**
     * Intercepts navigation inside the preview WebView; only URL loading changes behaviour, the
     * other overrides just call the superclass.
     */
    private class FloorPlanWebViewClient extends WebViewClient {

        @Override
        public void onLoadResource(WebView view, final String url) {
            super.onLoadResource(view, url);
        }

        @Override
        public void onPageStarted(final WebView view, final String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }

        /**
         * Always returns true, so the web view itself never navigates. URLs containing
         * JamsWhatsNew.SPECIALONE go to an in-app screen; others open in FloorPlan when online, or
         * raise the network alert.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // check for specialone handler
            if ((url.contains(JamsWhatsNew.SPECIALONE))) {
                GlobalSearchBinders.callScrrns(activity, url, null);
            } else if (NetworkCheck.CheckNetwork(activity)) {
                FloorPlan.am_count = 11;
                FloorPlan.headerString = url;
                FloorPlan.pdf = url;
                FloorPlan.isShowHome = true;
                activity.startActivity(new Intent(activity, FloorPlan.class).putExtra("showDialog", true));
            } else {
                Utils.showNetworkOfFAlert(activity);
            }
            return true;
        }
    }

    /**
     * Linear layout manager with slower smooth scrolling and a guarded layout pass; initAdapter
     * installs it and the adapter's paging listener depends on it.
     */
    public class WrapContentLinearLayoutManager extends LinearLayoutManager {


        WrapContentLinearLayoutManager(Activity activity,int orientation,boolean reverseLayout) {
            super(activity,orientation,reverseLayout);
        }

        @Override
        public void smoothScrollToPosition(RecyclerView recyclerView,
                                           RecyclerView.State state, final int position) {

            // Speed is 200 divided by screen density in milliseconds per pixel, eight times slower
            // than LinearSmoothScroller's default of 25; at 480 dpi that is about 0.42 ms per
            // pixel.
            LinearSmoothScroller smoothScroller = new LinearSmoothScroller(activity) {
                private static final float SPEED = 200f;

                @Override
                protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                    return SPEED / displayMetrics.densityDpi;
                }
            };

            smoothScroller.setTargetPosition(position);
            startSmoothScroll(smoothScroller);
        }

        /**
         * An IndexOutOfBoundsException thrown during layout is caught and ignored instead of
         * crashing the app.
         */
        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            try {
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {
            }
        }
    }

    /**
     * Calls Jams/FollowOrUnfollowPosts for the post at listposition and, on success, updates or
     * removes that entry. The progress bar is shown on JamsWhatsNew.Jamsactivity, not on this
     * class's activity.
     */
    private void callFollowOrUnfollowPosts(final int listposition, final String action) {
        try {
            Utils.showProgessBar(JamsWhatsNew.Jamsactivity, true);
            JSONObject jsonReq = new JSONObject();

            jsonReq.put("personId", UservaluesModel.getLoginUserValues().getUserId());
            jsonReq.put("statusId", Jams.feeds.get(listposition).getStatusId());
            jsonReq.put("Type", action);
            RESTServiceCall.callPostMethod(activity, "Jams/FollowOrUnfollowPosts", jsonReq, new AsyncJsonDoneListener() {

                @Override
                public void resultJson(String error, JSONObject jsonObj) {

                    // A non-empty error hides the progress bar and shows the error; the feed is
                    // left unchanged.
                    if ((error != null) && (error.trim().length() > 0)) {
                        Utils.showProgessBar(JamsWhatsNew.Jamsactivity, false);
                        Utils.showAlertDialog(activity, error);
                    } else {
                        if (jsonObj != null) {
                            try {
                                Utils.showProgessBar(JamsWhatsNew.Jamsactivity, false);
                                JSONObject jObj2 = jsonObj.optJSONObject("ResultData");
                                if (jObj2 != null) {

                                    // On the account screens, a successful follow change removes
                                    // the post from the list and shows the empty view when nothing
                                    // is left. The list is then refreshed.
                                    if (Jams.comingfrom.equals("myaccount") || Jams.comingfrom.equals("myaccountInfo")) {
                                        // Success is detected by "success" anywhere in
                                        // ResultMessage, compared in lower case.
                                        if (jObj2.optString("ResultMessage").toLowerCase(Locale.getDefault()).contains("success")) {
                                            Utils.showToast(activity, jObj2.optString("DisplayMessage"));
                                            Jams.feeds.remove(listposition);
                                            adapter.notifyDataSetChanged();
                                            if (Jams.feeds.size() == 0) {
                                                activity.findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);
                                            }
                                        } else {
                                            Utils.showAlertDialog(activity, jObj2.optString("DisplayMessage"));
                                        }

                                    } else {

                                        if (jObj2.optString("ResultMessage").toLowerCase(Locale.getDefault()).contains("success")) {
                                            // follow adds 1 to the count, so "0" becomes "1";
                                            // unfollow resets it to "0". Only follow shows the
                                            // server's display message.
                                            if (action.equals("follow")) {
                                                Utils.showToast(activity, jObj2.optString("DisplayMessage"));
                                                int followCount = Integer.valueOf(Jams.feeds.get(listposition).getFollowcount());
                                                Jams.feeds.get(listposition).setFollowcount(String.valueOf(followCount + 1));
                                                adapter.notifyDataSetChanged();
                                            } else if (action.equals("unfollow")) {
                                                Jams.feeds.get(listposition).setFollowcount("0");
                                                adapter.notifyDataSetChanged();
                                            }
                                        }
                                    }
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Thumbnail tap: a non-empty original path means a photo, which opens the album grid when the
     * post has an album name and a numeric album id above 0, otherwise the single-image screen.
     * Both screens read their inputs from static fields set just before they start.
     */
    void callThumbnailLargeClick(final int position) {
        if (Jams.feeds.get(position).getOriginalPath().toString().trim().length() > 0) {// Photos
            Jams.selectedPosition=position;
                if (Jams.feeds.get(position).getAlbumName().trim().length() > 0 && Integer.valueOf(Jams.feeds.get(position).getAlbumId().trim()) > 0) {
                    ImageGridActivity.cmg_frm = "JAM_ALBUM";
                    ImageGridActivity.jamsAlbumId = Jams.feeds.get(position).getAlbumId().trim();
                    ImageGridActivity.albumName = Jams.feeds.get(position).getAlbumName().trim();
                    activity.startActivity(new Intent(activity, ImageGridActivity.class));
                } else {
                    ImageDetailFragment.isFromJams = true;
                    JamsImageDetailActivity.url = Jams.feeds.get(position).getOriginalPath();
                    // The default caption "added a new photo" is passed as null so the detail
                    // screen shows no caption.
                    if (!Jams.feeds.get(position).getMessage().trim().equalsIgnoreCase("added a new photo")) {
                        JamsImageDetailActivity.caption = Jams.feeds.get(position).getMessage().trim();
                    } else {
                        JamsImageDetailActivity.caption = null;
                    }
                    JamsImageDetailActivity.postedDate = Jams.feeds.get(position).getDate();
                    JamsImageDetailActivity.postedDate_wihinHrs = Jams.feeds.get(position).getPostedDate();
                    JamsImageDetailActivity.postedBy = Jams.feeds.get(position).getPersonName();
                    activity.startActivity(new Intent(activity, JamsImageDetailActivity.class));
                }
        } else {
            // No original path means a video, which needs network and a non-empty video id; "1" or
            // "true" (any case) marks an externally hosted video for the player.
            if (NetworkCheck.CheckNetwork(activity.getApplicationContext())) {
                if (Jams.feeds.get(position).getYouVideoID().length() > 0) {

                    Jams.selectedPosition=position;
                    boolean isYOUVIDEO = (Jams.feeds.get(position).getIsyoutubevideo().trim().equalsIgnoreCase("1") || Jams.feeds.get(position).getIsyoutubevideo().trim().equalsIgnoreCase("true")) ? true : false;
                    new LaunchVideoPlayer(activity).launchPlayer(Jams.feeds.get(position).getYouVideoID().trim(), Jams.feeds.get(position).getVideoId().trim()
                            , Jams.feeds.get(position).getVideoTitle().trim(), Jams.feeds.get(position).getVideoPath().trim(), isYOUVIDEO, true, true, false);
                } else {
                    Utils.showAlertDialog(activity, StringsModel.getValue(StringsModel.alert_no_video_link));
                }
            } else {
                Utils.showNetworkOfFAlert(activity);
            }
        }
    }

    /**
     * Posts the like or unlike for Jams.statusId, which the caller must set first. On a response,
     * the post at listposition changes locally: liked flag, count one up or down, and a tracking
     * record inserted or deleted. Example: 4 likes with LIKE become 5 with "Yes".
     */
    private void callLikeOrUnlikeTheStatus_V2(final int listposition, final String action) {
        try {
            Utils.showProgessBar(JamsWhatsNew.Jamsactivity, true);
            JSONObject jsonReq = new JSONObject();
            jsonReq.put("personId", UservaluesModel.getLoginUserValues().getUserId());
            jsonReq.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
            jsonReq.put("statusId", Jams.statusId);
            jsonReq.put("action", action);

            RESTServiceCall.callPostMethod(activity, "Jams/LikeOrUnlikeTheStatus_V2", jsonReq, new AsyncJsonDoneListener() {

                @Override
                public void resultJson(String error, JSONObject jsonObj) {
                    if ((error != null) && (error.trim().length() > 0)) {
                        Utils.showProgessBar(JamsWhatsNew.Jamsactivity, false);
                        Utils.showAlertDialog(activity, error);
                    } else {
                        if (jsonObj != null) {
                            try {
                                Utils.showProgessBar(JamsWhatsNew.Jamsactivity, false);
                                int likeCount = Jams.feeds.get(listposition).getLikeCount();
                                if (action.equals("LIKE")) {
                                    Jams.feeds.get(listposition).setLiked("Yes");
                                    Jams.feeds.get(listposition).setLikeCount(++likeCount);
                                    TrackMobileUserMethods.callInsertTrackViewer(activity, Jams.statusId, "PostLike", "Insert", null);
                                } else {
                                    Jams.feeds.get(listposition).setLiked("No");
                                    Jams.feeds.get(listposition).setLikeCount(--likeCount);
                                    TrackMobileUserMethods.callInsertTrackViewer(activity, Jams.statusId, "PostLike", "Delete", null);
                                }
                                // The account screens skip the list refresh here.
                                if (!Jams.comingfrom.equals("myaccount") && !Jams.comingfrom.equals("myaccountInfo")) {
                                    adapter.notifyDataSetChanged();
                                }
                                JSONObject jObj2 = jsonObj.optJSONObject("ResultData");
                                if (jObj2 != null) {
                                    // A non-empty GamificationMessage in ResultData is shown as an
                                    // extra alert after the update.
                                    if (jObj2.optString("GamificationMessage").length() > 0) {
                                        Utils.showGamificationAlert(activity, jObj2.optString("GamificationMessage"));
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Remembers the position and opens comments for the post, passing its status id, author, photo
     * id, position and the feed object itself.
     */
    void callCommentsClicked(int position) {
        Jams.selectedPosition=position;
        Utils.callComments(activity, Jams.feeds.get(position).getStatusId(), Jams.feeds.get(position).getPersonId(), "jams", null, null, position, Jams.feeds.get(position).getPhotoGuid(),Jams.feeds.get(position));
    }

    /**
     * Deletes Jams.statusId with the given type and related id. A ResultMessage containing
     * "success" (case-sensitive here) records the deletion, removes the row and lowers
     * Jams.lastindex by one, so 30 becomes 29 and the next onLoadMore starts one position earlier;
     * an emptied list shows the no-data view.
     */
    private void callDeleteStatus(final int position, String type, int relatedTypeid) {
        try {
            Utils.showProgessBar(JamsWhatsNew.Jamsactivity, true);
            JSONObject jsonReq = new JSONObject();

            jsonReq.put("personId", UservaluesModel.getLoginUserValues().getUserId());
            jsonReq.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
            jsonReq.put("StatusId", Jams.statusId);
            jsonReq.put("Type", type);
            jsonReq.put("RelatedTypeId", relatedTypeid);
            RESTServiceCall.callPostMethod(activity, "Jams/DeleteStatus", jsonReq, new AsyncJsonDoneListener() {

                @Override
                public void resultJson(String error, JSONObject jsonObj) {

                    if ((error != null) && (error.trim().length() > 0)) {
                        Utils.showProgessBar(JamsWhatsNew.Jamsactivity, false);
                        Utils.showAlertDialog(activity, error);
                    } else {
                        if (jsonObj != null) {
                            try {
                                Utils.showProgessBar(JamsWhatsNew.Jamsactivity, false);
                                JSONObject jObj2 = jsonObj.optJSONObject("ResultData");
                                if (jObj2 != null) {
                                    if (jObj2.optString("ResultMessage").contains("success")) {
                                        new TrackDetails(activity,"DeleteJamsPost");
                                        Jams.feeds.remove(position);
                                        Jams.lastindex--;
                                        if (Jams.feeds.size() == 0) {
                                            displayNoData();
                                        }
                                        adapter.notifyDataSetChanged();
                                    } else {
                                        Utils.showAlertDialog(activity, jObj2.optString("DisplayMessage"));
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the empty-state views with text matching the current filter. The feed title is the
     * name Utils.getTabDPNameById returns for id 4, or the localized social-feed title when that
     * is null. With no keyword, "All" shows the no-activity text plus a tip, while Shares,
     * Documents, Videos or Photos show the matching text without one; other statuses leave the
     * text unchanged. A keyword shows the generic no-data text.
     */
    void displayNoData() {
        activity.findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);
        activity.findViewById(R.id.nodata_separator).setVisibility(View.VISIBLE);
        String socialFeedTitle = Utils.getTabDPNameById(4);
        if (socialFeedTitle == null)
            socialFeedTitle = StringsModel.getValue(StringsModel.socialfeed_title);

        if (Jams.keyword.trim().length() == 0) {
            if (Jams.status.equalsIgnoreCase("All")) {
                ((TextView) activity.findViewById(R.id.nodataTextView)).setText(String.format(StringsModel.getValue(StringsModel.alert_currently_no_activity), socialFeedTitle) + ".");
                ((TextView) activity.findViewById(R.id.tipTextView)).setText(StringsModel.getValue(StringsModel.tip_socialfeed));
                ((TextView) activity.findViewById(R.id.tipTxt)).setText(StringsModel.getValue(StringsModel.tip));
                activity.findViewById(R.id.layout_tip).setVisibility(View.VISIBLE);
            } else {
                activity.findViewById(R.id.layout_tip).setVisibility(View.GONE);
                if (Jams.status.equalsIgnoreCase("Shares")) {
                    ((TextView) activity.findViewById(R.id.nodataTextView)).setText(String.format(StringsModel.getValue(StringsModel.alert_currently_no_shares), socialFeedTitle) + ".");
                } else if (Jams.status.equalsIgnoreCase("Documents")) {
                    ((TextView) activity.findViewById(R.id.nodataTextView)).setText(String.format(StringsModel.getValue(StringsModel.alert_currently_no_documents), socialFeedTitle) + ".");
                } else if (Jams.status.equalsIgnoreCase("Videos")) {
                    ((TextView) activity.findViewById(R.id.nodataTextView)).setText(String.format(StringsModel.getValue(StringsModel.alert_currently_no_videos), socialFeedTitle) + ".");
                } else if (Jams.status.equalsIgnoreCase("Photos")) {
                    ((TextView) activity.findViewById(R.id.nodataTextView)).setText(String.format(StringsModel.getValue(StringsModel.alert_currently_no_photos), socialFeedTitle) + ".");
                }
            }
        } else {
            activity.findViewById(R.id.layout_tip).setVisibility(View.GONE);
            ((TextView) activity.findViewById(R.id.nodataTextView)).setText(StringsModel.getValue(StringsModel.no_data_found));
        }
    }

    /**
     * Resolves an image source for Html: first as an app drawable name, then as a platform
     * drawable, then as a URL fetched through drawableFromUrl, where any failure returns null.
     * Each drawable is bounded to its intrinsic size.
     */
    private class ImageGetter implements Html.ImageGetter {
        @Override
        public Drawable getDrawable(String source) {
            int id = activity.getResources().getIdentifier(source, "drawable", activity.getPackageName());
            if (id == 0) {
                id = activity.getResources().getIdentifier(source, "drawable", "android");
            }
            if (id == 0) {
                try {
                    Drawable d = drawableFromUrl(source);
                    d.setBounds(0, 0, d.getIntrinsicWidth(),
                            d.getIntrinsicHeight());
                    return d;
                } catch (Exception e) {
                    return null;
                }
            } else {
                Drawable d = activity.getResources().getDrawable(id);
                d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                return d;
            }
        }
    }

    /**
     * Fills the name line. OTHERFEEDS indents the layout by the standard padding; with isCaption,
     * admin posts (person id "0") show the name plus caption, documents the name, company and
     * uploaded-document phrase, others the name, company and caption; without it, admins show the
     * name only, others name and company. PROFILEUPDATES removes the padding and shows the
     * singular phrase (English fallback when empty) or the message count plus the plural phrase.
     */
    private void setPersonNameAtJamsList(SocialFeedBO dataItem, TextView nameText, int whichcall, boolean isCaption, LinearLayout layout) {
        String personNamestr = "<font color=\"#046fbf\">" + dataItem.getPersonName()
                + "</font>";
        switch (whichcall) {
            case OTHERFEEDS:
                layout.setPadding(activity.getResources().getDimensionPixelSize(R.dimen.padding), 0, 0, 0);
                if (isCaption) {
                    if (dataItem.getPersonId().equals("0")) {
                        nameText.setText(Html.fromHtml("<b>"+personNamestr+" "+ Utils.convertHTMLTEXT(Utils.getLocalizedStatusUpdates(dataItem.getMsgDetails().optString("Caption")))));
                    } else {
                        if (dataItem.isDocUpdate()) {
                            nameText.setText(Html.fromHtml("<b>" + personNamestr + "</b>" + " "
                                    + dataItem.getCompanyName() + " " + StringsModel.getValue(StringsModel.has_uploaded_doc)));
                        } else {

                            nameText.setText(Html.fromHtml("<b>" + personNamestr + "</b>" + " "
                                    + dataItem.getCompanyName() + " " + Utils.convertHTMLTEXT(Utils.getLocalizedStatusUpdates(dataItem.getMsgDetails().optString("Caption")))));
                        }
                    }
                } else {
                    if (dataItem.getPersonId().equals("0")) {
                        nameText.setText(Html.fromHtml("<b>" + personNamestr + "</b>"));
                    } else {
                        nameText.setText(Html.fromHtml("<b>" + personNamestr + "</b>" + " "
                                + dataItem.getCompanyName()));
                    }
                }
                break;
            case PROFILEUPDATES:
                layout.setPadding(0, 0, 0, 0);
                if (isCaption) {
                    nameText.setText(Html.fromHtml("<b>" + (StringsModel.getValue(StringsModel.person_has_updated_profile).length() > 0 ? StringsModel.getValue(StringsModel.person_has_updated_profile) : "1 person has an updated profile") + " </b>"));
                } else {
                    nameText.setText(Html.fromHtml("<b>" + dataItem.getMessageCount() + " " + StringsModel.getValue(StringsModel.people_have_updated_profile) + " </b>"));
                }
                break;
        }
    }

    /**
     * Downloads and decodes an image on the calling thread. The stream is closed and the
     * connection disconnected even when decoding throws, and IO errors propagate to the caller.
     */
    public static Drawable drawableFromUrl(String url) throws IOException {
        Bitmap bitmap;

        HttpURLConnection connection = (HttpURLConnection) new URL(url)
                .openConnection();
        try {
            connection.connect();
            InputStream input = connection.getInputStream();
            try {
                bitmap = BitmapFactory.decodeStream(input);
            } finally {
                input.close();
            }
        } finally {
            connection.disconnect();
        }
        return new BitmapDrawable(bitmap);
    }
}
