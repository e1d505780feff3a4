/*
 * Loads one page of circle questions, with their answers, for the current conference and person.
 * After a network check it sends a GET whose query is built by Uri.Builder. It then maps each
 * question and answer object onto business objects with Gson. Once a request has been sent, the
 * listener always receives both lists and the total count, even when the response is an error or
 * parsing fails.
 */
package com.alrira.endpoints;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.google.gson.Gson;
import com.alrira.NetworkCheck;
import com.alrira.bo.CircleAnswer_BO;
import com.alrira.bo.CircleQuestion_BO;
import com.alrira.listener.CircleQuestionListener;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Committeemethods {
	
	/**
	 * Shared by every call to this class. It is reset at the start of each request and set from
	 * the response, so overlapping requests write to the same value.
	 */
	private static int totalCount=0;
	
	/**
	 * CircleId is sent as the questionId query parameter.
	 */
	public static void callGetAllCircleQuestionsByConferenceId(final Context context, String CircleId, int startindex, int endindex, final CircleQuestionListener listener)
	{
	    totalCount=0;
		final ArrayList<CircleQuestion_BO> CircleQuestionList = new ArrayList<>();
		final ArrayList<CircleAnswer_BO> CircleAnswerList = new ArrayList<>();
		// When offline, only the network alert is shown and the listener is never called.
		if(NetworkCheck.CheckNetwork(context))
		{
			Utils.showProgessBar((Activity)context,true);
			Uri.Builder builder = new Uri.Builder();
			builder.appendQueryParameter("conferenceId", UservaluesModel
					.getLoginUserValues()
					.getFkConferenceId());
			builder.appendQueryParameter("personId",
					UservaluesModel.getLoginUserValues()
							.getUserId());
			builder.appendQueryParameter("startIndex",
					String.valueOf(startindex));
			builder.appendQueryParameter("endIndex",
					String.valueOf(endindex));
			builder.appendQueryParameter("questionId", CircleId);
			
			String endPoint_GET_CIRCLEQUESTION = "Committee/GetAllCircleQuestionsByConferenceId"+builder.toString();

			RESTServiceCall.callGETMethod(context,
					endPoint_GET_CIRCLEQUESTION, null,
					new AsyncJsonDoneListener() {
						@Override
						public void resultJson(String errorMessage, JSONObject result) {
							try{
								// An error message is not shown here; the finally block still
								// delivers the empty lists.
								if (errorMessage == null) {
									if (result != null
											&& result.optJSONObject("ResultData") != null
											&& result.optJSONObject("ResultData").optJSONObject("Data") != null) {
										JSONArray jsonarray= result.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("QuestionsList");

										if(jsonarray != null && jsonarray.length()>0){
											for(int i=0;i<jsonarray.length();i++)
											{
												JSONObject CircleQuestionJsonObject =jsonarray.optJSONObject(i);
												if(CircleQuestionJsonObject!=null) {
													// Gson fills CircleQuestion_BO by matching JSON keys
													// to its field names or annotations, so those must
													// line up with the response keys.
													Gson gson = new Gson();
													CircleQuestion_BO question_BO = gson.fromJson(String.valueOf(CircleQuestionJsonObject), CircleQuestion_BO.class);
													CircleQuestionList.add(question_BO);
													// As in the leaderboard call, the last question's
													// TotalCount is kept.
													totalCount =CircleQuestionJsonObject.optInt("TotalCount");
												}
											}
										}

										// Answers are read from the same Data object whether or
										// not any questions were found.
										JSONArray AnswerListArray= result.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("AnswersList");
										if(AnswerListArray != null && AnswerListArray.length()>0){
											for(int i=0;i<AnswerListArray.length();i++)
											{
												JSONObject CircleAnswerJsonObject =AnswerListArray.optJSONObject(i);

												Gson gson=new Gson();
												CircleAnswer_BO answer_BO=gson.fromJson(String.valueOf(CircleAnswerJsonObject),CircleAnswer_BO.class);
												CircleAnswerList.add(answer_BO);
											}
										}

									}

								}


							}catch(Exception e){
								e.printStackTrace();
							}finally {
								// Runs on success, error and exception alike, so the bar is always
								// hidden and the listener always gets the lists.
								Utils.showProgessBar((Activity)context,false);
								if(listener != null) {
									listener.onComplete(CircleQuestionList,CircleAnswerList,totalCount);
								}
							}
						}
					});
		}else{
			Utils.showNetworkOfFAlert(context);
		}
	}

}
