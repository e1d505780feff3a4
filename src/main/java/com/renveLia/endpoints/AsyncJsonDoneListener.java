/*
 * Callback that takes an error string and a JSONObject result.
 */
package com.renveLia.endpoints;

import org.json.JSONObject;

public interface AsyncJsonDoneListener {
    void resultJson(String error, JSONObject result);
}
