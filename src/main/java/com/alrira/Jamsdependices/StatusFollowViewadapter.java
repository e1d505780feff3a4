/*
 * Binds one social-feed entry from the shared static list Jams.feeds into a row holder owned by
 * GatheredInfoViewadapter, and wires up the row's tap actions. showbindview reads the entry at a
 * position and picks a layout: an HTML table/div preview (web view plus a linkified caption) or
 * plain text for video, document, photo, album or status posts. It then sets the thumbnail,
 * attachment, comment and like views. Like and unfollow taps post JSON through RESTServiceCall,
 * change the shared feed entry in the callback and ask the owning adapter to redraw. Other screens
 * receive their data through static fields set just before startActivity.
 */
package com.alrira.Jamsdependices;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.text.util.LinkifyCompat;

import com.alrira.FloorPlan;
import com.alrira.Jams;
import com.alrira.JamsImageDetailActivity;
import com.alrira.LaunchVideoPlayer;
import com.alrira.NetworkCheck;
import com.alrira.bo.SocialFeedBO;
import com.alrira.endpoints.AgendaMethods;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.CompanyMethods;
import com.alrira.endpoints.PeopleMethods;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.endpoints.TrackMobileUserMethods;
import com.alrira.gallery.ImageDetailFragment;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.MyImageUtils;
import com.alrira.utils.Utils;

import java.util.Locale;

import alrira.com.R;

import org.json.JSONObject;

public class StatusFollowViewadapter {

    /**
     * Host screen, used as the context for every dialog, network call and startActivity; the
     * like-count listener casts it to AppCompatActivity, so it must be one.
     */
    private final Activity activity;
    /**
     * Adapter that owns the rows; it is told to redraw after a callback changes Jams.feeds.
     */
    private final GatheredInfoViewadapter gatherdAdapter;
    /**
     * Scratch value overwritten on every showbindview call, so it only holds the current row's
     * thumbnail during one bind.
     */
    String thumbnail="";
    private String HTML_POSTDATA_MAIN;

    private LayoutInflater mInflater;

    /**
     * Only stores the host screen and owning adapter; no views are created here, and rows are
     * filled later through showbindview.
     */
    public StatusFollowViewadapter(Activity mContext, GatheredInfoViewadapter gatherdinfoViewadapter) {
        activity = mContext;
        gatherdAdapter=gatherdinfoViewadapter;

    }

    class ViewHolder {

    }
    /**
     * Records the tapped row in Jams.selectedPosition, then hands the status id, poster id, the
     * "jams" source tag, the position, the photo guid and the whole feed object to
     * Utils.callComments.
     */
    void callCommentsClicked( int position){
        Jams.selectedPosition = position;

        Utils.callComments(activity, Jams.feeds.get(position).getStatusId(), Jams.feeds.get(position).getPersonId(),
                "jams", null, null, position, Jams.feeds.get(position).getPhotoGuid(), Jams.feeds.get(position));

    }
    /**
     * An entry counts as an image when its original path is non-blank and not the literal text
     * "null"; anything else is treated as a video. showbindview shows or hides the play icon by
     * the same test.
     */
    void callThumbImageLargeClick(final int position) {

        if (Jams.feeds.get(position).getOriginalPath().trim().length() > 0 && !Jams.feeds.get(position).getOriginalPath().equalsIgnoreCase("null")) {
            ImageDetailFragment.isFromJams = true;
            JamsImageDetailActivity.url = Jams.feeds.get(position).getOriginalPath();

            // The stock "added a new photo" message is not shown as a caption, so the viewer gets
            // null instead and the user's own text is passed only when there is some.
            if (!Jams.feeds.get(position).getMessage().trim().equalsIgnoreCase("added a new photo")) {
                JamsImageDetailActivity.caption = Jams.feeds.get(position).getMessage().trim();
            } else {
                JamsImageDetailActivity.caption = null;
            }
            JamsImageDetailActivity.postedBy = Jams.feeds.get(position).getPersonName();
            JamsImageDetailActivity.postedDate = Jams.feeds.get(position).getDate();
            // The detail screen reads url, caption, postedBy and postedDate from its static
            // fields, so all four must be assigned before this launch.
            activity.startActivity(new Intent(activity,
                    JamsImageDetailActivity.class));
        } else {
            if (NetworkCheck.CheckNetwork(activity.getApplicationContext())) {
                // Playback needs a non-empty YouTube id; without one the user gets the
                // no-video-link alert even when other video fields are filled.
                if (Jams.feeds.get(position).getYouVideoID().length() > 0) {
                    boolean isYoutube = false;
                    // The flag is trimmed and compared case-insensitively, so " TRUE " and "1"
                    // both mark a YouTube video, while "0" or "" do not.
                    if (Jams.feeds.get(position).getIsyoutubevideo().trim().equalsIgnoreCase("1") || Jams.feeds.get(position).getIsyoutubevideo().trim().equalsIgnoreCase("true")) {
                        isYoutube = true;
                    }
                    LaunchVideoPlayer vp = new LaunchVideoPlayer(activity);
                    vp.launchPlayer(Jams.feeds.get(position).getYouVideoID().trim(), Jams.feeds.get(position).getVideoId().trim(), Jams.feeds.get(position).getVideoTitle().trim(), Jams.feeds.get(position).getVideoPath().trim(), isYoutube, true, true, false);

                } else {
                    Utils.showAlertDialog(activity, StringsModel.getValue(StringsModel.alert_no_video_link));

                }

            } else {
                Utils.showNetworkOfFAlert(activity);

            }
        }
    }
    /**
     * Shows the progress bar and posts {personId, statusId, Type} to the follow endpoint. The feed
     * object is captured before the call so that the callback removes that exact entry even if
     * list positions have shifted meanwhile.
     */
    private void callFollowOrUnfollowPosts(final int listposition, final String action) {
        try {
            Utils.showProgessBar(activity, true);
            JSONObject json = new JSONObject();
            json.put("personId", UservaluesModel.getLoginUserValues().getUserId());
            final SocialFeedBO followFeed = Jams.feeds.get(listposition);
            json.put("statusId", followFeed.getStatusId());
            json.put("Type",action);

            RESTServiceCall.callPostMethod(activity, "Jams/FollowOrUnfollowPosts", json, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String result, JSONObject finalResult) {
                    // A non-empty result string carries error text, shown in a dialog; otherwise
                    // the parsed response is read.
                    if (result != null && result.trim().length() > 0) {
                        Utils.showProgessBar(activity, false);

                        Utils.showAlertDialog(activity, result);
                    } else if (finalResult != null) {
                        try {
                            Utils.showProgessBar(activity, false);

                            JSONObject resultData = finalResult.optJSONObject("ResultData");
                            if(resultData!=null){
                                // The response is only acted on when the feed was opened from
                                // "myaccount" or "myaccountInfo"; for other sources the callback
                                // just hides the progress bar.
                                if (Jams.comingfrom.equals("myaccount") || Jams.comingfrom.equals("myaccountInfo")) {

                                    String ResultMessage = resultData.optString("ResultMessage");
                                    // Success is a case-insensitive substring test, so a
                                    // ResultMessage of "Success" or "successfully unfollowed" both
                                    // count.
                                    if(ResultMessage.toLowerCase(Locale.getDefault()).contains("success")){
                                        Utils.showToast(activity,resultData.optString("DisplayMessage"));
                                        // Removing by object rather than index keeps the right
                                        // entry gone even when the stored position is stale.
                                        Jams.feeds.remove(followFeed);
                                        gatherdAdapter.notifyDataSetChanged();
                                        // When the last entry is removed, the screen's empty-state
                                        // layout is shown in place of the list.
                                        if(Jams.feeds.size()==0){
                                            activity.findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);
                                        }



                                    }else{
                                        Utils.showAlertDialog(activity,resultData.optString("DisplayMessage"));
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
    /**
     * Stores the status id in Jams.statusId before the request, then sends "unfollow" when online
     * or shows the offline alert.
     */
    void callUnfollow(final int position){
        Jams.statusId = Jams.feeds.get(position).getStatusId();
        if (NetworkCheck.CheckNetwork(activity)) {
            callFollowOrUnfollowPosts(position,"unfollow");
        } else {
            Utils.showNetworkOfFAlert(activity);

        }
    }
    /**
     * A URL that is blank after trimming gets the nophoto placeholder directly; otherwise a
     * circular image is loaded, with the same placeholder while loading or on failure.
     */
    void  loadProfileImages(final String url, final ImageView icon){
        if (url.trim().length() > 0) {
            MyImageUtils.loadPeopleCircleImage(activity, url, R.drawable.nophoto, icon);
        } else {
            icon.setImageResource(R.drawable.nophoto);
        }
    }

    /**
     * The request takes its status id from Jams.statusId, not from the entry at listposition, so
     * callers must set Jams.statusId first; listposition is used only to update the local entry.
     */
    private void callLikeOrUnlikeTheStatus_V2(final int listposition, final String action) {
        try {
            Utils.showProgessBar(activity, true);
            JSONObject json = new JSONObject();
            json.put("personId", UservaluesModel.getLoginUserValues().getUserId());
            json.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
            json.put("statusId", Jams.statusId);
            json.put("action", action);
            RESTServiceCall.callPostMethod(activity, "Jams/LikeOrUnlikeTheStatus_V2", json, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String result, JSONObject finalResult) {
                    if (result != null && result.trim().length() > 0) {
                        Utils.showProgessBar(activity, false);

                        Utils.showAlertDialog(activity, result);
                    } else if (finalResult != null) {
                        try {
                            Utils.showProgessBar(activity, false);
                            // The count is adjusted locally by one instead of re-read from the
                            // server. For example, 4 likes plus LIKE gives 5 and Liked "Yes";
                            // UNLIKE gives 3 and "No". A matching Insert or Delete tracking record
                            // is sent in each case.
                            int likeCount = Jams.feeds.get(listposition).getLikeCount();
                            if (action.equals("LIKE")) {
                                Jams.feeds.get(listposition).setLiked("Yes");
                                likeCount = likeCount + 1;
                                Jams.feeds.get(listposition).setLikeCount(likeCount);
                                TrackMobileUserMethods.callInsertTrackViewer(activity, Jams.statusId, "PostLike", "Insert", null);

                            } else {
                                Jams.feeds.get(listposition).setLiked("No");
                                likeCount = likeCount - 1;
                                Jams.feeds.get(listposition).setLikeCount(likeCount);
                                TrackMobileUserMethods.callInsertTrackViewer(activity, Jams.statusId, "PostLike", "Delete", null);

                            }
                            gatherdAdapter.notifyDataSetChanged();

                            // A gamification popup appears only when ResultData holds a non-empty
                            // GamificationMessage.
                            JSONObject gamificationData = finalResult.optJSONObject("ResultData");

                            if (gamificationData != null) {
                                String Message = gamificationData.optString("GamificationMessage");
                               if (Message.length() > 0) {
                                    Utils.showGamificationAlert(activity, gamificationData.optString("GamificationMessage"));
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
     * Routes a tapped caption link. Links containing the JamsWhatsNew.SPECIALONE marker are split
     * on "~": part 0 is the id and part 1 is the type (Person, Company or Session), and other
     * types do nothing. Any other link opens in FloorPlan when online. Exceptions are swallowed,
     * so a malformed link simply does nothing.
     */
    private void callScrrns(String link){
        try {
            if (link.contains(JamsWhatsNew.SPECIALONE)) {
                String[] likesraw = link.split("~");
                switch (likesraw[1]) {
                    case "Person":
                        PeopleMethods.callPersonDetails(activity, likesraw[0],"0", 3, null);
                        break;
                    case "Company":
                        CompanyMethods.callCompanyDetails(activity, likesraw[0], 111,null);
                        break;
                    case "Session":
                        AgendaMethods.callGetSessionDetailsById(activity, likesraw[0],false,null);
                        break;

                }
            } else {

                if (NetworkCheck.CheckNetwork(activity)) {
                    // FloorPlan reads these static fields when it starts, so they are set before
                    // startActivity; the link serves as both the header text and the document to
                    // load.
                    FloorPlan.am_count = 11;
                    FloorPlan.headerString = link;
                    FloorPlan.pdf = link;
                    FloorPlan.isShowHome = true;
                    Intent fp = new Intent(activity, FloorPlan.class).putExtra("showDialog", true);

                    activity.startActivity(fp);

                } else {
                    Utils.showNetworkOfFAlert(activity);
                }
            }
        }catch (Exception ee){

        }

    }

    /**
     * Fills the recycled holder for the entry at position and attaches its listeners. Every branch
     * sets visibility explicitly, because the holder may still show values from a previous row.
     */
    public void showbindview(final GatheredInfoViewadapter.MyViewHolder holder, final int position) {

        try {
            holder.number.setLinkTextColor(ContextCompat.getColor(activity, R.color.blue));
            holder.daysAgo.setTextColor(ContextCompat.getColor(activity, R.color.black));
            holder.number.setTextColor(ContextCompat.getColor(activity, R.color.black));
            holder.captionText.setTextColor(ContextCompat.getColor(activity, R.color.black));
           // Web URLs in the caption become links, and the custom movement method sends taps to
           // callScrrns instead of the default browser handling.
           LinkifyCompat.addLinks(holder.captionText,Linkify.WEB_URLS);
            holder.captionText.setMovementMethod(new AlriraTextLinkHandle(){
                @Override
                public void onLinkClick(String link) {
                    callScrrns(link);
                }

            });
            // Hidden on every bind so that a recycled holder never keeps this section visible.
            holder.InnerRelativeLayout.setVisibility(View.GONE);

            final SocialFeedBO feedBO = Jams.feeds.get(position);
            // With a photo guid the profile image loads and the text label is hidden; without one
            // the label shows getPhotoGUIDText over the nophoto placeholder.
            if (feedBO.getPhotoGuid().trim().length() >0) {
                loadProfileImages(feedBO.getPhotoGuid(), holder.icon);
                holder.noPhotolabel.setVisibility(View.GONE);
            } else {
                holder.noPhotolabel.setVisibility(View.VISIBLE);
                holder.noPhotolabel.setText(feedBO.getPhotoGUIDText());
                holder.icon.setImageResource(R.drawable.nophoto);
            }
            if (feedBO.getPostedDate().trim().length() > 0) {
                holder.daysAgo.setText(feedBO.getPostedDate());
                holder.daysAgo.setVisibility(View.VISIBLE);
            } else {
                holder.daysAgo.setVisibility(View.GONE);
            }
            // The name is HTML-escaped before being wrapped in bold coloured font tags, so
            // characters such as < or & in a name show literally instead of being parsed as
            // markup.
            String fontHtml = "<font color=\"#046fbf\">" + TextUtils.htmlEncode(feedBO.getPersonName()) + "</font>";
            holder.text.setText(Html.fromHtml("<b>" + fontHtml + "</b>"));


            // Messages containing "<table" or "<div" are rich previews: the headline is hidden,
            // the web view is shown, and the message is split into leading text for the caption
            // and markup for the web view.
            if(feedBO.getMessage().contains("<table")||feedBO.getMessage().contains("<div")){
                holder.number.setVisibility(View.GONE);
                holder.captionText.setVisibility(View.GONE);
                holder.preview_view.setVisibility(View.VISIBLE);
                // The leading text ends at the first "<br/>", or else where the table (or div, if
                // there is no table) starts. For "See x.io<br/><table>..." the caption text is
                // "See x.io".
                int textEnd = feedBO.getMessage().indexOf("<br/>");
                if (textEnd < 0) textEnd = feedBO.getMessage().contains("<table") ? feedBO.getMessage().indexOf("<table") : feedBO.getMessage().indexOf("<div");
                String messageText=feedBO.getMessage().substring(0, textEnd).replaceAll("<br/>","");
                String[] urls = Utils.extractLinks(messageText);

                if (urls != null && urls.length > 0) {
                    // blank out a link that repeats the one before it
                    int prev = 0;
                    int current = 1;
                    try {
                        while (prev < urls.length && current < urls.length) {
                            if (urls[current] != null) {
                                if (urls[prev].equals(urls[current])) {
                                    if (urls[prev].equals(urls[current])) {
                                        urls[current] = "";
                                    }
                                }
                            }
                            prev++;
                            current++;
                        }
                    }catch(Exception e){

                        e.printStackTrace();
                    }
                    // Each remaining non-empty URL found in the text is wrapped in an anchor whose
                    // href is the custom URL from Utils.getExtnBasedCustomUrl and whose text is
                    // the original URL. URLs whose custom form contains the s3.amazonaws.com
                    // prefix stay plain. String.replace rewrites every occurrence, which is why a
                    // repeated neighbour is blanked first rather than wrapped twice.
                    for(int i = 0; i< urls.length;i++){


                        if(urls[i].length() > 0) {
                            if (messageText.contains(urls[i])) {
                                String url = Utils.getExtnBasedCustomUrl(urls[i]);
                                if (!url.contains("http://s3.amazonaws.com/")) {
                                    String replaceLink = "<a  href=\"" + url + "\" >" + urls[i] + "</a>";
                                    messageText = messageText.replace(urls[i], replaceLink);
                                }

                            }
                        }
                    }

                }
                // The markup runs from the first "<table" (or "<div") to the end of the message.
                // If Utils.getHtmlTitleText yields non-blank text, the web view shows that
                // instead; if it throws, the raw markup is kept.
                int tableStart = feedBO.getMessage().indexOf("<table");
                if (tableStart < 0) tableStart = feedBO.getMessage().indexOf("<div");
                String htmlTable=feedBO.getMessage().substring(tableStart, feedBO.getMessage().length());
                try {
                    String titleText = Utils.getHtmlTitleText(htmlTable.toString());

                    if(titleText != null && titleText.trim().length()>0){
                        htmlTable = titleText;
                    }
                } catch(Exception e){

                }
                // Loaded with an empty base URL as UTF-8 HTML.
                holder.webview.loadDataWithBaseURL("",htmlTable,"text/html","utf-8","");
                holder.captionText.setText(Utils.convertHTMLTEXT(messageText));
                holder.captionText.setVisibility(View.VISIBLE);

                // The caption is rewrapped as a SpannableString so that link spans lose their
                // underline, and the link handler is attached again for the new text.
                SpannableString captionSpannable = new SpannableString(holder.captionText.getText());
                holder.captionText.setText(Utils.removeUnderlineForLinks(captionSpannable));
                holder.captionText.setMovementMethod(new AlriraTextLinkHandle() {
                    @Override
                    public void onLinkClick(String link) {
                        callScrrns(link);
                    }

                });
            }else{
                holder.preview_view.setVisibility(View.GONE);

                // Non-preview entries are checked in this order: video (non-blank title and video
                // flag), document, photo, album (non-blank name and numeric id above zero), then a
                // plain status. The first match decides the headline and caption.
                if (feedBO.getVideoTitle().trim().length() > 0&& feedBO.isVideoUpdate()) {
                    holder.number.setText(Utils.convertHTMLTEXT(Utils.getLocalizedStatusUpdates(feedBO.getMessage())));
                    holder.captionText.setText(feedBO.getVideoTitle());
                    holder.captionText.setVisibility(View.VISIBLE);
                    holder.number.setVisibility(View.VISIBLE);

                } else if (feedBO.isDocUpdate()) {
                    // Documents show the Caption field as the headline, and the Description field
                    // as the caption only when it is non-blank after trimming.
                    JSONObject msgDetails = feedBO.getMsgDetails();
                    holder.number.setText(msgDetails.optString("Caption"));
                    if (msgDetails.optString("Description").trim().length() > 0) {
                        holder.captionText.setVisibility(View.VISIBLE);
                        holder.captionText.setText(msgDetails.optString("Description").trim());
                    } else {
                        holder.captionText.setVisibility(View.GONE);
                    }
                    holder.number.setVisibility(View.VISIBLE);
                } else if (feedBO.isPhotoUpdate()) {
                    // The stock photo message, with or without "has ", becomes the headline with
                    // no caption. Any other message is the user's caption, shown under a fixed
                    // localized "added a new photo" headline.
                    if (feedBO.getMessage().equalsIgnoreCase("has added a new photo") || feedBO.getMessage().equalsIgnoreCase("added a new photo")) {
                        holder.number.setText(Utils.convertHTMLTEXT(Utils.getLocalizedStatusUpdates(feedBO.getMessage())));
                        holder.captionText.setVisibility(View.GONE);

                    } else {
                        holder.number.setText(StringsModel.getValue(StringsModel.added_a_new_photo));
                        holder.captionText.setText(Utils.convertHTMLTEXT(Utils.getLocalizedStatusUpdates(feedBO.getMessage())));
                        holder.captionText.setVisibility(View.VISIBLE);
                    }
                    holder.number.setVisibility(View.VISIBLE);

                } else if (feedBO.getAlbumName().trim().length() > 0 && Integer.valueOf(feedBO.getAlbumId().trim()) > 0) {
                    holder.number.setText(Utils.convertHTMLTEXT(Utils.getLocalizedStatusUpdates(feedBO.getMessage())));
                    holder.captionText.setText(feedBO.getAlbumName());
                    holder.captionText.setVisibility(View.VISIBLE);
                    holder.number.setVisibility(View.VISIBLE);
                } else {
                    holder.captionText.setVisibility(View.VISIBLE);
                    holder.captionText.setText(Utils.convertHTMLTEXT(Utils.getLocalizedStatusUpdates(feedBO.getMessage())));
                    SpannableString captionSpannable = new SpannableString(holder.captionText.getText());
                    holder.captionText.setText(Utils.removeUnderlineForLinks(captionSpannable));
                    holder.number.setVisibility(View.GONE);
                }

            }



            // Photo and album entries use the thumbnail path; every other type uses the thumbnail
            // image field.
            if (feedBO.isPhotoUpdate()) {
                thumbnail = feedBO.getThumbnailPath();
            } else if (feedBO.getAlbumName().length() > 0 && Integer.valueOf(feedBO.getAlbumId().trim()) > 0) {
                thumbnail = feedBO.getThumbnailPath();

            } else {

                thumbnail = feedBO.getThumbnailImage();
            }
            // The thumbnail shows only when it is non-blank and not "null". If there is an
            // original path, the full image loads with no play icon; otherwise the thumbnail loads
            // with the play icon, matching the image/video split in callThumbImageLargeClick.
            if (thumbnail.trim().length() > 0&&!thumbnail.equalsIgnoreCase("null")) {
                try {
                    holder.thumbimagelarge.setVisibility(View.VISIBLE);
                    if(feedBO.getOriginalPath().length()>0 && !feedBO.getOriginalPath().equalsIgnoreCase("null")){
                        holder.playicon.setVisibility(View.GONE);
                        MyImageUtils.loadImage(activity, feedBO.getOriginalPath(), R.drawable.empty_plain, holder.thumbimagelarge);
                    }else{
                        holder.playicon.setVisibility(View.VISIBLE);
                        MyImageUtils.loadImage(activity, thumbnail, R.drawable.empty_plain, holder.thumbimagelarge);
                    }
                } catch (Exception ex) {
                }
            } else {
                holder.thumbimagelarge.setVisibility(View.GONE);
                holder.playicon.setVisibility(View.GONE);
            }
            // The attachment link appears for document entries unless the file name is the literal
            // "null". The name is escaped and coloured with the blue_str resource, next to an
            // attachment icon.
            if (feedBO.isDocUpdate()&& !feedBO.getPdffilename().equalsIgnoreCase("null")) {
                String docTxt = "<font color=\"" + activity.getResources().getString(R.string.blue_str) + "\">"
                        + TextUtils.htmlEncode(feedBO.getPdffilename())
                        + "</font>";
                holder.document_text.setText(Utils.convertHTMLTEXT(docTxt));
                holder.document_text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.attachment, 0, 0, 0);
                holder.document_text.setVisibility(View.VISIBLE);
            } else {
                holder.document_text.setVisibility(View.GONE);
            }
            // One comment uses the singular label and more than one the plural, both with the
            // selected icon. Zero makes the count INVISIBLE, which keeps its space, and restores
            // the default icon.
            if (feedBO.getNoofComments() == 1) {
                holder.commentCount.setVisibility(View.VISIBLE);
                holder.commentCount.setText(feedBO.getNoofComments() + " " + StringsModel.getValue(StringsModel.comment));
                holder.commentText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.comment_sel, 0, 0, 0);
            } else if (feedBO.getNoofComments() > 1) {
                holder.commentCount.setVisibility(View.VISIBLE);
                holder.commentCount.setText(feedBO.getNoofComments() + " " + StringsModel.getValue(StringsModel.comments));
                holder.commentText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.comment_sel, 0, 0, 0);
            } else {
                holder.commentCount.setVisibility(View.INVISIBLE);
                holder.commentText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.comment_jams, 0, 0, 0);
            }



            // Any Liked value other than "No" (case-insensitive) shows the selected icon,
            // including the "Yes" set by the like callback.
            if(feedBO.getLiked().equalsIgnoreCase("No")){
                holder.likeText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.like_un, 0, 0, 0);
            }else{
                holder.likeText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.like_sel, 0, 0, 0);
            }

            // A count of 0 hides the label; 1 uses the singular word and larger counts the plural,
            // e.g. "3 likes".
            if(feedBO.getLikeCount()==0){
                holder.likeCount.setVisibility(View.GONE);
            }
            else{
                if(feedBO.getLikeCount()==1){
                    holder.likeCount.setText(feedBO.getLikeCount()+" "+StringsModel.getValue(StringsModel.like));
                }else{
                    holder.likeCount.setText(feedBO.getLikeCount()+" "+StringsModel.getValue(StringsModel.likes));
                }
                holder.likeCount.setVisibility(View.VISIBLE);
            }

            //Dot Icon
            if(feedBO.getLikeCount()>0 && feedBO.getNoofComments()>0){
                // The separator appears only when both counts are positive, so it never sits
                // beside a hidden counter.
                holder.dotIcon.setVisibility(View.VISIBLE);
            }
            else{
                holder.dotIcon.setVisibility(View.GONE);
            }

            // The likers list opens only while the count is positive; the position is stored first
            // for the screen that opens.
            holder.likeCount.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (feedBO.getLikeCount() > 0) {
                        Jams.selectedPosition = position;
                        Utils.callPersonLikes((AppCompatActivity) activity, feedBO.getStatusId(), "jams");
                    }
                }
            });


            holder.likeText.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    // Likes are ignored when Utils.checkProfileVisibility returns true.
                    // Jams.statusId is set before the request because callLikeOrUnlikeTheStatus_V2
                    // reads it, and the action flips the current Liked state.
                    if (!Utils.checkProfileVisibility(activity)) {
                        if (NetworkCheck.CheckNetwork(activity)) {
                            Jams.statusId = feedBO.getStatusId();
                            Jams.selectedPosition=0;
                            if (feedBO.getLiked().equalsIgnoreCase("No")) {
                                callLikeOrUnlikeTheStatus_V2(position, "LIKE");
                            } else {
                                callLikeOrUnlikeTheStatus_V2(position, "UNLIKE");
                            }



                        }else {
                            Utils.showNetworkOfFAlert(activity);
                        }
                    }
                }
            });

            holder.thumbimagelarge.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callThumbImageLargeClick(position);
                }
            });

            // When online, a document tap logs a Document view with the trimmed doc id, then opens
            // the reader with the entry's path, using the file name as both name and title. When
            // offline it shows a toast rather than the dialog used elsewhere.
            holder.document_text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    if (NetworkCheck.CheckNetwork(activity)) {
                        Jams.selectedPosition = position;
                        TrackMobileUserMethods.callInsertTrackViewer(activity, feedBO.getDocId().trim(), "Document", "Insert", false, null);

                        Utils.callReadDoc(activity, feedBO.getPath(), 3, feedBO.getPdffilename(),false, feedBO.getPdffilename());
                    } else {
                        Utils.showToast(activity, StringsModel.getValue(StringsModel.network_alert_message));
                    }
                }
            });

            // The comment label and the comment count both open comments, but only while
            // Jams.isIdleState is true.
            holder.commentText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(Jams.isIdleState) {
                        callCommentsClicked(position);
                    }
                }
            });
            holder.commentCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(Jams.isIdleState) {
                        callCommentsClicked(position);
                    }
                }
            });
            // Unfollow sends the request for this row; on success in the account views the entry
            // is removed from Jams.feeds.
            holder.unfollowText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callUnfollow(position);
                }
            });
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

}
