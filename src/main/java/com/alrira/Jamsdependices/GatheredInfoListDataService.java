/*
 * Loads one page of the gathered-information feed from People/GetInformationIamGathering into the
 * shared Jams.feeds list and refreshes the list UI. Paging state lives in static fields on Jams:
 * firstindex and lastindex give the requested window, scrollList blocks further load-more while a
 * request is in flight, and jamstotal_count keeps the server total. The callback parses each row
 * into a SocialFeedBO and enlarges video thumbnails. It then toggles the empty-state view and
 * calls setLoaded on the adapter. When Jams.comingfrom is "myaccount", StatusPostListDataService
 * does the work instead.
 */
package com.alrira.Jamsdependices;

import android.app.Activity;
import android.net.Uri;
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

public class GatheredInfoListDataService {
	private final Activity activity;
	private final RecyclerView GatheredInfListView;
	/**
	 * Not final, because the reply callback creates an adapter here when none was passed in.
	 */
	private GatheredInfoViewadapter gatheredInfoViewadapter;
	private final SwipeRefreshLayout swipeLayout;

	public GatheredInfoListDataService(Activity activity,
			GatheredInfoViewadapter gatheredInfoViewadapter,
			RecyclerView GatheredInfListView, SwipeRefreshLayout swipeLayout) {
		this.activity = activity;
		this.gatheredInfoViewadapter = gatheredInfoViewadapter;
		this.GatheredInfListView = GatheredInfListView;
		this.swipeLayout = swipeLayout;
	}

	/**
	 * showDialog picks the full-screen progress bar for a first load and the smaller load-more
	 * indicator otherwise, and the callback undoes the same choice. Nothing is requested when no
	 * login values are present.
	 */
	public void callGetInformationIamGathering(final boolean showDialog) {
		if (Jams.comingfrom.equals("myaccount")) {
			StatusPostListDataService statusPostListDataService = new StatusPostListDataService(
					activity, gatheredInfoViewadapter, GatheredInfListView,
					swipeLayout);
			statusPostListDataService.callGetStatusPostIamFollowing(true);
			return;
		}

		if (UservaluesModel.getLoginUserValues() != null) {
			if (showDialog) {
				Utils.showProgessBar(activity, true);
			} else {
				Utils.progressLoadMore(activity, true);
			}
			Uri.Builder builder = new Uri.Builder();
			builder.appendQueryParameter("conferenceId", UservaluesModel
					.getLoginUserValues().getFkConferenceId());
			builder.appendQueryParameter("personId", UservaluesModel.getLoginUserValues()
					.getUserId());
			builder.appendQueryParameter("startIndex",
					String.valueOf(Jams.firstindex));
			builder.appendQueryParameter("endIndex",
					String.valueOf(Jams.lastindex));
			builder.appendQueryParameter("type", "All");
			// Cleared before the call so scrolling cannot start a second request for the same
			// window. It is set true again only when the reply leaves at least one feed.
			Jams.scrollList = false;

			RESTServiceCall.callGETMethod(activity,
					"People/GetInformationIamGathering" + builder.toString(),
					null, new AsyncJsonDoneListener() {

						@Override
						public void resultJson(String message,
								JSONObject resultjsonObject) {
							if (showDialog) {
								Utils.showProgessBar(activity, false);
							} else {
								Utils.progressLoadMore(activity, false);
							}
							if (message != null) {
								Utils.showAlertDialog(activity, message);
								swipeLayout.setRefreshing(false);
								// A failed load-more gives its window back and re-arms load-more,
								// so the next scroll asks for the same page again.
								if (Jams.firstindex > 0) {
									// Example: a failed window of 16 to 31 leaves lastindex at 15
									// and firstindex unchanged.
									Jams.lastindex = Jams.firstindex - 1;
									gatheredInfoViewadapter.setLoaded();
								}
							} else {
								// first page: start the feed list afresh
								if (Jams.firstindex == 0
										&& Jams.lastindex == 15) {
									// Only the exact window 0 to 15 counts as a first page; any
									// other window appends to the rows already held.
									Jams.feeds.clear();
								}

								JSONObject resultData = resultjsonObject
										.optJSONObject("ResultData");
								if (resultData != null && resultData.optJSONArray("Data") != null) {
									JSONArray jsonArray = resultData
											.optJSONArray("Data");
									if (jsonArray != null) {
										JSONObject singleobj;
										SocialFeedBO feeds;
										for (int i = 0; i < jsonArray
												.length(); i++) {
											singleobj = jsonArray
													.optJSONObject(i);

											if (singleobj != null) {
												feeds = new SocialFeedBO();
												feeds.setIsyoutubevideo(singleobj
														.optString("Isyoutubevideo"));

												String thumbpath = singleobj
														.optString("ThumbnailImage");
												// Video thumbnails are switched to larger images.
												// For YouTube rows, mqdefault becomes hqdefault, a
												// bare default such as .../default.jpg becomes
												// .../hqdefault.jpg, and an existing hqdefault is
												// left alone. Other videos swap the size 200x150 for
												// 480x360.
												if (singleobj
														.optBoolean("IsVideoUpdate")) {
													if (feeds
															.getIsyoutubevideo()
															.equalsIgnoreCase(
																	"true")
															|| feeds.getIsyoutubevideo()
																	.equals(
																			"1")) {
														if (thumbpath
																.contains("mqdefault")) {
															thumbpath = thumbpath
																	.replace(
																			"mqdefault",
																			"hqdefault");
														} else if (!thumbpath
																.contains("hqdefault")) {
															if (thumbpath
																	.contains("default")) {
																thumbpath = thumbpath
																		.replace(
																				"default",
																				"hqdefault");
															}
														}

													} else {
														thumbpath = thumbpath
																.replace(
																		"200x150",
																		"480x360");
													}
												}

												feeds.setStatusId(singleobj.optString
														("PKStatusID"));
												feeds.setDate(singleobj.optString
														("Date"));
												feeds.setPostedDate(singleobj.optString
														("PostedDate"));
												feeds.setVideoId(singleobj.optString
														("fkVideoId"));
												feeds.setVideoTitle(singleobj.optString
														("Title"));
												feeds.setOriginalPath(singleobj.optString
														("Description"));
												feeds.setVideoPath(singleobj.optString
														("VideoPath"));
												// Photo rows take their thumbnail path from the
												// Duration field; all others use the rewritten
												// ThumbnailImage.
												if (singleobj
														.optBoolean("IsPhotoUpdate")) {
													feeds.setThumbnailPath(singleobj.optString
															("Duration"));
												} else {
													feeds.setThumbnailPath(thumbpath);
												}
												feeds.setDocUpdate(singleobj.optBoolean
														("IsDocumentUpdate"));
												feeds.setPhotoUpdate(singleobj.optBoolean
														("IsPhotoUpdate"));
												feeds.setVideoUpdate(singleobj.optBoolean
														("IsVideoUpdate"));
												feeds.setPdffilename(singleobj.optString
														("Pdffilename"));
												feeds.setPersonName(singleobj.optString
														("PersonName"));
												feeds.setPersonId(singleobj.optString
														("PersonId"));
												// isNull is checked because optString returns the
												// text "null" for a JSON null; such rows store an
												// empty id instead.
												feeds.setYouVideoID(singleobj.isNull
														("YouVideoID") ? "" : singleobj
														.optString("YouVideoID"));
												feeds.setMessage(singleobj.optString
														("Message"));
												feeds.setLiked(singleobj.optString("Liked"));
												feeds.setLikeCount(singleobj.optInt
														("LikesCount"));
												feeds.setPhotoGUIDText(singleobj
														.optString("PhotoGUIDText"));
												feeds.setPhotoGuid(singleobj.optString
														("PhotoGuid"));
												feeds.setNoofComments(singleobj
														.optInt("NoofComments"));
												feeds.setMsgDetails(singleobj
														.optJSONObject("MessageDetails"));
												Jams.feeds.add(feeds);
												// Overwritten on each row, so the last parsed row's
												// TotalCount is what remains.
												Jams.jamstotal_count = singleobj.optInt
														("TotalCount");
											}
										}
									}
								} else if (Jams.firstindex > 0) {
									// A reply without Data is a failure too: a load-more gives its window back.
									Jams.lastindex = Jams.firstindex - 1;
								}

								// Decides the empty state from the whole accumulated list, not
								// just this page, so a load-more that returns nothing keeps
								// existing rows visible.
								if (Jams.feeds.size() > 0) {
									activity.findViewById(R.id.nodataLayout).setVisibility(View.GONE);
									if (gatheredInfoViewadapter == null) {
										gatheredInfoViewadapter = new GatheredInfoViewadapter(activity, GatheredInfListView);

									}

									if (gatheredInfoViewadapter != null) {

										gatheredInfoViewadapter
												.notifyDataSetChanged();
										Jams.scrollList = true;
									}
								} else {
									activity.findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);
									((TextView) activity.findViewById(R.id.nodataTextView)).setText(StringsModel.getValue
											(StringsModel.no_info_gathered));
									// With no rows, load-more stays disabled.
									Jams.scrollList = false;
								}
								// Re-arms the adapter's load-more after every successful reply.
								if (gatheredInfoViewadapter != null) {
									gatheredInfoViewadapter.setLoaded();
								}
								// Reached only on success. After an error message the swipe
								// spinner is stopped in the error branch.
								if (swipeLayout.isRefreshing()) {
									swipeLayout.setRefreshing(false);
								}
							}
						}
					});
		}
	}
}
