/*
 * Posts a composed message. On success the listener receives the ResultMessage and
 * GamificationMessage. Otherwise an error alert or a DisplayMessage toast is shown.
 */
package com.alrira.endpoints;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.alrira.listener.MessageSendDoneListener;
import com.alrira.utils.Utils;

import org.json.JSONObject;

public class MessageMethods {
	
	public static void callComposeMessage_V2(final Context context, JSONObject jobj, final ViewGroup view,
			final MessageSendDoneListener listener) {
		Utils.showProgessBar((Activity) context, true, view);
		RESTServiceCall.callPostMethod(context, "Message/ComposeMessage_V3", jobj, new AsyncJsonDoneListener() {
			@Override
			public void resultJson(String result, JSONObject json) {
				// The bar in the given view is hidden first, whatever the outcome.
				Utils.showProgessBar((Activity) context, false, view);
				if (result != null && result.trim().length() > 0) {
					Utils.showAlertDialog(context, result);
				} else {
					if (json != null && json.optJSONObject("ResultData") != null) {
						// Success means ResultMessage contains "success" in any letter case; a
						// ResultMessage of "Message sent successfully" passes.
						if (json.optJSONObject("ResultData").optString("ResultMessage").toLowerCase()
								.contains("success")) {
							listener.onComplete(json.optJSONObject("ResultData").optString("ResultMessage"),
									json.optJSONObject("ResultData").optString("GamificationMessage"));
						} else if (json.optJSONObject("ResultData").optString("DisplayMessage").length() > 0) {
							Utils.showToast(context, json.optJSONObject("ResultData").optString("DisplayMessage"));
						}
					}
				}
			}
		});
	}
	

}
