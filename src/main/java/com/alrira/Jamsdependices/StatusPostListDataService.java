/*
 * Loads one page of status posts from people the signed-in user follows and merges it into the
 * shared feed list in Jams. The page window comes from Jams.firstindex and Jams.lastindex, and
 * Jams.scrollList stays false while a request is running. Each JSON row becomes a SocialFeedBO,
 * with HTML-decoded strings and a cleaned message and thumbnail. The callback then shows the list
 * or the no-data view, re-arms load-more through the adapter's setLoaded and stops the
 * pull-to-refresh spinner. On a failed or empty load-more the window is moved back so the same
 * page can be asked for again.
 */
package com.alrira.Jamsdependices;

import android.app.Activity;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alrira.Jams;
import com.alrira.bo.SocialFeedBO;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.Utils;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Keeps no rows of its own. Every parsed post goes into the static Jams.feeds, which the adapter
 * is expected to render, so callers must set the Jams window fields before calling.
 */
public class StatusPostListDataService {
    private final Activity activity;
    private SwipeRefreshLayout swipeLayout;
    private RecyclerView gatheredInfListView;
    private GatheredInfoViewadapter gatheredInfoViewadapter;

    /**
     * The adapter may be null here; the success path creates one on demand, but the error path
     * calls setLoaded on it directly.
     */
    StatusPostListDataService(Activity activity, GatheredInfoViewadapter gatheredInfoViewadapter,
                              RecyclerView GatheredInfListView,
                              SwipeRefreshLayout swipeLayout) {
        this.activity = activity;
        this.swipeLayout = swipeLayout;
        this.gatheredInfListView = GatheredInfListView;
        this.gatheredInfoViewadapter = gatheredInfoViewadapter;
    }

    /**
     * showDialog picks the full-screen progress bar for a first load or refresh, and the smaller
     * load-more indicator otherwise. The callback reads the same flag to hide whichever one was
     * shown.
     */
    public void callGetStatusPostIamFollowing(final boolean showDialog) {

        if (showDialog)
            Utils.showProgessBar(activity, true);
        else
            Utils.progressLoadMore(activity, true);

        String gatherinfoURL = "People/GetStatusPostIamFollowing?conferenceId="
                + UservaluesModel.getLoginUserValues().getFkConferenceId() + "&personId="
                + UservaluesModel.getLoginUserValues().getUserId() + "&startIndex=" + Jams.firstindex
                + "&endIndex=" + Jams.lastindex;

        // Blocks further scroll-triggered loads until the response arrives. It is set back to true
        // only when the list ends up non-empty after a successful response, so after an error it
        // stays false.
        Jams.scrollList = false;
        RESTServiceCall.callGETMethod(activity, gatherinfoURL, null, new AsyncJsonDoneListener() {
            @Override
            public void resultJson(String err, JSONObject result) {
                if (showDialog)
                    Utils.showProgessBar(activity, false);
                else
                    Utils.progressLoadMore(activity, false);

                if (err != null) {
                    Utils.showAlertDialog(activity, err);
                    if (swipeLayout.isRefreshing()) {
                        swipeLayout.setRefreshing(false);
                    }
                    // A failed load-more gives its window back and re-arms load-more, so the next
                    // scroll asks for the same page again.
                    if (Jams.firstindex > 0) {
                        Jams.lastindex = Jams.firstindex - 1;
                        gatheredInfoViewadapter.setLoaded();
                    }
                } else {
                    // The window 0 to 15 marks a first page or refresh, so the old rows are
                    // dropped before the new ones are added. Any other window appends to what is
                    // already there.
                    if (Jams.firstindex == 0 && Jams.lastindex == 15)
                        Jams.feeds.clear();
                    // A missing ResultData or Data leaves varr null. No rows are added, the
                    // list stays as it was or as just cleared, and a load-more gives its window back.
                    JSONObject resultData = result.optJSONObject("ResultData");
                    final JSONArray varr;
                    if (resultData != null) {
                        if (resultData.optJSONArray("Data") != null)
                            varr = resultData.optJSONArray("Data");
                        else
                            varr = null;
                    } else {
                        varr = null;
                    }
                    if (varr != null)
                        for (int i = 0; i < varr.length(); i++) {
                            JSONObject innerobject = varr.optJSONObject(i);
                            if (innerobject != null) {
                                SocialFeedBO bo = new SocialFeedBO();

                                String msgval = innerobject.optString("Message");
                                if ((msgval.contains("<a") && msgval.contains("href=http://"))
                                        || (msgval.contains("<a") && msgval
                                        .contains("href='http://"))) {
                                    try {
                                        String tempmsg = msgval.substring(msgval.indexOf("<a"),
                                                msgval.indexOf(">http://") + 1);
                                        msgval = msgval.replace(tempmsg, "");
                                        msgval = msgval.replace("</a>", "");
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                // Unlike the other string fields, the message is not passed
                                // through Html.fromHtml, so any markup other than the stripped
                                // link stays in the text.
                                bo.setMessage(msgval.toString());
                                bo.setAlbumId(Html.fromHtml(innerobject.optString("AlbumId"))
                                        .toString());
                                bo.setAlbumName(Html.fromHtml(innerobject.optString("AlbumName"))
                                        .toString());
                                bo.setRole(Html.fromHtml(innerobject.optString("Role"))
                                        .toString());

                                // optBoolean gives false for a missing key and also accepts the
                                // strings "true" and "false". It does not accept "1", which the
                                // video check further down handles separately.
                                bo.setStatusUpdate(innerobject.optBoolean("IsStatusUpdate"));
                                bo.setPhotoUpdate(innerobject.optBoolean("IsPhotoUpdate"));
                                bo.setBlogUpdate(innerobject.optBoolean("IsBlogUpdate"));
                                bo.setProfilePicUpdate(innerobject.optBoolean("IsProfilePicture"));
                                bo.setDocUpdate(innerobject.optBoolean("IsDocumentUpdate"));
                                bo.setVideoUpdate(innerobject.optBoolean("IsVideoUpdate"));

                                bo.setThumbnailPath(Html
                                        .fromHtml(innerobject.optString("ThumbnailPath"))
                                        .toString().trim());


                                String ThumbnailImagepath = Html.fromHtml(innerobject.optString("ThumbnailImage")).toString().trim();

                                // Accepts either "true" in any case or "1" for the video flag.
                                // Only video posts get the larger thumbnail URL.
                                if (innerobject.optString("IsVideoUpdate").trim()
                                        .equalsIgnoreCase("true")
                                        | innerobject.optString("IsVideoUpdate").trim()
                                        .equals("1")) {
                                    if (innerobject.optString("Isyoutubevideo").trim()
                                            .equalsIgnoreCase("true")
                                            | innerobject.optString("Isyoutubevideo").trim()
                                            .equals("1")) {

                                        // The branch order matters because "mqdefault" and
                                        // "hqdefault" both contain "default". Checking them first
                                        // keeps ".../hqdefault.jpg" from becoming "hqhqdefault". A
                                        // plain ".../default.jpg" becomes ".../hqdefault.jpg".
                                        if (ThumbnailImagepath.contains("mqdefault")) {
                                            ThumbnailImagepath = ThumbnailImagepath.replace("mqdefault", "hqdefault");
                                        } else if (ThumbnailImagepath.contains("hqdefault")) {
                                            // already the high quality thumbnail
                                        } else if (ThumbnailImagepath.contains("default")) {
                                            ThumbnailImagepath = ThumbnailImagepath.replace("default", "hqdefault");
                                        }

                                    } else {
                                        // For video posts that are not from YouTube, the size
                                        // segment in the path is swapped, for example
                                        // ".../200x150/a.jpg" to ".../480x360/a.jpg".
                                        ThumbnailImagepath = ThumbnailImagepath.replace("200x150", "480x360");
                                    }


                                }

                                bo.setThumbnailImage(ThumbnailImagepath);


                                bo.setOriginalPath(Html
                                        .fromHtml(innerobject.optString("OriginalPath"))
                                        .toString().trim());
                                bo.setPdffilename(Html
                                        .fromHtml(innerobject.optString("Pdffilename"))
                                        .toString());
                                bo.setPath(Html.fromHtml(innerobject.optString("Path"))
                                        .toString());
                                bo.setVideoTitle(Html.fromHtml(innerobject.optString("Title"))
                                        .toString());
                                bo.setVideoPath(Html.fromHtml(innerobject.optString("VideoPath"))
                                        .toString());
                                // getRole returns the HTML-decoded Role set above. Posts by the
                                // conference admin get person id "0" instead of the FKPersonID
                                // value.
                                if (!bo.getRole()
                                        .equalsIgnoreCase("conferenceadmin"))
                                    bo.setPersonId(Html.fromHtml(innerobject.optString("FKPersonID")).toString());
                                else
                                    bo.setPersonId("0");

                                bo.setPostedDate(Html.fromHtml(innerobject.optString("PostedDate"))
                                        .toString());
                                bo.setStatusId(Html.fromHtml(innerobject.optString("PKStatusID"))
                                        .toString());
                                bo.setPersonName(Html.fromHtml(innerobject.optString("PersonName"))
                                        .toString());
                                bo.setNoofComments(innerobject.optInt("NoofComments"));
                                bo.setPhotoGuid(Html.fromHtml(innerobject.optString("PhotoGuid"))
                                        .toString());
                                bo.setYouVideoID(Html.fromHtml(innerobject.optString("YouVideoID"))
                                        .toString());
                                bo.setIsyoutubevideo(Html.fromHtml(
                                        innerobject.optString("Isyoutubevideo")).toString());
                                bo.setDocId(Html.fromHtml(innerobject.optString("fkDocumentId"))
                                        .toString());
                                bo.setVideoId(Html.fromHtml(innerobject.optString("fkVideoId"))
                                        .toString());
                                bo.setImageId(Html.fromHtml(innerobject.optString("FkImageId"))
                                        .toString());
                                bo.setDate(Html.fromHtml(innerobject.optString("Date"))
                                        .toString());
                                bo.setMessageCount(innerobject.optInt("MessageCount"));
                                bo.setFollowcount(Html
                                        .fromHtml(innerobject.optString("Followcount")).toString());
                                bo.setRecentComment(Html.fromHtml(
                                        innerobject.optString("RecentComment")).toString());
                                bo.setPhotoGUIDText(Html.fromHtml(
                                        innerobject.optString("PhotoGUIDText")).toString());

                                bo.setLikeCount(innerobject.optInt("LikesCount"));
                                bo.setLiked(Html.fromHtml(innerobject.optString("Liked")).toString());
                                bo.setMsgDetails(innerobject.optJSONObject("MessageDetails"));

                                Jams.feeds.add(bo);
                                // This is overwritten by every row, so it ends up holding the last
                                // row's Totalcount. It is left unchanged when the page has no
                                // rows.
                                Jams.jamstotal_count = innerobject.optInt("Totalcount");

                            }

                        }
                    else if (Jams.firstindex > 0)
                        Jams.lastindex = Jams.firstindex - 1;

                    // This checks the whole shared list, not just this page. An empty load-more
                    // after earlier pages still counts as having data.
                    if (Jams.feeds.size() > 0) {
                        activity.findViewById(R.id.nodataLayout).setVisibility(View.GONE);
                        // The adapter created here is kept in the field, so later calls in this
                        // class reuse it.
                        if (gatheredInfoViewadapter == null) {
                            gatheredInfoViewadapter = new GatheredInfoViewadapter(activity, gatheredInfListView);
                        }
                        gatheredInfoViewadapter.notifyDataSetChanged();
                        Jams.scrollList = true;
                    } else {
                        activity.findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);
                        ((TextView) activity.findViewById(R.id.nodataTextView))
                                .setText(StringsModel.getValue(StringsModel.no_posts_following));
                        Jams.scrollList = false;
                    }

                    // Runs after every response without an error, even one with no rows, so the
                    // adapter accepts the next load-more request.
                    gatheredInfoViewadapter.setLoaded();
                    // The pull-to-refresh spinner is stopped here after a response without an
                    // error, and in the error branch otherwise.
                    if (swipeLayout.isRefreshing()) {
                        swipeLayout.setRefreshing(false);
                    }
                }
            }

        });
    }
}
