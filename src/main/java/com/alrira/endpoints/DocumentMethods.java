/*
 * Sends document actions as JSON POSTs: deleting a document by id, and a SendEmailPresentation
 * request carrying the logged-in user's conference and user ids. Both hide the progress bar as
 * soon as the response arrives and stay silent on a blank error message. Both treat a
 * ResultMessage containing "success", in any case, as success and show DisplayMessage as a toast;
 * otherwise DisplayMessage appears in an alert dialog.
 */
package com.alrira.endpoints;

import android.app.Activity;
import android.content.Context;

import com.alrira.listener.AsyncDoneListener;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.Utils;

import org.json.JSONObject;

public class DocumentMethods {
	
	/**
	 * Only on success is the listener called, with ResultMessage. It is called without a null
	 * check, so a listener is required.
	 */
	public static void callDeleteDocumentById(final Context context, String documentId, final AsyncDoneListener listener) {
		Utils.showProgessBar((Activity)context, true);
		try {
			JSONObject postData = new JSONObject();
			postData.put("documentId", documentId);
			RESTServiceCall.callPostMethod(context,
					"Document/DeleteDocumentById",
					postData,
					new AsyncJsonDoneListener() {
						@Override
						public void resultJson(String errorMessage, JSONObject result) {
							Utils.showProgessBar((Activity)context, false);
							if (errorMessage != null) {
								if(errorMessage.trim().length() > 0)		
									Utils.showAlertDialog(context, errorMessage);
							}else {
								if(result != null && result.optJSONObject("ResultData") != null) {
									if(result.optJSONObject("ResultData").optString("ResultMessage").toLowerCase().contains("success")) {
										Utils.showToast(context, result.optJSONObject("ResultData").optString("DisplayMessage"));
										listener.onComplete(result.optJSONObject("ResultData").optString("ResultMessage"));
									}else {
										Utils.showAlertDialog(context, result.optJSONObject("ResultData").optString("DisplayMessage"));
									}
								}
							}
						}
					});
		}catch(Exception e) {
			// Failure to build the request body is only logged; no request is sent.
			e.printStackTrace();
		}
	}
	
	/**
	 * Has no listener, so the outcome reaches the user only through the toast or dialog.
	 */
	public static void callSendEmailPresentation(final Context context, String documentId) {
		Utils.showProgessBar((Activity)context, true);
		try {
			JSONObject postData = new JSONObject();
			postData.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
			postData.put("userId", UservaluesModel.getLoginUserValues().getUserId());
			postData.put("PresentationId", documentId);
			RESTServiceCall.callPostMethod(context,
					"Document/SendEmailPresentation",
					postData,
					new AsyncJsonDoneListener() {
						@Override
						public void resultJson(String errorMessage, JSONObject result) {
							Utils.showProgessBar((Activity)context, false);
							if (errorMessage != null) {
								if(errorMessage.trim().length() > 0)		
									Utils.showAlertDialog(context, errorMessage);
							}else {
								if(result != null && result.optJSONObject("ResultData") != null) {
									if(result.optJSONObject("ResultData").optString("ResultMessage").toLowerCase().contains("success")) {
										Utils.showToast(context, result.optJSONObject("ResultData").optString("DisplayMessage"));
									}else {
										Utils.showAlertDialog(context, result.optJSONObject("ResultData").optString("DisplayMessage"));
									}
								}
							}
						}
					});
		}catch(Exception e) {
			e.printStackTrace();
		}
	}

}
