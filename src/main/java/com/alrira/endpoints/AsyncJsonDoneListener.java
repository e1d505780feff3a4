/*
 * Callback that receives either an error message or the parsed JSON response of a request.
 */
package com.alrira.endpoints;

import org.json.JSONException;
import org.json.JSONObject;

public interface AsyncJsonDoneListener {
	public abstract void resultJson(String errorMessage, JSONObject result) throws JSONException;
}
