/*
 * Shows a list of SocialFeedNewBo posts in a RecyclerView, choosing one of seven row layouts from
 * each post's entity type string. getItemViewType maps that string to a TYPE_ constant,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder hands the post to that
 * holder's bindData. Photo, video, document and share rows extend BaseViewHolder, which fills the
 * shared header (name, avatar, date, more-options) and action bar (like, comment, follow, share)
 * and forwards taps to the SocialFeedClickListener. Sponsor, poll and profile-picture rows build
 * their own layouts without that shared part. setFeeds refreshes the static currentUserId each
 * time the list is replaced, and bindDelete compares each post's author against it.
 */
package com.alrira.socialfeed.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.util.Linkify;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.alrira.FloorPlan;
import com.alrira.Jamsdependices.JamsWhatsNew;
import com.alrira.Jamsdependices.AlriraTextLinkHandle;
import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.endpoints.PeopleMethods;
import com.alrira.globalsearch.GlobalSearchBinders;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.socialfeed.SocialfeedViewModel;
import com.alrira.socialfeed.bo.FeedSearchValues;
import com.alrira.socialfeed.bo.ProfileUpdateBO;
import com.alrira.socialfeed.bo.SocialFeedNewBo;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.MyImageUtils;
import com.alrira.utils.Utils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.regex.Pattern;

import alrira.com.R;

/**
 * Extends the raw RecyclerView.Adapter type, so onBindViewHolder picks each holder's bind method
 * by instanceof checks rather than through a generic holder type.
 */
public class SocialFeedViewAdapter extends RecyclerView.Adapter {

    /**
     * Static, so every adapter instance shares one value; setFeeds writes it from the logged-in
     * user and bindDelete reads it to decide whether the more-options icon shows on a post.
     */
    public static int currentUserId;

    private static final int TYPE_HEADER = 0;  // Declaring Variable to Understand which View is being worked on
    // IF the view under inflation and population is header or Item
    private static final int TYPE_SHARE = 1;
    /**
     * Each constant is returned by getItemViewType for one entity type string and matched again in
     * onCreateViewHolder's switch; the values must stay distinct so RecyclerView only recycles a
     * holder into a row of the same layout.
     */
    private static final int TYPE_PROFILE_PIC = 2;
    private static final int TYPE_DOC = 3;
    private static final int TYPE_VIDEO = 4;
    private static final int TYPE_PHOTO = 5;
    private static final int TYPE_SPONSOR = 6;
    private static final int TYPE_POLL = 7;

    /**
     * Kept as an Activity so the sponsor row can start FloorPlan and show the offline alert from
     * it; bindDelete also passes it to ConfPrefData.
     */
    private Activity mContext;
    /**
     * Starts as an empty list so getItemCount returns 0 before setFeeds is called; setFeeds stores
     * the caller's list reference rather than a copy.
     */
    private ArrayList<SocialFeedNewBo> mFeeds = new ArrayList<>();
    /**
     * Obtained in the constructor from the hosting activity's ViewModelProvider, so it is the same
     * SocialfeedViewModel instance that activity gets.
     */
    SocialfeedViewModel viewModel;
    /**
     * Can be null; every click handler in the holders checks it before forwarding a tap.
     */
    private SocialFeedClickListener listener;

    /**
     * Replaces the whole list and calls notifyDataSetChanged, so every visible row binds again
     * against the new data.
     */
    public void setFeeds(ArrayList<SocialFeedNewBo> mFeeds) {
        // Refreshed before the notify so the rebinds that follow compare post authors against the
        // user logged in now; getLoginUserValues has to return a user here because its result is
        // dereferenced directly.
        currentUserId = UservaluesModel.getLoginUserValues().getUserIdInt();
        this.mFeeds = mFeeds;
        notifyDataSetChanged();
    }

    /**
     * Needs an AppCompatActivity because ViewModelProviders.of scopes the view model to a
     * FragmentActivity; the same object becomes mContext.
     */
    public SocialFeedViewAdapter(AppCompatActivity context, SocialFeedClickListener listener) {
        this.mContext = context;
        this.listener = listener;
        viewModel = ViewModelProviders.of(context).get(SocialfeedViewModel.class);
    }

    /**
     * Callbacks for taps inside a row; every method but onPollClicked receives the post bound to
     * that row, while onPollClicked gets the poll's path and the displayed message text.
     */
    public interface SocialFeedClickListener {
        void onPersonClicked(SocialFeedNewBo socialFeedNewBo);

        void onFollowOrUnfollowClicked(SocialFeedNewBo socialFeedNewBo);

        void onLikeClicked(SocialFeedNewBo socialFeedNewBo);

        void onLikeCountClicked(SocialFeedNewBo socialFeedNewBo);

        void onCommentClicked(SocialFeedNewBo socialFeedNewBo);

        void onShareClicked(SocialFeedNewBo socialFeedNewBo);

        void onMoreClicked(SocialFeedNewBo socialFeedNewBo);

        void onPhotoClicked(SocialFeedNewBo feedBo);

        void onVideoClicked(SocialFeedNewBo feedBo);

        void onDocumentClicked(SocialFeedNewBo feedBo);

        void onPollClicked(String path, String s);
    }

    /**
     * Inflates each row against the parent with attachToRoot false, because RecyclerView attaches
     * the row itself; the layout resource follows the type constant from getItemViewType.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_HEADER:
                return null;
            case TYPE_SHARE:
                return new SharesViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.feed_share_row, parent, false));
            case TYPE_PROFILE_PIC:
                return new ProfilePicViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.feed_profile_pic_row, parent, false));
            case TYPE_PHOTO:
                return new PhotosViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.feed_photo_row, parent, false));
            case TYPE_SPONSOR:
                return new SponsorFeedViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.feed_sponsor_row, parent, false));
            case TYPE_POLL:
                return new PollsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.feed_poll_row, parent, false));
            case TYPE_VIDEO:
                return new VideosViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.feed_video_row, parent, false));
            case TYPE_DOC:
                return new DocumentsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.feed_doc_row, parent, false));
        }
        return null;
    }

    /**
     * Dispatches by the holder's concrete class; the order of the instanceof checks does not
     * matter, since none of the listed holder classes extends another (the four BaseViewHolder
     * rows are siblings).
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int oPosition = position;
        // The holder was created for this position's view type, so its class matches the post's
        // entity type.
        SocialFeedNewBo bo = mFeeds.get(oPosition);
        if (holder instanceof SharesViewHolder) {
            ((SharesViewHolder) holder).bindData(bo);
        } else if (holder instanceof ProfilePicViewHolder) {
            ((ProfilePicViewHolder) holder).bindData(bo);
        } else if (holder instanceof PhotosViewHolder) {
            ((PhotosViewHolder) holder).bindData(bo);
        } else if (holder instanceof DocumentsViewHolder) {
            ((DocumentsViewHolder) holder).bindData(bo);
        } else if (holder instanceof VideosViewHolder) {
            ((VideosViewHolder) holder).bindData(bo);
        } else if (holder instanceof SponsorFeedViewHolder) {
            ((SponsorFeedViewHolder) holder).bindData(bo);
        } else if (holder instanceof PollsViewHolder) {
            ((PollsViewHolder) holder).bindData(bo);
        }
    }

    /**
     * Matches the entity type exactly and case-sensitively; for example "Photos" yields TYPE_PHOTO
     * (5), which onCreateViewHolder turns into a PhotosViewHolder. Each post needs a non-null
     * entity type, because a switch on a null String throws NullPointerException.
     */
    @Override
    public int getItemViewType(int position) {
        switch (mFeeds.get(position).getEntityType()) {
            case "Shares":
                return TYPE_SHARE;
            case "Profile Pictures":
                return TYPE_PROFILE_PIC;
            case "Videos":
                return TYPE_VIDEO;
            case "Documents":
                return TYPE_DOC;
            case "Photos":
                return TYPE_PHOTO;
            case "SponsorSocialFeed":
                return TYPE_SPONSOR;
            case "Polls":
                return TYPE_POLL;
        }
        // Any string not listed above falls back to the superclass's default view type.
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // Treats a null list, as stored by setFeeds(null), as zero rows instead of throwing.
        return mFeeds == null ? 0 : mFeeds.size();
    }

    /**
     * Video post row: the shared header and action bar from BaseViewHolder, plus a thumbnail that
     * opens the video and an optional caption.
     */
    class VideosViewHolder extends BaseViewHolder {

        LinearLayout listrow1;
        TextView messageText;
        ImageView thumbimageView;
        ImageView playicon;

        public VideosViewHolder(View itemView) {
            super(itemView);
            // Runs after BaseViewHolder's constructor has already found the shared header and
            // action views, so both sets are in place before bindData.
            bindViews(itemView);
        }

        private void bindViews(View rootView) {
            listrow1 = (LinearLayout) rootView.findViewById(R.id.listrow1);
            messageText = (TextView) rootView.findViewById(R.id.caption_text);
            thumbimageView = (ImageView) rootView.findViewById(R.id.thumbimageView);
            playicon = (ImageView) rootView.findViewById(R.id.playicon);
        }

        private void bindData(final SocialFeedNewBo feedBo) {
            // The localized has-uploaded-video phrase follows the author's name, and bindName
            // makes only the name part clickable.
            bindName(feedBo.getPersonName(), feedBo.getCompanyName(), StringsModel.getValue(StringsModel.has_uploaded_video));
            bindPostedDate(feedBo.getPostedDate());
            bindImageView(feedBo.getPhotoGuid(), feedBo.getPhotoGUIDText());
            bindDelete(feedBo.getPKPersonId());
            bindActions(feedBo);

            // Loads the thumbnail image, not the video; empty_video_jams is the drawable handed to
            // the loader as a fallback.
            MyImageUtils.loadFeedImage(thumbimageView.getContext(), feedBo.getThumbnailImage(), R.drawable.empty_video_jams, thumbimageView);


            // The lambda captures this bind's feedBo, so when a recycled holder binds another post
            // a new listener replaces the old one.
            thumbimageView.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onVideoClicked(feedBo);
                }
            });
            // The caption is the message unless it is empty or equals the localized
            // has-uploaded-video phrase, in which case the title is used; for example an empty
            // message with title "Demo" shows "Demo".
            String messageTxt = "";
            if (feedBo.getMessage().length() > 0 && !feedBo.getMessage().equals(StringsModel.getValue(StringsModel.has_uploaded_video))) {
                messageTxt = feedBo.getMessage();
            } else {
                messageTxt = feedBo.getTitle();
            }

            // Hides the caption view when both message and title are empty; setting GONE here also
            // clears a caption left visible by a previous post in this recycled holder.
            if (messageTxt.length() > 0) {
                messageText.setVisibility(View.VISIBLE);
                // Order matters: plain URLs are wrapped in anchor tags before the HTML conversion
                // so they become link spans, and hashtags are linked afterwards on the displayed
                // text.
                messageTxt = Utils.getLinksAppendedWithAnchorTag(messageTxt);
                messageText.setText(Utils.convertHTMLTEXT(Utils.getLocalizedStatusUpdates(messageTxt)));
                messageText.setVisibility(View.VISIBLE);
                // Matches one or more # followed by letters, digits, hyphens or underscores up to
                // a word boundary, so "#launch_2" in "see #launch_2!" matches without the "!".
                Pattern hashTagPattern = Pattern.compile("[#]+[A-Za-z0-9-_]+\\b");
                Linkify.addLinks(messageText, hashTagPattern, messageText.getText().toString());
                //removing underlined links
                SpannableString spannableString = new SpannableString(messageText.getText());
                // Copies the text with its link spans into a SpannableString and hands it to
                // removeUnderlineForLinks, whose result replaces the caption text.
                messageText.setText(Utils.removeUnderlineForLinks(spannableString));
                // Installs a movement method whose onLinkClick passes each tapped link's text,
                // hashtag or URL alike, to GlobalSearchBinders.gotoHasScreens with this row's
                // context.
                messageText.setMovementMethod(new AlriraTextLinkHandle() {
                    @Override
                    public void onLinkClick(String linkText) {
                        GlobalSearchBinders.gotoHasScreens(VideosViewHolder.this.messageText.getContext(), linkText, null);
                    }
                });
            } else {
                messageText.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Sponsored post row; it does not extend BaseViewHolder, so it has no date, avatar,
     * more-options or like/comment/share bar, only a logo, name, image, message, a sponsored label
     * and an optional learn-more button.
     */
    class SponsorFeedViewHolder extends RecyclerView.ViewHolder {

        LinearLayout listrow1;
        ImageView sponserlogo;
        LinearLayout textLayout;
        TextView nameText;
        TextView messageText;
        ImageView thumbimageView;
        Button learnMoreBtn;
        TextView sponsorText;

        public SponsorFeedViewHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private void bindViews(View rootView) {
            listrow1 = (LinearLayout) rootView.findViewById(R.id.listrow1);
            sponserlogo = (ImageView) rootView.findViewById(R.id.sponserlogo);
            textLayout = (LinearLayout) rootView.findViewById(R.id.text_layout);
            nameText = (TextView) rootView.findViewById(R.id.name_text);
            messageText = (TextView) rootView.findViewById(R.id.caption_text);
            thumbimageView = (ImageView) rootView.findViewById(R.id.thumbimageView);
            // Inside feed_sponsor_row the learn-more button carries the takepollBtn id.
            learnMoreBtn = (Button) rootView.findViewById(R.id.takepollBtn);
            sponsorText = rootView.findViewById(R.id.sponsor_text);

            learnMoreBtn.setText(StringsModel.getValue(StringsModel.learn_more));
            // The button color comes from the configured top color string; Color.parseColor throws
            // IllegalArgumentException if that string is not a color it can parse.
            learnMoreBtn.setBackgroundColor(Color.parseColor(ConfPrefData.getTopColor(mContext.getApplicationContext())));

        }

        private void bindData(final SocialFeedNewBo feedBo) {
            // The logo falls back to nophoto when the GUID is blank after trimming, e.g. "  ".
            if (feedBo.getPhotoGuid().trim().length() > 0) {
                MyImageUtils.loadImage(sponserlogo.getContext(), feedBo.getPhotoGuid(), R.drawable.nophoto, sponserlogo);
            } else
                sponserlogo.setImageResource(R.drawable.nophoto);

            // Wraps the name in a font tag and runs it through convertHTMLTEXT so it is drawn in
            // that color; no click handler is attached to the name here.
            String name = "<font color=\"#046fbf\">" + feedBo.getPersonName() + "</font> ";
            nameText.setText(Utils.convertHTMLTEXT(name));

            // GIF thumbnails are loaded with Glide, other non-empty URLs with Picasso; the GIF
            // check lower-cases the URL first, so ".GIF" also counts.
            if (feedBo.getThumbnailImage().toLowerCase().endsWith(".gif")) {
                Glide.with(thumbimageView.getContext())
                        .load(feedBo.getThumbnailImage())
                        .placeholder(R.drawable.empty_video_jams)
                        .error(R.drawable.empty_video_jams)
                        .into(thumbimageView);
            } else if (feedBo.getThumbnailImage() != null && feedBo.getThumbnailImage().length() > 0) {
                // resize with onlyScaleDown and centerInside shrinks images larger than 512 by 512
                // while keeping their aspect ratio: a 2048 by 1024 image becomes 512 by 256, and a
                // 300 by 200 image keeps its size.
                Picasso.with(thumbimageView.getContext()).load(feedBo.getThumbnailImage())
                        .resize(512, 512).onlyScaleDown().centerInside()
                        .placeholder(R.drawable.empty_video_jams)
                        .error(R.drawable.empty_video_jams)
                        .into(thumbimageView);
            } else {
                // With no thumbnail URL the row shows empty_photo rather than the video
                // placeholder used for failed loads.
                thumbimageView.setImageResource(R.drawable.empty_photo);
            }


            // Tapping the image goes through onPhotoClicked, so the listener receives a sponsor
            // post through the photo callback.
            thumbimageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onPhotoClicked(feedBo);
                    }
                }
            });
            // The message is shown as HTML only, without the hashtag linking or custom link
            // handler used in member rows.
            if (feedBo.getMessage().length() > 0) {
                messageText.setText(Utils.convertHTMLTEXT(feedBo.getMessage()));
                messageText.setVisibility(View.VISIBLE);
            } else {
                messageText.setVisibility(View.GONE);
            }
            sponsorText.setText(StringsModel.getValue(StringsModel.sponsoredPost));
            // The learn-more button appears only when the post has a non-blank path, and that path
            // is what FloorPlan is given.
            if (feedBo.getPath() != null && feedBo.getPath().trim().length() > 0) {
                learnMoreBtn.setVisibility(View.VISIBLE);
                learnMoreBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The header and path reach FloorPlan only through its static fields, so
                        // they are assigned before startActivity; the intent itself carries just
                        // the showDialog flag.
                        if (NetworkCheck.CheckNetwork(mContext.getApplicationContext())) {
                            FloorPlan.am_count = 11;
                            FloorPlan.headerString = StringsModel.getValue(StringsModel.sponsoredPost);
                            FloorPlan.pdf = feedBo.getPath();
                            FloorPlan.isShowHome = true;
                            mContext.startActivity(new Intent(mContext,
                                    FloorPlan.class).putExtra("showDialog", true));
                        } else {
                            Utils.showNetworkOfFAlert(mContext);
                        }
                    }
                });
            } else
                learnMoreBtn.setVisibility(View.GONE);
        }

    }

    /**
     * Shared-content row: a message that contains an HTML table is drawn in a WebView with a short
     * caption above it, any other message as a linkified caption.
     */
    class SharesViewHolder extends BaseViewHolder {

        LinearLayout listrow1;
        TextView messageText;
        WebView webview;
        Context activity;

        public SharesViewHolder(View itemView) {
            super(itemView);
            // The row's context is kept for resources, link handling and starting FloorPlan from
            // the WebView client.
            activity = itemView.getContext();
            listrow1 = (LinearLayout) itemView.findViewById(R.id.listrow1);
            messageText = (TextView) itemView.findViewById(R.id.caption_text);
            webview = (WebView) itemView.findViewById(R.id.webview);

            // Settings are applied once per holder, so they hold for every post later bound to it.
            webview.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
            // JavaScript, geolocation and form saving are off while DOM storage is on; the default
            // font size comes from the text_size integer resource.
            webview.getSettings().setJavaScriptEnabled(false);
            webview.getSettings().setPluginState(WebSettings.PluginState.ON_DEMAND);
            webview.getSettings().setDomStorageEnabled(true);
            webview.getSettings().setDefaultFontSize(activity.getResources().getInteger(R.integer.text_size));
            webview.getSettings().setGeolocationEnabled(false);
            webview.getSettings().setNeedInitialFocus(true);
            webview.getSettings().setSaveFormData(false);

            // The first three overrides only call through to the base WebViewClient; all link
            // handling is in shouldOverrideUrlLoading.
            webview.setWebViewClient(new WebViewClient() {
                @Override
                public void onLoadResource(WebView view, String url) {
                    super.onLoadResource(view, url);
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                }

                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    super.onReceivedError(view, request, error);
                }

                // Returns true for every URL, so the WebView never navigates away from the loaded
                // table. URLs containing JamsWhatsNew.SPECIALONE go to
                // GlobalSearchBinders.callScrrns; any other URL opens in FloorPlan with the URL as
                // both header and path when the network is up, otherwise the offline alert is
                // shown.
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    if (url.contains(JamsWhatsNew.SPECIALONE)) {
                        GlobalSearchBinders.callScrrns(activity, url, null);
                        return true;
                    }
                    if (NetworkCheck.CheckNetwork(activity)) {
                        FloorPlan.am_count = 11;
                        FloorPlan.headerString = url;
                        FloorPlan.pdf = url;
                        FloorPlan.isShowHome = true;
                        activity.startActivity(new Intent(activity,
                                FloorPlan.class).putExtra("showDialog", true));
                    } else {
                        Utils.showNetworkOfFAlert(activity);
                    }

                    return true;
                }
            });
            // A plain WebChromeClient with no overrides.
            webview.setWebChromeClient(new WebChromeClient());
        }

        /**
         * Passes an empty extra caption, so bindName shows the person name followed by one space
         * and no phrase.
         */
        void bindData(SocialFeedNewBo socialFeedNewBo) {
            bindName(socialFeedNewBo.getPersonName(), socialFeedNewBo.getCompanyName(), "");
            bindPostedDate(socialFeedNewBo.getPostedDate());
            bindImageView(socialFeedNewBo.getPhotoGuid(), socialFeedNewBo.getPhotoGUIDText());
            bindDelete(socialFeedNewBo.getPKPersonId());
            bindActions(socialFeedNewBo);

            // A message containing "<table" is split in two. Everything from the first "<table"
            // goes to the WebView, and the text before the first "<br/>" becomes the caption. For
            // "Top scores<br/><table>…</table>", the caption is "Top scores". Without a "<br/>",
            // the text before the first "<table" is the caption.
            if (socialFeedNewBo.getMessage().contains("<table")) {
                String gridview = socialFeedNewBo.getMessage().substring(socialFeedNewBo.getMessage().indexOf("<table"));
                String titleMsg = socialFeedNewBo.getMessage().substring(0, socialFeedNewBo.getMessage().indexOf("<br/>") >= 0 ? socialFeedNewBo.getMessage().indexOf("<br/>") : socialFeedNewBo.getMessage().indexOf("<table"));
                titleMsg = titleMsg.replaceAll("<br/>", "");
                titleMsg = Utils.getLinksAppendedWithAnchorTag(titleMsg);
                // Only the part from "<table" onward goes to the WebView; the caption text in this
                // branch gets anchor wrapping and HTML conversion but no hashtag linking or custom
                // link handler.
                webview.loadDataWithBaseURL("", gridview, "text/html", "utf-8", "");
                messageText.setText(Utils.convertHTMLTEXT(titleMsg));
                // Shown here and hidden in the other branch, so a recycled holder never keeps a
                // table from an earlier post.
                webview.setVisibility(View.VISIBLE);
            } else {
                // Without a table the whole message becomes the caption, using the same link and
                // hashtag pipeline as the photo and video rows.
                String messageTxt = socialFeedNewBo.getMessage();
                messageText.setVisibility(View.VISIBLE);
                messageTxt = Utils.getLinksAppendedWithAnchorTag(messageTxt);
                messageText.setText(Utils.convertHTMLTEXT(Utils.getLocalizedStatusUpdates(messageTxt)));
                messageText.setVisibility(View.VISIBLE);
                Pattern hashTagPattern = Pattern.compile("[#]+[A-Za-z0-9-_]+\\b");
                Linkify.addLinks(messageText, hashTagPattern, messageText.getText().toString());
                //removing underlined links
                SpannableString spannableString = new SpannableString(messageText.getText());
                messageText.setText(Utils.removeUnderlineForLinks(spannableString));
                messageText.setMovementMethod(new AlriraTextLinkHandle() {
                    @Override
                    public void onLinkClick(String linkText) {
                        GlobalSearchBinders.gotoHasScreens(SharesViewHolder.this.messageText.getContext(), linkText, null);
                    }
                });
                webview.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Shared header and action bar for member posts. Handlers set in the constructor find their
     * post through getAdapterPosition when tapped, so they follow the holder as it is recycled;
     * the handlers in bindActions capture the bound post directly and are replaced on each bind.
     */
    class BaseViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView nophotoLabel;
        TextView nameText;
        TextView daysagoText;
        ImageView moreOptions;
        TextView likeCount;
        TextView commentCount;
        TextView viewcount;
        TextView followTxt;
        TextView likeTxt;
        TextView commentTxt;
        TextView shareTxt;
        ImageView dotIconView;
        ImageView dotIcon;
        RelativeLayout layoutActions;
        LinearLayout iconLayout;
        View iconLayDivider;
        RelativeLayout refView;

        public BaseViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.viewedimage);
            nophotoLabel = (TextView) itemView.findViewById(R.id.nophoto_label);
            nameText = (TextView) itemView.findViewById(R.id.name_text);
            // Sets the link color that the name span's updateDrawState reads through ds.linkColor.
            nameText.setLinkTextColor(ContextCompat.getColor(itemView.getContext(),R.color.blue));
            daysagoText = (TextView) itemView.findViewById(R.id.daysago_text);
            moreOptions = (ImageView) itemView.findViewById(R.id.more_options);
            // Must run before the listeners below, because it is what assigns shareTxt.
            bindActionsViews(itemView);

            // Both the avatar and the no-photo label open the author's profile through
            // onPersonClicked, with the post looked up by the holder's position at tap time.
            icon.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onPersonClicked(mFeeds.get(getAdapterPosition()));
                }
            });
            nophotoLabel.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onPersonClicked(mFeeds.get(getAdapterPosition()));
                }
            });

            // Share and more-options are wired once per holder the same way, with the post
            // resolved when tapped.
            shareTxt.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onShareClicked(mFeeds.get(getAdapterPosition()));
                }
            });
            moreOptions.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onMoreClicked(mFeeds.get(getAdapterPosition()));
                }
            });
        }

        /**
         * Finds the action-bar views and sets their localized labels once per holder; counts,
         * icons and per-post listeners are set in bindActions.
         */
        private void bindActionsViews(View rootView) {
            layoutActions = (RelativeLayout) rootView.findViewById(R.id.layout_actions);
            refView = (RelativeLayout) rootView.findViewById(R.id.ref_view);
            likeCount = (TextView) rootView.findViewById(R.id.likeCount);
            dotIcon = (ImageView) rootView.findViewById(R.id.dotIcon);
            commentCount = (TextView) rootView.findViewById(R.id.commentCount);
            dotIconView = (ImageView) rootView.findViewById(R.id.dotIconView);
            viewcount = (TextView) rootView.findViewById(R.id.viewcount);
            iconLayDivider = rootView.findViewById(R.id.iconLay_divider);
            iconLayout = (LinearLayout) rootView.findViewById(R.id.iconLayout);
            likeTxt = (TextView) rootView.findViewById(R.id.like_txt);
            commentTxt = (TextView) rootView.findViewById(R.id.comment_txt);
            followTxt = (TextView) rootView.findViewById(R.id.follow_txt);
            shareTxt = (TextView) rootView.findViewById(R.id.share_txt);

            likeTxt.setText(StringsModel.getValue(StringsModel.like));
            commentTxt.setText(StringsModel.getValue(StringsModel.comment));
            shareTxt.setText(StringsModel.getValue(StringsModel.share));
        }

        /**
         * Builds "name extraCaption" with a ClickableSpan covering only the name: for a
         * five-letter name followed by a phrase, characters 0 to 5 are clickable and the phrase
         * after the space stays plain.
         */
        void bindName(String personName, String companyName, String extraCaption) {

            SpannableStringBuilder builder = new SpannableStringBuilder();
            String fullname = personName + " " + extraCaption;
            builder.append(fullname);
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        // The span looks up the post by adapter position when tapped, not by the
                        // post passed to the bind call.
                        listener.onPersonClicked(mFeeds.get(getAdapterPosition()));
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // Uses the TextView's link color and drops the underline, so the name is
                    // tinted without looking like a web link.
                    ds.setColor(ds.linkColor);
                    ds.setUnderlineText(false);
                }
            }, 0, personName.length(), 0);
            // ClickableSpan only receives taps when the TextView has LinkMovementMethod set.
            nameText.setMovementMethod(LinkMovementMethod.getInstance());
            // Stored as SPANNABLE so the span survives being set on the TextView.
            nameText.setText(builder, TextView.BufferType.SPANNABLE);
        }

        void bindPostedDate(String postedDate) {
            daysagoText.setText(postedDate);
        }

        /**
         * A non-empty GUID shows the circular avatar and hides the label; an empty GUID shows
         * photoGUIDText in the label over the background from Utils.setBackgroundColor. Each
         * branch sets both views, so exactly one is visible after a bind even in a recycled row.
         */
        void bindImageView(String photoGUID, String photoGUIDText) {
            if (photoGUID.length() > 0) {
                MyImageUtils.loadPeopleCircleImage(icon.getContext(), photoGUID, R.drawable.nophoto, icon);
                icon.setVisibility(View.VISIBLE);
                nophotoLabel.setVisibility(View.GONE);
            } else {
                nophotoLabel.setVisibility(View.VISIBLE);
                icon.setVisibility(View.GONE);
                nophotoLabel.setText(photoGUIDText);
                Utils.setBackgroundColor(nophotoLabel);
            }
        }

        /**
         * The more-options icon is shown on every post when the content report/block option is on;
         * otherwise only on posts whose author id equals currentUserId. The int id is widened to
         * float for the comparison, so 42 matches 42.0f.
         */
        void bindDelete(float pKPersonId) {
            //For delete or Report visibility criteria
            if (ConfPrefData.isDisplayContentReportBlockOption(mContext)) {
                moreOptions.setVisibility(View.VISIBLE);
            } else if (pKPersonId == currentUserId) {
                moreOptions.setVisibility(View.VISIBLE);
            } else {
                moreOptions.setVisibility(View.GONE);
            }
        }

        /**
         * Sets visibility, text, icon and listeners for each action-bar view on every bind, so
         * nothing from a previously bound post carries over into a recycled row.
         */
        void bindActions(SocialFeedNewBo socialFeedNewBo) {
            // For Share image enable or disable
            if (UservaluesModel.getAppSettings().isSocialMediaSharing()) {
                shareTxt.setVisibility(View.VISIBLE);
            } else {
                shareTxt.setVisibility(View.GONE);
            }

            //For Follow or Unfollow enabled or disable
            if (UservaluesModel.getAppSettings() != null && UservaluesModel.getAppSettings().isFollowEnabled()) {
                followTxt.setVisibility(View.VISIBLE);
                // A follow count of 0 shows the Follow label and icon; any other value shows
                // Unfollow with the selected icon.
                if (socialFeedNewBo.getFollowCount() == 0) {
                    followTxt.setText(StringsModel.getValue(StringsModel.follow));
                    followTxt.setCompoundDrawablesWithIntrinsicBounds(R.drawable.people_follow, 0, 0, 0);
                } else {
                    followTxt.setText(StringsModel.getValue(StringsModel.unfollow));
                    followTxt.setCompoundDrawablesWithIntrinsicBounds(R.drawable.people_follow_sel, 0, 0, 0);
                }
                followTxt.setOnClickListener(view -> {
                    if (listener != null) {
                        listener.onFollowOrUnfollowClicked(socialFeedNewBo);
                    }
                });
            } else {
                followTxt.setVisibility(View.GONE);
            }

            //for like or un like condition
            if (socialFeedNewBo.getIsLiked().equalsIgnoreCase("No")) {
                likeTxt.setCompoundDrawablesWithIntrinsicBounds(R.drawable.like_un, 0, 0, 0);
            } else {
                likeTxt.setCompoundDrawablesWithIntrinsicBounds(R.drawable.like_sel, 0, 0, 0);
            }
            likeTxt.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onLikeClicked(socialFeedNewBo);
                }
            });

            //comment
            if (socialFeedNewBo.getNoofComments() == 1) {
                commentCount.setText(socialFeedNewBo.getNoofComments() + " " + StringsModel.getValue(StringsModel.comment));
                commentTxt.setCompoundDrawablesWithIntrinsicBounds(R.drawable.comment_sel, 0, 0, 0);
                commentCount.setVisibility(View.VISIBLE);
            } else if (socialFeedNewBo.getNoofComments() > 1) {
                commentCount.setText(socialFeedNewBo.getNoofComments() + " " + StringsModel.getValue(StringsModel.comments));
                commentCount.setVisibility(View.VISIBLE);
                commentTxt.setCompoundDrawablesWithIntrinsicBounds(R.drawable.comment_sel, 0, 0, 0);
            } else {
                commentCount.setVisibility(View.GONE);
                commentTxt.setCompoundDrawablesWithIntrinsicBounds(R.drawable.comment_jams, 0, 0, 0);
            }

            //like count
            if (socialFeedNewBo.getLikesCount() == 0) {
                likeCount.setVisibility(View.GONE);
            } else {
                if (socialFeedNewBo.getLikesCount() == 1) {
                    likeCount.setText(socialFeedNewBo.getLikesCount() + " " + StringsModel.getValue(StringsModel.like));
                } else {
                    likeCount.setText(socialFeedNewBo.getLikesCount() + " " + StringsModel.getValue(StringsModel.likes));
                }
                likeCount.setVisibility(View.VISIBLE);
                // This click listener is only attached while a like count is visible.
                likeCount.setOnClickListener(view -> {
                    if (listener != null) {
                        listener.onLikeCountClicked(socialFeedNewBo);
                    }
                });
            }

            //(.) Icon
            if (socialFeedNewBo.getLikesCount() > 0 && socialFeedNewBo.getNoofComments() > 0) {
                dotIcon.setVisibility(View.VISIBLE);
            } else {
                dotIcon.setVisibility(View.GONE);
            }

            // Tapping either the comment count or the comment button calls onCommentClicked with
            // the same post.
            commentCount.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onCommentClicked(socialFeedNewBo);
                }
            });
            commentTxt.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onCommentClicked(socialFeedNewBo);
                }
            });
        }
    }

    /**
     * Poll announcement row with only a message and a take-the-poll button, without the shared
     * header or action bar.
     */
    class PollsViewHolder extends RecyclerView.ViewHolder {

        LinearLayout listrow1;
        TextView messageText;
        Button takepollBtn;

        public PollsViewHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private void bindViews(View rootView) {
            listrow1 = (LinearLayout) rootView.findViewById(R.id.listrow1);
            messageText = (TextView) rootView.findViewById(R.id.message_text);
            takepollBtn = (Button) rootView.findViewById(R.id.takepollBtn);
            takepollBtn.setText(StringsModel.getValue(StringsModel.take_the_poll));
            // The button color is read from the configured top color string, as in the sponsor
            // row.
            takepollBtn.setBackgroundColor(Color.parseColor(ConfPrefData.getTopColor(takepollBtn.getContext().getApplicationContext())));
        }

        private void bindData(final SocialFeedNewBo feedBo) {
            String feedMesage =feedBo.getMessage();
            String s1 = StringsModel.getValue(StringsModel.new_poll_started);
            // Both fixed English phrases are replaced by the localized new-poll string in bold
            // with an exclamation mark; "A new poll has started!" loses its own "!" in the swap,
            // so only one remains. replace changes every occurrence and leaves the message as is
            // when neither phrase is present.
            feedMesage = feedMesage.replace("A new poll has started!", "<b>" + s1 + "!</b>");
            feedMesage = feedMesage.replace("has created a poll", "<b>" + s1 + "!</b>");

            messageText.setText(Utils.convertHTMLTEXT(feedMesage));
            takepollBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // Passes the displayed text after HTML conversion; toString drops the
                        // spans, so the listener gets the words without the bold markup.
                        listener.onPollClicked(feedBo.getPath(), messageText.getText().toString());
                    }
                }
            });

        }

    }

    /**
     * Photo post row; it follows the video row but loads the image from the post's path and uses
     * the has-added-photo phrase.
     */
    class PhotosViewHolder extends BaseViewHolder {

        LinearLayout listrow1;
        TextView messageText;
        ImageView thumbimageView;

        public PhotosViewHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private void bindViews(View rootView) {
            listrow1 = (LinearLayout) rootView.findViewById(R.id.listrow1);
            messageText = (TextView) rootView.findViewById(R.id.caption_text);
            thumbimageView = (ImageView) rootView.findViewById(R.id.thumbimageView);
        }

        private void bindData(final SocialFeedNewBo feedBo) {
            bindName(feedBo.getPersonName(), feedBo.getCompanyName(), StringsModel.getValue(StringsModel.has_added_photo));
            bindPostedDate(feedBo.getPostedDate());
            bindImageView(feedBo.getPhotoGuid(), feedBo.getPhotoGUIDText());
            bindDelete(feedBo.getPKPersonId());
            bindActions(feedBo);

            // The image comes from getPath, whereas VideosViewHolder loads getThumbnailImage.
            MyImageUtils.loadFeedImage(thumbimageView.getContext(), feedBo.getPath(), R.drawable.empty_photo_jams, thumbimageView);


            thumbimageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onPhotoClicked(feedBo);
                    }
                }
            });
            String messageTxt = "";
            // A message equal to the localized has-added-photo phrase is replaced by the title, so
            // that phrase is not repeated below the one bindName shows after the name.
            if (feedBo.getMessage().length() > 0 && !feedBo.getMessage().equals(StringsModel.getValue(StringsModel.has_added_photo))) {
                messageTxt = feedBo.getMessage();
            } else {
                messageTxt = feedBo.getTitle();
            }

            // Hidden when both message and title are empty; otherwise the caption goes through the
            // same anchor, HTML, hashtag and link-handler steps as the video row.
            if (messageTxt.length() > 0) {
                messageText.setVisibility(View.VISIBLE);
                messageTxt = Utils.getLinksAppendedWithAnchorTag(messageTxt);
                messageText.setText(Utils.convertHTMLTEXT(Utils.getLocalizedStatusUpdates(messageTxt)));
                messageText.setVisibility(View.VISIBLE);
                Pattern hashTagPattern = Pattern.compile("[#]+[A-Za-z0-9-_]+\\b");
                Linkify.addLinks(messageText, hashTagPattern, messageText.getText().toString());
                //removing underlined links
                SpannableString spannableString = new SpannableString(messageText.getText());
                messageText.setText(Utils.removeUnderlineForLinks(spannableString));
                messageText.setMovementMethod(new AlriraTextLinkHandle() {
                    @Override
                    public void onLinkClick(String linkText) {
                        GlobalSearchBinders.gotoHasScreens(PhotosViewHolder.this.messageText.getContext(), linkText, null);
                    }
                });
            } else {
                messageText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Grouped profile-update row: a headline with the number of people, one tile per listed
     * person, and a "+N" tile when that number exceeds the list length.
     */
    class ProfilePicViewHolder extends RecyclerView.ViewHolder {
        LinearLayout listrow1;
        TextView nameText;
        TextView daysagoText;
        LinearLayout profileUpdaterLayout;
        int padding;
        Context activity;

        public ProfilePicViewHolder(View itemView) {
            super(itemView);
            listrow1 = (LinearLayout) itemView.findViewById(R.id.listrow1);
            nameText = (TextView) itemView.findViewById(R.id.name_text);
            daysagoText = (TextView) itemView.findViewById(R.id.daysago_text);
            profileUpdaterLayout = (LinearLayout) itemView.findViewById(R.id.InnerRelativeLayout);
            // Read once per holder and reused for every tile's padding.
            padding = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.padding);
            activity = itemView.getContext();
        }

        void bindData(final SocialFeedNewBo feedNewBo) {
            // A count of 1 uses the localized singular string, falling back to the built-in
            // English sentence when that string is empty; any other count, including 0, is
            // prefixed to the plural string, e.g. 4 gives "4" plus that string.
            if (feedNewBo.getMessageCount() == 1) {
                String text = "1 person has an updated profile";
                if (StringsModel.getValue(StringsModel.person_has_updated_profile).length() > 0) {
                    text = StringsModel.getValue(StringsModel.person_has_updated_profile);
                }
                nameText.setText(Html.fromHtml("<b>" + text + " </b>"));
            } else {
                nameText.setText(Html.fromHtml("<b>" + feedNewBo.getMessageCount() + " " + StringsModel.getValue(StringsModel.people_have_updated_profile) + " </b>"));
            }
            daysagoText.setText(feedNewBo.getPostedDate());

            final Context context = profileUpdaterLayout.getContext();
            // Clears the tiles from the previous bind before adding new ones, so a recycled holder
            // does not append to an old strip.
            profileUpdaterLayout.removeAllViews();
            // With no list, the row keeps only its headline and date and no "+N" tile is added.
            if (feedNewBo.getProfileUpdatesList() == null) return;
            for (int b = 0; b < feedNewBo.getProfileUpdatesList().size(); b++) {
                final ProfileUpdateBO icon = feedNewBo.getProfileUpdatesList().get(b);
                // Null entries are skipped and get no tile.
                if (icon != null) {
                    View layout = LayoutInflater.from(profileUpdaterLayout.getContext()).inflate(R.layout.jams_profileupdate_iconview, null);
                    TextView nophotoLabel = layout.findViewById(R.id.nophoto_label);
                    nophotoLabel.setTypeface(StaticData.typeface_bold);
                    ImageView imageView = layout.findViewById(R.id.image);
                    // Same avatar-or-label rule as bindImageView, except that a GUID of only
                    // spaces counts as empty here.
                    if (icon.getPhotoGUID() != null && icon.getPhotoGUID().trim().length() > 0) {
                        MyImageUtils.loadPeopleCircleImage(context, icon.getPhotoGUID(), R.drawable.nophoto, imageView);
                        imageView.setVisibility(View.VISIBLE);
                        nophotoLabel.setVisibility(View.GONE);
                    } else {
                        Utils.setBackgroundColor(nophotoLabel);
                        nophotoLabel.setVisibility(View.VISIBLE);
                        imageView.setVisibility(View.GONE);
                        nophotoLabel.setText(icon.getPhotoGUIDText());
                    }
                    // A tap does nothing when the GUID is null; a person id of "0" shows the
                    // cannot-view-admin toast; otherwise the person detail screen opens if the
                    // network is available, or a network toast appears.
                    layout.setOnClickListener(view -> {
                        if (icon.getPhotoGUID() != null) {
                            if (!icon.getPersonId().equals("0")) {
                                if (NetworkCheck.CheckNetwork(context.getApplicationContext())) {
                                    PeopleMethods.callPersonDetails(context, icon.getPersonId() + "", "0", 3, null);
                                } else
                                    Utils.showToast(context, StringsModel.getValue(StringsModel.network_alert_message));
                            } else
                                Utils.showToast(context, StringsModel.getValue(StringsModel.cannot_view_admin));
                        }
                    });


                    // The first entry's tile has no left padding and later tiles get
                    // padding_double on the left; top, right and bottom use the standard padding.
                    if (b == 0) {
                        layout.findViewById(R.id.img_layout).setPadding(0, padding, padding, padding);
                    } else {
                        layout.findViewById(R.id.img_layout).setPadding(context.getResources().getDimensionPixelSize(R.dimen.padding_double), padding, padding, padding);
                    }
                    profileUpdaterLayout.addView(layout);
                }
            }
            // With a message count of 7 and 5 listed people, the tile reads "+2". Its tap calls
            // Utils.callPersonLikes with the commented date and "profile_updates", casting the
            // row's context to AppCompatActivity, so the list must live in one.
            if (feedNewBo.getMessageCount() > feedNewBo.getProfileUpdatesList().size()) {
                View layout = LayoutInflater.from(context).inflate(R.layout.jams_profileupdate_iconview, null);
                TextView nophotoLabel = (TextView) layout.findViewById(R.id.nophoto_label);
                nophotoLabel.setTypeface(StaticData.typeface_bold);
                nophotoLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.text_size_h3));
                layout.findViewById(R.id.image).setVisibility(View.GONE);
                Utils.setBackgroundColor(nophotoLabel);
                nophotoLabel.setVisibility(View.VISIBLE);
                nophotoLabel.setText("+" + (feedNewBo.getMessageCount() - feedNewBo.getProfileUpdatesList().size()));
                layout.setOnClickListener(view -> Utils.callPersonLikes((AppCompatActivity) context, feedNewBo.getCommentedDate(), "profile_updates"));
                layout.findViewById(R.id.img_layout).setPadding(context.getResources().getDimensionPixelSize(R.dimen.padding_double), padding, padding, padding);
                profileUpdaterLayout.addView(layout);
            }

        }
    }

    /**
     * Document post row: the title is shown as an attachment link that fires onDocumentClicked,
     * and the message becomes a caption once the has-uploaded-doc phrase is taken out.
     */
    class DocumentsViewHolder extends BaseViewHolder {

        LinearLayout listrow1;
        TextView messageText;
        TextView documentText;

        public DocumentsViewHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private void bindViews(View rootView) {
            listrow1 = (LinearLayout) rootView.findViewById(R.id.listrow1);
            messageText = (TextView) rootView.findViewById(R.id.caption_text);
            documentText = (TextView) rootView.findViewById(R.id.document_text);
            documentText.setTextColor(ContextCompat.getColor(documentText.getContext(), R.color.blue));
        }

        private void bindData(final SocialFeedNewBo feedBo) {
            bindName(feedBo.getPersonName(), feedBo.getCompanyName(), StringsModel.getValue(StringsModel.has_uploaded_doc));
            bindPostedDate(feedBo.getPostedDate());
            bindImageView(feedBo.getPhotoGuid(), feedBo.getPhotoGUIDText());
            bindDelete(feedBo.getPKPersonId());
            bindActions(feedBo);

            // The attachment icon and title are set on every bind so a recycled row shows the
            // current document.
            documentText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.attachment, 0, 0, 0);
            documentText.setText(feedBo.getTitle());
            documentText.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onDocumentClicked(feedBo);
                }
            });
            String messageTxt = "";
            messageTxt = feedBo.getMessage();
            // When the message contains the localized phrase, replaceAll removes it; if the rest
            // still contains "~" and is longer than two characters, its first two characters are
            // dropped, so " ~Budget" becomes "Budget".
            if (messageTxt.contains(StringsModel.getValue(StringsModel.has_uploaded_doc))) {
                messageTxt = messageTxt.replaceAll(StringsModel.getValue(StringsModel.has_uploaded_doc), "");
                if (messageTxt.contains("~") && messageTxt.length() > 2) {
                    messageTxt = messageTxt.substring(2);
                }

            }

            // An empty remainder hides the caption; otherwise it goes through the same anchor,
            // HTML, hashtag and link-handler steps as the other member rows.
            if (messageTxt.length() > 0) {
                messageText.setVisibility(View.VISIBLE);
                messageTxt = Utils.getLinksAppendedWithAnchorTag(messageTxt);
                messageText.setText(Utils.convertHTMLTEXT(Utils.getLocalizedStatusUpdates(messageTxt)));
                messageText.setVisibility(View.VISIBLE);
                Pattern hashTagPattern = Pattern.compile("[#]+[A-Za-z0-9-_]+\\b");
                Linkify.addLinks(messageText, hashTagPattern, messageText.getText().toString());
                //removing underlined links
                SpannableString spannableString = new SpannableString(messageText.getText());
                messageText.setText(Utils.removeUnderlineForLinks(spannableString));
                messageText.setMovementMethod(new AlriraTextLinkHandle() {
                    @Override
                    public void onLinkClick(String linkText) {
                        GlobalSearchBinders.gotoHasScreens(DocumentsViewHolder.this.messageText.getContext(), linkText, null);
                    }
                });

            } else {
                messageText.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Holds the no-data message, a tip label and a chip group that shows the active search
     * filters.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {
        private ChipGroup chipGroup;
        private LinearLayout advchipfilterlay;
        private View nodataLay;
        private TextView noDataTxtView, tipTxt, tipMsgTxt;
        private View tipLay;

        public HeaderViewHolder(View view) {
            super(view);
            advchipfilterlay = view.findViewById(R.id.advchipfilterlay);
            chipGroup = view.findViewById(R.id.chip_group);
            nodataLay = view.findViewById(R.id.nodataLayout);
            tipLay = view.findViewById(R.id.layout_tip);
            noDataTxtView = view.findViewById(R.id.nodataTextView);
            tipTxt = view.findViewById(R.id.tipTxt);
            tipMsgTxt = view.findViewById(R.id.tipTextView);
            tipTxt.setText(StringsModel.getValue(StringsModel.tip));
            noDataTxtView.setText(StringsModel.getValue(StringsModel.nodatafound));
        }

        /**
         * Shows the no-data layout when the adapter list is null or empty. With an active search
         * the filter bar is shown and rebuilt; without one the whole bar is hidden.
         */
        public void bind(FeedSearchValues searchValues) {
            if (mFeeds != null && mFeeds.size() != 0) {
                nodataLay.setVisibility(View.GONE);
            } else {
                nodataLay.setVisibility(View.VISIBLE);
            }
            if (searchValues.isInSearchValues()) {
                advchipfilterlay.setVisibility(View.VISIBLE);
                // Cleared first so chips from a previous bind are not duplicated.
                chipGroup.removeAllViews();

                // Up to three chips are added: the keyword if non-empty, the status unless it is
                // "All" (ignoring case), and the hashtags if non-empty and not "All".
                if (searchValues.getKeyword() != null && searchValues.getKeyword().length() > 0) {
                    addChip(searchValues.getKeyword());
                }

                if (searchValues.getStatus() != null && !searchValues.getStatus().equalsIgnoreCase("All")) {
                    addChip(searchValues.getStatus());
                }

                if (searchValues.getHashtags() != null && searchValues.getHashtags().length() > 0 && !searchValues.getHashtags().equalsIgnoreCase("All")) {
                    addChip(searchValues.getHashtags());
                }
            } else {
                advchipfilterlay.setVisibility(View.GONE);
            }
        }

        /**
         * Closing a chip only removes the view from the group; the search values are not changed
         * here, so the chip comes back on the next bind while that filter is still set.
         */
        private void addChip(String tagName) {
            Chip chip = new Chip(advchipfilterlay.getContext());
            chip.setText(tagName);
            chip.setCloseIconEnabled(true);
            chip.setOnCloseIconClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    chipGroup.removeView(chip);
                }
            });
            chipGroup.addView(chip);
        }
    }
}
