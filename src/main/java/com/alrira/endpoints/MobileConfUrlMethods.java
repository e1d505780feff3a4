/*
 * Loads the configured conference URLs for a key name, an optional menu id and a sub-conference,
 * in the language saved in per-conference preferences. The rows are returned to the listener as
 * Socialmedia_BO objects. A few raw key names are mapped to display names, and one menu id gets
 * the user and conference ids added to its URLs.
 */
package com.alrira.endpoints;

import android.app.Activity;
import android.content.Context;

import com.alrira.bo.Socialmedia_BO;
import com.alrira.listener.ConfUrlsListener;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MobileConfUrlMethods {
	
	public static void callGetConferenceUrls(final Context context, String keyName, final ConfUrlsListener listener) {
		// Defaults menuId to 0 and subConfId to "0".
		callGetConferenceUrls(context, keyName, 0, "0", listener);
	}

	public static void callGetConferenceUrls(final Context context, String keyName, int menuId, final ConfUrlsListener listener) {
		callGetConferenceUrls(context, keyName, menuId, "0", listener);
	}

	public static void callGetConferenceUrls(final Context context, String keyName, int menuId, String subConfId,
			final ConfUrlsListener listener) {
		// Without login values nothing happens: no progress bar, no request and no callback.
		if (UservaluesModel.getLoginUserValues() != null) {
			Utils.showProgessBar((Activity) context, true);
			JSONObject jobj = new JSONObject();
			try {
				jobj.put("menuId", menuId);
				jobj.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
				jobj.put("deviceType", "all");
				jobj.put("KeyName", keyName);
				jobj.put("subConferenceId", subConfId);
				// The language id comes from a preferences file named after the conference id, and
				// defaults to "0" when none is saved.
				jobj.put("languageId", context.getSharedPreferences(
						"localization_pref" + UservaluesModel.getLoginUserValues().getFkConferenceId(), Context.MODE_PRIVATE)
						.getString("language_id", "0"));
				RESTServiceCall.callPostMethod(context, "MobileConferenceUrl/GetConferenceUrls_V2", jobj,
						new AsyncJsonDoneListener() {
							@Override
							public void resultJson(String result, JSONObject jobj) {
								Utils.showProgessBar((Activity) context, false);
								if (result != null && result.length() > 0) {
									Utils.showAlertDialog(context, result);
								} else {
									ArrayList<Socialmedia_BO> socialmediaList = new ArrayList<>();
									try {
										if (jobj != null && jobj.optJSONObject("ResultData") != null) {
											jobj = jobj.optJSONObject("ResultData");
											if (jobj != null) {
												jobj = jobj.optJSONObject("Data");
												JSONArray jarray = null;
												if (jobj != null) {
													jarray = jobj.optJSONArray("Table");
													if (jarray != null) {
														Socialmedia_BO socialmedia_BO = null;
														for (int i = 0; i < jarray.length(); i++) {
															if (jarray.optJSONObject(i) != null) {
																socialmedia_BO = new Socialmedia_BO();
																String key = jarray.optJSONObject(i).optString("KeyName");
																// These three keys are renamed, matched
																// case-insensitively; any other key is stored as
																// received.
																if (key.equalsIgnoreCase("TwitterFeed")) {
																	socialmedia_BO.setKeyName("Twitter");
																} else if (key.equalsIgnoreCase("Tumbler")) {
																	socialmedia_BO.setKeyName("Tumblr");
																} else if (key.equalsIgnoreCase("GooglePlus")) {
																	socialmedia_BO.setKeyName("Google+");
																} else {
																	socialmedia_BO.setKeyName(key);
																}

																socialmedia_BO.setType(jarray.optJSONObject(i).optString("Orientation"));
																// For menu 292 the ids are appended to the URL. For
																// example, a Value of "page" becomes
																// "page?PersonId=" plus the user id, then
																// "&ConferenceId=" plus the conference id.
																if (menuId == 292) {
																	socialmedia_BO.setValue(jarray.optJSONObject(i).optString("Value") + "?PersonId="
																			+ UservaluesModel.getLoginUserValues().getUserId()
																			+ "&ConferenceId="
																			+ UservaluesModel.getLoginUserValues().getFkConferenceId());
																} else {
																	socialmedia_BO.setValue(jarray.optJSONObject(i).optString("Value"));
																}
																socialmedia_BO
																		.setDisplayTitle(jarray.optJSONObject(i).optString("DisplayTitle"));
																socialmedia_BO.setIconURL(jarray.optJSONObject(i).optString("iconURL"));
																// JSON null is stored as "", because optString would
																// otherwise give the text "null".
																socialmedia_BO.subConferenceName =
																		jarray.optJSONObject(i).isNull("SubConferenceName") ? "" : jarray
																				.optJSONObject(i).optString("SubConferenceName");
																socialmedia_BO.isOpenInNewTab =
																		jarray.optJSONObject(i).optBoolean("IsOpenInNewTab");
																socialmediaList.add(socialmedia_BO);
															}
														}
													}
												}
											}
										}
										// Called with an empty list when ResultData, Data or Table
										// is missing. A parsing exception skips the callback.
										if (listener != null) {
											listener.onComplete(socialmediaList);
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
	

}
