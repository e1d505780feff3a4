/*
 * Calls the push-alert endpoints: it registers, updates and deletes the device's notification
 * token on the server, fetches one notification's details for display, and posts a status for a
 * set of notification ids. Token calls build a JSON body and post it through RESTServiceCall, and
 * they either ignore the result or only alert on an error. callInsertTokens records the token in
 * NotifyPref before posting and removes that record if the post fails. callDeleteToken chains into
 * callUpdateTokenStatus with "online" after a delete without error. Notification details reach
 * ShowAlertDesc through a static field that is set before the activity starts.
 */
package com.alrira.endpoints;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alrira.ShowAlertDesc;
import com.alrira.bo.AlertBO;
import com.alrira.fcm.NotifyPref;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.listener.MyAlertListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.MyAlertUtils;
import com.alrira.utils.Utils;

import org.json.JSONArray;
import org.json.JSONObject;

public class PushAlertMethonds {
	
	public static void callInsertTokens(final Context context, String RegistrationID, final String PersonId, final String ConferenceId) {
		try{
			// The token is marked as inserted before the request. Either a server error message or
			// an exception while building or sending the request removes the mark again.
			NotifyPref.setTokenInsertedPerUser(context,PersonId,ConferenceId,RegistrationID);
			JSONObject jobj = new JSONObject();
			jobj.put("personId", PersonId);
			jobj.put("conferenceId", ConferenceId);
			jobj.put("tokenId", RegistrationID);
			jobj.put("deviceType", "android");
			RESTServiceCall.callPostMethod(context, "PushAlert/InsertTokens", jobj, new AsyncJsonDoneListener() {
				@Override
				public void resultJson(String errormsg, JSONObject ResultObj) {
					// Only a non-blank error counts as failure. A null error keeps the stored
					// token, whatever the result.
					if(errormsg!=null && errormsg.trim().length()>0){
						NotifyPref.removeTokenForUser(context, PersonId, ConferenceId);
					}
				}
			});
		}catch(Exception e){
			NotifyPref.removeTokenForUser(context, PersonId, ConferenceId);
			e.printStackTrace();
		}
	}
	
	/**
	 * The response is ignored. ConferenceId is an int here, while the other token calls take a
	 * String.
	 */
	public static void callDeleteTokenByTokenId(final Context context, int ConferenceId, final String RegistrationID) {
		try{
			JSONObject jobj = new JSONObject();
			jobj.put("conferenceId", ConferenceId);
			jobj.put("tokenId", RegistrationID);
			RESTServiceCall.callPostMethod(context, "PushAlert/DeleteTokenByTokenId", jobj, new AsyncJsonDoneListener() {
				@Override
				public void resultJson(String errormsg, JSONObject ResultObj) {
				}
			});
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * status is sent as given; only a non-blank error message causes a dialog.
	 */
	public static void callUpdateTokenStatus(final Context context, String RegistrationID, final String status, String PersonId, String ConferenceId) {
		try{
			JSONObject jobj = new JSONObject();
			jobj.put("personId", PersonId);
			jobj.put("conferenceId", ConferenceId);
			jobj.put("tokenId", RegistrationID);
			jobj.put("deviceType", "android");
			jobj.put("status", status);
			RESTServiceCall.callPostMethod(context, "PushAlert/UpdateTokenStatus", jobj, new AsyncJsonDoneListener() {
				@Override
				public void resultJson(String errormsg, JSONObject ResultObj) {
					if(errormsg!=null && errormsg.trim().length()>0){
						Utils.showAlertDialog(context, errormsg);
					}
				}
			});
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	public static void callDeleteToken(final Context context, final String PersonId, final String RegistrationID) {
		try{
			JSONObject jobj = new JSONObject();
			jobj.put("personId", PersonId);
			jobj.put("tokenId", RegistrationID);
			jobj.put("deviceType", "android");
			RESTServiceCall.callPostMethod(context, "PushAlert/DeleteToken", jobj, new AsyncJsonDoneListener() {
				@Override
				public void resultJson(String errormsg, JSONObject ResultObj) {
					if(errormsg!=null && errormsg.trim().length()>0){
						Utils.showAlertDialog(context, errormsg);
					}else{
						// After a delete without error, the token is re-posted with status
						// "online" for the logged-in user's current conference. An error shows a
						// dialog and ends the chain.
						if(ResultObj!=null){
							callUpdateTokenStatus(context, RegistrationID, "online", PersonId, UservaluesModel.getLoginUserValues().getFkConferenceId());
						}
					}
				}
			});
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Fetches a notification by id and opens ShowAlertDesc for it, or shows a "no data found"
	 * alert. The Activity is needed because it may be finished afterward.
	 */
	public static void callGetNotificationDetailsById(final Activity context, String PushNotificationID, final boolean isfinish, final String ComingFrom) {
		Utils.showProgessBar(context, true);
		RESTServiceCall.callGETMethod(context, "PushAlert/GetNotificationDetailsById?pushNotificationId="+PushNotificationID, null, new AsyncJsonDoneListener() {
			@Override
			public void resultJson(String errormsg, JSONObject ResultObj) {
				try{
					Utils.showProgessBar(context, false);
					// If the array holds several objects, bo ends up as the last non-null one. It
					// stays null on error, missing data or an empty array; in that case the
					// no-data alert follows, shown after the error dialog when there was an error.
					AlertBO bo = null;
					if(errormsg!=null && errormsg.trim().length()>0){
						Utils.showAlertDialog(context, errormsg);
					}else{
						if(ResultObj != null && ResultObj.optJSONObject("ResultData")!=null && ResultObj.optJSONObject("ResultData").optJSONObject("Data")!=null){
							JSONArray array = ResultObj.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("NotificationDetails");
							if(array!=null && array.length()>0){
								for(int i=0;i<array.length();i++){
									JSONObject obj = array.optJSONObject(i);
									if(obj!=null){
										bo = new AlertBO();
										// Set to -1 when Id is missing or not numeric.
										bo.setId(obj.optLong("Id", -1));
										bo.setTitle(obj.optString("Title"));
										bo.setStatus(obj.optString("Status"));
										bo.setDescription(obj.optString("Description"));
										bo.setValue(obj.optString("Value"));
										bo.setAlertType(obj.optString("AlertType"));
										bo.setAnnounceDate(Utils.getLocalizedMonth(obj.optString("DisplayMomentNew")));
									}
								}
							}
						}
					}
					if(bo!=null){
						ShowAlertDesc.alertBO = bo;
						context.startActivity(new Intent(context, ShowAlertDesc.class));
						
						// The calling activity is finished when its toString contains
						// "ShowPopupDialog", whatever isfinish is; otherwise it is finished only
						// when isfinish is true. Both buttons of the no-data alert below apply the
						// same rule.
						if(context.toString().contains("ShowPopupDialog")){
							context.finish();
						}else{
							if(isfinish){
								context.finish();
							}
						}
					}else{
						MyAlertUtils.showInfoAlert(context, StringsModel.getValue(StringsModel.nodatafound), new MyAlertListener() {
							@Override
							public void posBtnClicked() {
								if(context.toString().contains("ShowPopupDialog")){
									context.finish();
								}else{
									if(isfinish){
										context.finish();
									}
								}
							}
							
							@Override
							public void negBtnClicked() {
								if(context.toString().contains("ShowPopupDialog")){
									context.finish();
								}else{
									if(isfinish){
										context.finish();
									}
								}
							}
						});
					}
				}catch(Exception e){
					e.printStackTrace();
				}
			}
		});
	}
	
	/**
	 * Posts with an empty type and no listener.
	 */
	private static void callUpdateUserPushNotificationStatus(final Activity context ,String pushId) {
		try{
			callUpdateUserPushNotificationStatus(context, pushId, "", null);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * ids is sent as a single string in pushNotificationIds. A listener, if given, gets
	 * onComplete("") whether or not the post succeeded.
	 */
	public static void callUpdateUserPushNotificationStatus(final Activity context, String ids, String type, final AsyncDoneListener listener) {
		try{
			JSONObject jobj = new JSONObject();
			jobj.put("personId", UservaluesModel.getLoginUserValues().getUserId());
			jobj.put("pushNotificationIds", ids);
			jobj.put("type", type);
			RESTServiceCall.callPostMethod(context, "PushAlert/UpdateUserPushNotificationStatus_V2", jobj, new AsyncJsonDoneListener() {
				@Override
				public void resultJson(String errormsg, JSONObject ResultObj) {
					if(listener !=null){
						listener.onComplete("");
					}
				}
			});
		}catch(Exception e){
			e.printStackTrace();
		}
	}
}
