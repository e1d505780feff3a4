/*
 * Builds and sends the Jams/GetAllStatus_V2 request for the current tab, keyword, hashtag and page
 * window. It then parses the reply rows into SocialFeedBO objects and appends them to the shared
 * Jams.feeds list. Paging and filter state come from static fields on Jams and People, and the
 * activity used for dialogs and the request is kept in the static JamsWhatsNew.Jamsactivity. After
 * a successful reply the static listener's updateData lets the screen redraw. On an error only an
 * alert is shown and the page window is rolled back.
 */
package com.alrira.Jamsdependices;

import android.app.Activity;
import android.net.Uri;

import com.alrira.Jams;
import com.alrira.People;
import com.alrira.bo.SocialFeedBO;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.Utils;

import org.json.JSONArray;
import org.json.JSONObject;

public class JamsListDataFormService implements SwiperefreshingListner {
	/**
	 * Static, so every instance reports to the listener passed to the most recently constructed
	 * one.
	 */
	public static UpdateJamsListListner updateJamsListListner__;
	private boolean refrsh = true;

	@Override
	public void isRefreshing(boolean isrefresh) {
		refrsh = isrefresh;
	}

	public JamsListDataFormService(UpdateJamsListListner updateJamsListListner,
								   Activity JamsactivityObj) {
		updateJamsListListner__ = updateJamsListListner;
		// Also replaces the shared activity reference used by the request, its progress indicators
		// and its alerts.
		JamsWhatsNew.Jamsactivity = JamsactivityObj;
	}

	public void callGetAllStatus_V2(final boolean showDialog) {
		if (showDialog) {
			Utils.showProgessBar(JamsWhatsNew.Jamsactivity, true);

		} else {
			// A caller that passes false to isRefreshing suppresses the load-more indicator for
			// the next non-dialog call only, because that call sets the flag back to true.
			if (refrsh) {
				Utils.progressLoadMore(JamsWhatsNew.Jamsactivity, true);
			}
			isRefreshing(true);
		}
		Uri.Builder builder = new Uri.Builder();
		builder.appendQueryParameter("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
		builder.appendQueryParameter("personId", UservaluesModel.getLoginUserValues().getUserId());
		builder.appendQueryParameter("keyword", Jams.keyword);
		builder.appendQueryParameter("startIndex", String.valueOf((Jams.firstindex)));
		builder.appendQueryParameter("endIndex", String.valueOf((Jams.lastindex)));
		// Blocks further load-more while the request runs; this method never sets it back to true.
		Jams.scrollList = false;
		// Localised tab labels are mapped to the fixed status words the API expects; any other
		// value is sent as it is.
		if (Jams.status.equals(StringsModel.getValue(StringsModel.tab_shares))) {
			builder.appendQueryParameter("status", "Shares");
		} else if (Jams.status.equals((StringsModel.getValue(StringsModel.tab_documents)))) {
			builder.appendQueryParameter("status", "Documents");
		} else if (Jams.status.equals(StringsModel.getValue(StringsModel.tab_video))) {
			builder.appendQueryParameter("status", "Videos");
		} else if (Jams.status.equals((StringsModel.getValue(StringsModel.tab_photos)))) {
			builder.appendQueryParameter("status", "Photos");
		} else {
			builder.appendQueryParameter("status", Jams.status);

		}
		// A tapped hashtag wins over the advanced-search hashtag. Every # is stripped, not just
		// the leading one, and the stripped text is written back, so #tech becomes tech for this
		// and later calls.
		if (Jams.CLICKED_HASTAG.length() > 0) {
			if ((Jams.CLICKED_HASTAG != null) && (Jams.CLICKED_HASTAG.startsWith("#"))) {
				Jams.CLICKED_HASTAG = Jams.CLICKED_HASTAG.replaceAll("#", "");
			}
			builder.appendQueryParameter("hashtag", Jams.CLICKED_HASTAG);
		} else {
			// The advanced-search value All means no hashtag filter, sent as an empty parameter.
			if (People.advSrchSelValues != null) {
				if (!People.advSrchSelValues.getHashtagnema().equals("All")) {
					builder.appendQueryParameter("hashtag", People.advSrchSelValues.getHashtagnema().replaceAll("#", ""));
				} else {
					builder.appendQueryParameter("hashtag", "");

				}
			} else {
				builder.appendQueryParameter("hashtag", "");

			}

		}


		RESTServiceCall.callGETMethod(JamsWhatsNew.Jamsactivity, "Jams/GetAllStatus_V2" + builder.toString(),
				null, new AsyncJsonDoneListener() {

					@Override
					public void resultJson(String message, JSONObject resultjsonObject) {

						if (showDialog) {
							Utils.showProgessBar(JamsWhatsNew.Jamsactivity, false);

						} else {
							Utils.progressLoadMore(JamsWhatsNew.Jamsactivity, false);

						}
						if (message != null) {
							Utils.showAlertDialog(JamsWhatsNew.Jamsactivity, message);
							// A failed load-more gives its window back, so the next one asks for it again.
							if (Jams.firstindex > 0)
								Jams.lastindex = Jams.firstindex - 1;
						} else {
							// Only the exact first window 0 to 15 clears the list; later pages
							// append.
							if (Jams.firstindex == 0 && Jams.lastindex == 15) {
								Jams.feeds.clear();
							}
							JSONObject data = resultjsonObject.optJSONObject("ResultData");
							if (data != null) {
								JSONArray jsonArray = data.optJSONArray("Data");
								if (jsonArray != null) {
									JSONObject singleobj;
									SocialFeedBO feeds;
									for (int i = 0; i < jsonArray.length(); i++) {
										singleobj = jsonArray.optJSONObject(i);
										if (singleobj != null) {
											// Read from lowercase totalCount here and overwritten
											// per row, so the last row's value remains.
											Jams.jamstotal_count = singleobj.optInt("totalCount");

											feeds = new SocialFeedBO();

											feeds.setAlbumId(singleobj.optString("AlbumId"));
											feeds.setAlbumName(singleobj.optString("AlbumName"));
											feeds.setRole(singleobj.optString("Role"));
											feeds.setStatusUpdate(singleobj.optBoolean("IsStatusUpdate"));
											feeds.setPhotoUpdate(singleobj.optBoolean("IsPhotoUpdate"));
											feeds.setBlogUpdate(singleobj.optBoolean("IsBlogUpdate"));
											feeds.setBlogId(singleobj.optString("FkBlogId"));
											feeds.setPollPath(singleobj.optString("PollPath"));
											feeds.setProfilePicUpdate(singleobj.optBoolean("IsProfilePicture"));
											feeds.setDocUpdate(singleobj.optBoolean("IsDocumentUpdate"));
											feeds.setVideoUpdate(singleobj.optBoolean("IsVideoUpdate"));
											// optString yields the text null for JSON nulls, so
											// that literal is turned into an empty path.
											feeds.setThumbnailPath(!singleobj.optString("ThumbnailPath").equalsIgnoreCase("null") ?
													singleobj.optString("ThumbnailPath") : "");

											String thumbpath = "";
											if (!singleobj.optString("ThumbnailImage").equalsIgnoreCase("null")) {
												thumbpath = singleobj.optString("ThumbnailImage");
											}
											// IsVideoUpdate is read as text so both true and 1
											// count. The thumbnail rewrite then gives larger
											// YouTube sizes, or 480x360 instead of 200x150 for
											// other videos.
											if (singleobj.optString("IsVideoUpdate").trim().equalsIgnoreCase("true") ||
												singleobj.optString("IsVideoUpdate").trim().equals("1")) {
												if (singleobj.optString("Isyoutubevideo").trim()
														.equalsIgnoreCase("true")
														|| singleobj.optString("Isyoutubevideo")
														.trim().equals("1")) {
													if (thumbpath.contains("mqdefault")) {
														thumbpath = thumbpath.replace(
																"mqdefault","hqdefault");
													} else if (!thumbpath.contains("hqdefault")) {
														if (thumbpath.contains("default")) {
															thumbpath = thumbpath.replace(
																	"default", "hqdefault");
														}
													}
												} else {
													thumbpath = thumbpath.replace("200x150",
															"480x360");
												}
											}
											feeds.setThumbnailImage(thumbpath);

											feeds.setOriginalPath(!singleobj.optString(
													"OriginalPath").equalsIgnoreCase("null") ?
													singleobj.optString("OriginalPath") : "");
											feeds.setPdffilename(singleobj.optString("Pdffilename"));
											feeds.setPath(singleobj.optString("Path"));
											feeds.setVideoTitle(singleobj.optString("Title"));
											feeds.setVideoPath(singleobj.optString("VideoPath"));
											// Posts by conference or super admins carry person id
											// 0 instead of their PKPersonId.
											if (feeds.getRole().equalsIgnoreCase("conferenceadmin") ||
												feeds.getRole().equalsIgnoreCase("superadmin")) {
												feeds.setPersonId("0");
											} else {
												feeds.setPersonId(singleobj.optString("PKPersonId"));
											}
											// The raw posted date is turned into a localised
											// relative time before storing.
											feeds.setPostedDate(
													Utils.getLocalizedPostedAgo(
															singleobj.optString("PostedDate")));
											feeds.setStatusId(singleobj.optString("PKStatusID"));
											feeds.setPersonName(singleobj.optString("PersonName"));

											String feedMessage = "";
											// &amp; is decoded so the message shows a plain
											// ampersand.
											feedMessage = singleobj.optString("Message").trim().
													replaceAll("&amp;","&");
											// strip the opening anchor tag around plain http links
											if ((feedMessage.contains("<a") && feedMessage.contains
													("href=http://")) || feedMessage.contains("<a") &&
													feedMessage.contains("href='http://")) {
												try {
													String removeAnchor = feedMessage.substring(
															feedMessage.indexOf("<a"), feedMessage.indexOf
																	(">http://") + 1);
													feedMessage = feedMessage.replace(removeAnchor, "");
													feedMessage = feedMessage.replace("</a>", "");

												} catch (Exception e) {
													e.printStackTrace();
												}
											}

											feeds.setMessage(feedMessage.toString());
											feeds.setLikeCount(singleobj.optInt("LikesCount"));
											feeds.setLiked(singleobj.optString("Liked"));
											feeds.setNoofComments(singleobj.optInt("NoofComments"));
											feeds.setPhotoGuid(singleobj.optString("PhotoGuid"));
											feeds.setYouVideoID(singleobj.optString("YouVideoID"));
											feeds.setIsyoutubevideo(singleobj.optString(
													"Isyoutubevideo"));
											feeds.setDocId(singleobj.optString("fkDocumentId"));
											feeds.setVideoId(singleobj.optString("fkVideoId"));
											feeds.setImageId(singleobj.optString("FkImageId"));
											feeds.setDate(singleobj.optString("Date"));
											feeds.setMessageCount(singleobj.optInt("MessageCount"));
											feeds.setFollowcount(singleobj.optString("Followcount"));
											feeds.setCompanyName(singleobj.optString("CompanyName"));
											feeds.setPhotoGUIDText(singleobj.optString(
													"PhotoGUIDText"));
											feeds.setMsgDetails(singleobj.optJSONObject(
													"MessageDetails"));
											feeds.setProfileList(singleobj.optJSONArray(
													"PersonProfilePictureUpdateList"));
											feeds.setSponsor(singleobj.optBoolean("IsSponsor"));
											feeds.setWebsiteURL(singleobj.optString("WebsiteURL"));
											Jams.feeds.add(feeds);
										}
									}
								} else if (Jams.firstindex > 0) {
									// A reply without Data is a failure too: a load-more gives its window back.
									Jams.lastindex = Jams.firstindex - 1;
								}
							} else if (Jams.firstindex > 0) {
								// So is a reply without ResultData.
								Jams.lastindex = Jams.firstindex - 1;
							}
							// Called only after a successful reply, including one with no rows;
							// error replies skip it.
							updateJamsListListner__.updateData();
						}
					}
				});
	}
}
