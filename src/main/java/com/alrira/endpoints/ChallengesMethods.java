/*
 * Fetches one page of the challenge leaderboard for the current conference, filtered by person
 * name, company and participation type. It appends the rows to a list the caller owns. The caller
 * passes the same list back on each page; the first page empties it, so results accumulate across
 * later pages. On success the listener receives that list and the server's total row count.
 */
package com.alrira.endpoints;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.alrira.bo.Leaderboard_BO;
import com.alrira.listener.GamificationLeaderboardAsyncDoneListener;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChallengesMethods {

	/**
	 * leaderboard_bo is changed in place and handed back through the listener, not replaced by a
	 * new list.
	 */
	public static void callGetLeaderBoardReport_Challenge(final Context context, int startindex, int endindex,
			String PersonName, String CompanyName, String ParticipationType, final ArrayList<Leaderboard_BO> leaderboard_bo,
			 final GamificationLeaderboardAsyncDoneListener listener) {
		
		Utils.showProgessBar((Activity)context, true);
		
		// Only the exact range 1 to 15 counts as a fresh first page. Any other range, such as 1 to
		// 20, appends to what the list already holds.
		if(startindex ==1 && endindex == 15) {
			leaderboard_bo.clear();
		}
		
		// With no scheme or path, Uri.Builder renders only the encoded query, e.g.
		// "?conferenceId=5&personName=...". Appended to the endpoint, it forms the full relative
		// URL.
		Uri.Builder builder = new Uri.Builder();
		builder.appendQueryParameter("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
		builder.appendQueryParameter("personName", PersonName);
		builder.appendQueryParameter("companyName", CompanyName);
		builder.appendQueryParameter("participationtype", ParticipationType);
		builder.appendQueryParameter("startindex", String.valueOf(startindex));
		builder.appendQueryParameter("endIndex", String.valueOf(endindex));
		
		String challengeendPointUrl = "Challenge/GetLeaderBoardReport"+builder.toString();
		
		RESTServiceCall.callGETMethod(context, challengeendPointUrl, null, new AsyncJsonDoneListener() {
			
			@Override
			public void resultJson(String errorMessage, JSONObject result) {
				if (errorMessage != null) {
					Utils.showProgessBar((Activity)context, false);
						// A blank error message hides the bar silently. In either error case the
						// listener is not called.
						if(errorMessage.trim().length() > 0) {
							Utils.showAlertDialog(context, errorMessage);
						}
				}else {
					if(result != null) {
						try {
							int totalCount = 0;
							if(result != null && result.optJSONObject("ResultData") != null && result.optJSONObject("ResultData").optJSONObject("Data") != null &&
									result.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("Report") != null) {
								JSONArray allDocumentList = result.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("Report");
								for (int i = 0; i < allDocumentList.length(); i++) {
									
									JSONObject jsonObject = allDocumentList.optJSONObject(i);
									Leaderboard_BO leaderboard_BO_Obj = new Leaderboard_BO();
									leaderboard_BO_Obj.setPersonid(jsonObject.optString("Personid"));
									leaderboard_BO_Obj.setPersonName(jsonObject.optString("PersonName"));
									leaderboard_BO_Obj.setCompanyName(jsonObject.optString("CompanyName"));
									leaderboard_BO_Obj.setEmail(jsonObject.optString("Email"));
									leaderboard_BO_Obj.setJobTitle(jsonObject.optString("JobTitle"));
									leaderboard_BO_Obj.setParticipationTypeName(jsonObject.optString("ParticipationTypeName"));
									leaderboard_BO_Obj.setPkParticipationId(jsonObject.optString("PKParticipationId"));
									leaderboard_BO_Obj.setPoints(jsonObject.optString("points"));
									leaderboard_BO_Obj.setRank(jsonObject.optString("Row"));
									leaderboard_BO_Obj.setPhotoGUID(jsonObject.optString("Photoguid").trim());
									leaderboard_BO_Obj.setPhotoguidText(jsonObject.optString("PhotoGuidText").trim());
									leaderboard_bo.add(leaderboard_BO_Obj);
									// Every row carries TotalCount and the last row's value wins;
									// with no rows it stays 0.
									totalCount = jsonObject.optInt("TotalCount");
								}
							}
							Utils.showProgessBar((Activity)context, false);
							listener.onComplete(leaderboard_bo, totalCount);
						}catch(Exception e) {
							// A parsing failure hides the bar without calling the listener.
							e.printStackTrace();
							Utils.showProgessBar((Activity)context, false);
						}
						
					}
				}
			}
		});
	}
	
}
