/*
 * Wraps the gamification REST calls: one POST records a user action, one GET loads the logged-in
 * person's per-game report and opens InAppGamificationActivity, and two GETs page through
 * leaderboards into a list owned by the caller. Every call reads conference and person ids from
 * UservaluesModel's login values, so a user must be logged in first. Each callback treats a
 * non-null result string as an error message and shows it when it is not blank; otherwise it
 * parses the ResultData object of the JSON reply. The three GET methods cast the context to
 * Activity for the progress bar, so they must be called with an Activity.
 */
package com.alrira.endpoints;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.alrira.InAppGamificationActivity;
import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.bo.GameReportBO;
import com.alrira.bo.Leaderboard_BO;
import com.alrira.listener.GamificationLeaderboardAsyncDoneListener;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.AppData;
import com.alrira.utils.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GamificationMethods {
	
	/**
	 * Posts the action together with the device id and the auth token (sent as SessionId). A
	 * reply's GamificationMessage is shown as a popup only for the two action names checked below;
	 * messages for any other action are dropped. A failure while building the JSON is printed and
	 * no request is sent.
	 */
	public static void callManageGamificationTrack(final Context context, final String actionName, final String entityId){
		try {
			JSONObject jData = new JSONObject();
			jData.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
			jData.put("personId", UservaluesModel.getLoginUserValues().getUserId());
			jData.put("EntityId", entityId);
			jData.put("ActionName", actionName);
			jData.put("DeviceId", StaticData.deviceId);
			jData.put("SessionId", AppData.getAuthToken(context));

			RESTServiceCall.callPostMethod(context, "Gamification/ManageGamificationTrack_V2", jData, new AsyncJsonDoneListener() {
				@Override
				public void resultJson(String result, JSONObject jobj) {
					if (result != null) {
						// A blank or whitespace-only error string shows nothing.
						if (result.trim().length() > 0) {
							Utils.showAlertDialog(context, result);
						}
					} else if (jobj != null) {
						if (jobj.optJSONObject("ResultData") != null) {
							String gameObj = jobj.optJSONObject("ResultData").optString("GamificationMessage");
							// Matched case-insensitively, so "ExportPersonalSchedule" also
							// qualifies.
							if(actionName.equalsIgnoreCase("exportpersonalschedule") || actionName.equalsIgnoreCase("businesscardexchange")){
							if(gameObj!= null && gameObj.trim().length() > 0){
								Utils.showGamificationAlert(context, gameObj);
								}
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
	 * Checks connectivity first and shows the offline alert instead of sending anything. On
	 * success the parsed rows and total are handed to InAppGamificationActivity through its static
	 * fields, not the intent; only isFromLogin travels as an extra.
	 */
	public static void callGetGamificationReportByPerson(final Context context, final boolean isFromLogin){
		if (NetworkCheck.CheckNetwork(context.getApplicationContext())) {
			final ArrayList<GameReportBO> reportBOs = new ArrayList<GameReportBO>();
			// A non-Activity context fails this cast before the request is made.
			Utils.showProgessBar((Activity)context, true);
			RESTServiceCall.callGETMethod(context, "Gamification/GetGamificationReportByPerson?conferenceId=" + UservaluesModel.getLoginUserValues().getFkConferenceId() + "&personid="
					+ UservaluesModel.getLoginUserValues().getUserId(), null, new AsyncJsonDoneListener() {
				@Override
				public void resultJson(String result, JSONObject jobj) {
					if(result != null){
						Utils.showProgessBar((Activity)context, false);
						if(result.trim().length() > 0){
							Utils.showAlertDialog(context, result);
						}
					}else{
						if(jobj != null && jobj.optJSONObject("ResultData") != null){
								// Stays 0 when the Table array is missing or empty.
								int cumulativeTotal = 0;
								try {
									JSONObject dataJobj = jobj.optJSONObject("ResultData").optJSONObject("Data");
								if(dataJobj!= null){
									JSONObject tableObj = null;
									JSONArray gameTableArray = dataJobj.optJSONArray("Table");
									if (gameTableArray != null) {
										for (int j = 0; j < gameTableArray.length(); j++) {
											tableObj = (JSONObject) gameTableArray.get(j);
											if(tableObj != null){
												GameReportBO gameReportBO = new GameReportBO();
												gameReportBO.setGameId(tableObj.optString("Gameid"));
												gameReportBO.setGameName(tableObj.optString("GameName"));
												gameReportBO.setGamePoints(tableObj.optString("points"));
												// optString turns a JSON null into the text "null",
												// so isNull is checked first to store "" instead;
												// the same pattern is used for the other nullable
												// fields.
												gameReportBO.setGameDescription(tableObj.isNull
														("GameDescription") ? "" : tableObj.optString("GameDescription"));
												gameReportBO.setDefaultPoints(tableObj.optString("DefaultPoints"));
												gameReportBO.setDisplayPoints(tableObj.optString("DisplayPoints"));
												gameReportBO.setChallengeTaken(tableObj.optInt("ChallengeTaken"));
												gameReportBO.setChallengePath(tableObj.isNull("ChallengePath") ? "" : tableObj.optString("ChallengePath"));
												gameReportBO.setTag(tableObj.isNull("Tag") ? "" : tableObj.optString("Tag"));
												gameReportBO.setMaxPointsReached(tableObj.isNull("MaxPointsReached") ? "" : tableObj.optString("MaxPointsReached"));
												// Overwritten on every row, so the last row's value
												// wins: rows carrying 40 and then 55 give a total of
												// 55.
												cumulativeTotal = tableObj.optInt("CumulativeTotal");
												reportBOs.add(gameReportBO);
											}
										}
									}
							   } 
								Utils.showProgessBar((Activity)context, false);
								// The static fields are set before startActivity so they already
								// hold this reply when the activity is launched.
								InAppGamificationActivity.reportBOs = reportBOs;
								InAppGamificationActivity.totalpoints = cumulativeTotal;
								// The screen opens even when Data is missing, with an empty list
								// and a total of 0. FLAG_ACTIVITY_CLEAR_TOP removes any activities
								// above an existing instance in the task.
								context.startActivity(new Intent(context, InAppGamificationActivity.class).putExtra("isFromLogin", isFromLogin).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
								} catch (Exception e) {
									Utils.showProgessBar((Activity)context, false);
									e.printStackTrace();
								}
					  	} else {
							// With no ResultData the bar is hidden, but no screen opens and no
							// message is shown.
							Utils.showProgessBar((Activity)context, false);
						}
					}
				}
			});
		} else {
			Utils.showNetworkOfFAlert(context);
		}
	}
	
	/**
	 * Appends one page of leaderboard rows to the caller's list and passes that same list to the
	 * listener, together with the server's TotalCount. The list is cleared only when the range is
	 * exactly 1 to 15, which is treated as the first page. For example, 1..15 clears it and adds
	 * up to 15 rows, and then 16..30 appends, so the list can hold 30 rows.
	 */
	public static void callGetGamificationReport(final Context context, int startIndex, int endIndex, final ArrayList<Leaderboard_BO> leaderboard_BOs, final GamificationLeaderboardAsyncDoneListener listener){
		
		Utils.showProgessBar((Activity)context, true);
		if(startIndex == 1 && endIndex == 15){
			leaderboard_BOs.clear();
		}
		// The builder has no scheme or path, so its string is just "?" followed by the encoded
		// pairs, and it is appended straight onto the endpoint path. Empty values are sent as
		// "name=".
		Uri.Builder uriBuilder = new Uri.Builder();
		uriBuilder.appendQueryParameter("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
		uriBuilder.appendQueryParameter("personname", "");
		uriBuilder.appendQueryParameter("companyname", "");
		uriBuilder.appendQueryParameter("participationtype", "0");
		uriBuilder.appendQueryParameter("startIndex", String.valueOf(startIndex));
		uriBuilder.appendQueryParameter("endIndex", String.valueOf(endIndex));
		uriBuilder.appendQueryParameter("orderby", "");
	
		RESTServiceCall.callGETMethod(context, "Gamification/GetGamificationReport"+uriBuilder.toString(), null, new AsyncJsonDoneListener() {
			@Override
			public void resultJson(String result, JSONObject jobj) {
				if(result != null){
					Utils.showProgessBar((Activity)context, false);
					if(result.trim().length() > 0){
						Utils.showAlertDialog(context, result);
					}
				}else{
					if(jobj != null ){
						
						try {
							int totalCount = 0;
							if(jobj.optJSONObject("ResultData")  != null){
								if (jobj.optJSONObject("ResultData").optJSONObject("Data") != null) {
									JSONArray table = jobj.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("Table");
									if (table != null) {
										for (int i = 0; i < table.length(); i++) {
											// An entry that is not a JSON object fails this cast.
											// The catch then hides the bar, but the listener is
											// never called.
											JSONObject temp = (JSONObject) table.get(i);
											Leaderboard_BO leaderboard_BO = new Leaderboard_BO();
											leaderboard_BO.setPersonid(temp.optString("Personid"));
											leaderboard_BO.setPersonName(temp.optString("PersonName"));
											leaderboard_BO.setCompanyName(temp.optString("CompanyName"));
											leaderboard_BO.setEmail(temp.optString("Email"));
											leaderboard_BO.setJobTitle(temp.optString("JobTitle"));
											leaderboard_BO.setParticipationTypeName(temp.optString("ParticipationTypeName"));
											leaderboard_BO.setPkParticipationId(temp.optString("PKParticipationId"));
											leaderboard_BO.setPoints(temp.optString("points"));
											// The rank is taken from the server's "Row" field.
											leaderboard_BO.setRank(temp.optString("Row"));
											leaderboard_BO.setPhotoGUID(temp.optString("Photoguid").trim());
											leaderboard_BO.setPhotoguidText(temp.optString("PhotoGuidText").trim());
											leaderboard_BOs.add(leaderboard_BO);
											// Taken from the last row; it stays 0 on an empty
											// page.
											totalCount = temp.optInt("TotalCount");
										}
									}
								}
							}
							Utils.showProgessBar((Activity)context, false);
							// Also called when ResultData, Data or Table is missing, with the list
							// unchanged and a count of 0.
							listener.onComplete(leaderboard_BOs, totalCount);
							
						} catch (Exception e) {
							e.printStackTrace();
							Utils.showProgessBar((Activity)context, false);
						}
					}
				}
			}
			
		});
		
	}
	
	/**
	 * Same paging and clear-on-1..15 rule as callGetGamificationReport, but it calls the combined
	 * leaderboard endpoint and reads the CombinedLeaderboard array.
	 */
	public static void callGetCombinedLeaderboard(final Context context, int startIndex, int endIndex, final ArrayList<Leaderboard_BO> leaderboard_BOs, final GamificationLeaderboardAsyncDoneListener listener){
		
		Utils.showProgessBar((Activity)context, true);
		if(startIndex == 1 && endIndex == 15){
			leaderboard_BOs.clear();
		}
		Uri.Builder uriBuilder = new Uri.Builder();
		uriBuilder.appendQueryParameter("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
		uriBuilder.appendQueryParameter("personname", "");
		uriBuilder.appendQueryParameter("companyname", "");
		uriBuilder.appendQueryParameter("participationtype", "0");
		uriBuilder.appendQueryParameter("startIndex", String.valueOf(startIndex));
		uriBuilder.appendQueryParameter("endIndex", String.valueOf(endIndex));
		uriBuilder.appendQueryParameter("orderby", "");
		
		RESTServiceCall.callGETMethod(context, "ShoppingCart/GetCombinedLeaderboard"+uriBuilder.toString(), null, new AsyncJsonDoneListener() {
			@Override
			public void resultJson(String result, JSONObject jobj) {
				if(result != null){
					Utils.showProgessBar((Activity)context, false);
					if(result.trim().length() > 0){
						Utils.showAlertDialog(context, result);
					}
				}else{
					if(jobj != null ){
						
						try {
							int totalCount = 0;
							if(jobj.optJSONObject("ResultData")  != null){
								if (jobj.optJSONObject("ResultData").optJSONObject("Data") != null) {
									// Rows are read from "CombinedLeaderboard", not "Table".
									JSONArray table = jobj.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("CombinedLeaderboard");
									if (table != null) {
										for (int i = 0; i < table.length(); i++) {
											JSONObject temp = (JSONObject) table.get(i);
											Leaderboard_BO leaderboard_BO = new Leaderboard_BO();
											leaderboard_BO.setPersonid(temp.optString("Personid"));
											leaderboard_BO.setPersonName(temp.optString("PersonName"));
											leaderboard_BO.setCompanyName(temp.optString("CompanyName"));
											leaderboard_BO.setEmail(temp.optString("Email"));
											leaderboard_BO.setJobTitle(temp.optString("JobTitle"));
											leaderboard_BO.setParticipationTypeName(temp.optString("ParticipationTypeName"));
											leaderboard_BO.setPkParticipationId(temp.optString("PKParticipationId"));
											// org.json keys are case-sensitive. This array uses
											// "Points" and "PhotoguidText", while the other
											// leaderboard uses "points" and "PhotoGuidText", and a
											// mismatched key yields "".
											leaderboard_BO.setPoints(temp.optString("Points"));
											leaderboard_BO.setRank(temp.optString("Row"));
											leaderboard_BO.setPhotoGUID(temp.optString("Photoguid").trim());
											leaderboard_BO.setPhotoguidText(temp.optString("PhotoguidText").trim());
											leaderboard_BOs.add(leaderboard_BO);
											totalCount = temp.optInt("TotalCount");
										}
									}
								}
							}
							Utils.showProgessBar((Activity)context, false);
							listener.onComplete(leaderboard_BOs, totalCount);
							
						} catch (Exception e) {
							e.printStackTrace();
							Utils.showProgessBar((Activity)context, false);
						}
					}
				}
			}
			
		});
		
	}
	
	

}
