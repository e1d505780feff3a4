/*
 * Builds the HTTP header maps sent with REST calls. The header values live in public static fields
 * that other code can set. The lazy getters fill them on first use from AppData, ConfPrefData, the
 * package manager or the platform. An empty string means "not loaded yet", so a value that loads
 * as empty is fetched again on the next call. clearAllHeaderValues resets only the session values,
 * so the device-level values stay cached. Both generators log a copy of the map with the token
 * masked and return the unmasked map.
 */
package com.alrira.model;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.alrira.endpoints.RESTServiceCall;
import com.alrira.utils.AppData;
import com.alrira.utils.BuildType;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.Utils;

import java.util.HashMap;

import alrira.com.BuildConfig;
import alrira.com.R;

public class HeaderValuesModel {
    private static final HeaderValuesModel ourInstance = new HeaderValuesModel();
    /**
     * Shared across the process. The lazy getters treat "" as unloaded, and CULTUREID falls back
     * to "0" while no conference is selected.
     */
    public static String AUTH_TOKEN = "", CONFERENCEID = "", PERSONID = "", LOCATION = "", DEVICE_ID = "", CULTURE = "", CULTUREID = "0", VERSION_NAME = "";
    /**
     * Sent only in LTW builds, and only when non-empty.
     */
    public static String SUB_CONF_ID_LTW="";


    public static HeaderValuesModel getInstance() {
        return ourInstance;
    }

    private HeaderValuesModel() {

    }

    /**
     * Resets the token, conference, person and culture. LOCATION, DEVICE_ID, VERSION_NAME and
     * SUB_CONF_ID_LTW stay cached. The next getAUTHTOKEN call then reloads the token from AppData.
     */
    public static void clearAllHeaderValues() {
        AUTH_TOKEN = "";
        CONFERENCEID = "";
        PERSONID = "";
        CULTURE = "";
        CULTUREID = "0";
    }

    /**
     * Each call builds a new map. The lazy getters run in insertion order, so the first request
     * also fills the static caches.
     */
    public HashMap<String, String> generateHeaders(Context context) {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json; charset=utf-8");
        headers.put("Accept", "application/json");
        headers.put("DeviceType", "Android");
        headers.put("AuthenticatedToken", getAUTHTOKEN(context));
        // Takes the conference id from SelectedEventModel, not from the CONFERENCEID field used by
        // the image-upload variant.
        headers.put("conferenceId", SelectedEventModel.getConfId());
        headers.put("personId", PERSONID);
        headers.put("deviceId", getDEVICEID(context));
        headers.put("oSVersion", Build.VERSION.RELEASE);
        headers.put("location", getLOCATION(context));
        headers.put("culture", getCulture(context));
        headers.put("deviceName", getDeviceName());
        headers.put("appVersion", getVersionName(context));
        headers.put("cultureId", getLangId(context));
        headers.put("appName", getAppName(context));
        if(BuildConfig.BUILDTYPE== BuildType.LTW){
            if(SUB_CONF_ID_LTW.length() > 0){
                headers.put("subConferenceId",SUB_CONF_ID_LTW);
            }
        }
        // keep the auth token out of the log
        HashMap<String, String> loggedHeaders = new HashMap<>(headers);
        loggedHeaders.put("AuthenticatedToken", "***");
        RESTServiceCall.myLog("Headers", loggedHeaders.toString());
        return headers;
    }

    /**
     * Same headers as generateHeaders except three differences. It leaves out Content-Type, Accept
     * and subConferenceId. It also reads conferenceId from the CONFERENCEID field instead of the
     * selected event.
     */
    public HashMap<String, String> generateHeadersImageUpload(Context context) {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("DeviceType", "Android");
        headers.put("AuthenticatedToken", getAUTHTOKEN(context));
        headers.put("conferenceId", CONFERENCEID);
        headers.put("personId", PERSONID);
        headers.put("deviceId", getDEVICEID(context));
        headers.put("oSVersion", Build.VERSION.RELEASE);
        headers.put("location", getLOCATION(context));
        headers.put("culture", getCulture(context));
        headers.put("deviceName", getDeviceName());
        headers.put("appVersion", getVersionName(context));
        headers.put("cultureId", getLangId(context));
        headers.put("appName", getAppName(context));
        // keep the auth token out of the log
        HashMap<String, String> loggedHeaders = new HashMap<>(headers);
        loggedHeaders.put("AuthenticatedToken", "***");
        RESTServiceCall.myLog("Headers", loggedHeaders.toString());
        return headers;
    }

    public String getLOCATION(Context context) {
        // Before Marshmallow the country comes from the network's ISO code, and otherwise from
        // AppData. An empty result is not cached, so it is looked up again next time.
        if (LOCATION.length() == 0) {
            if (!Utils.hasMarshmallow()) {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                LOCATION = tm.getNetworkCountryIso();
            } else {
                LOCATION = AppData.getLocation(context);
            }
        }
        return LOCATION;
    }

    public String getAUTHTOKEN(Context context) {
        // After clearAllHeaderValues empties the field, the token is read again from AppData here.
        if (AUTH_TOKEN.length() == 0) {
            AUTH_TOKEN = AppData.getAuthToken(context);
        }
        return AUTH_TOKEN;
    }


    public static String getDEVICEID(Context context) {
        if (DEVICE_ID.length() == 0) {
            DEVICE_ID = AppData.getDeviceId(context);
        }
        return DEVICE_ID;
    }

    private static String getVersionName(Context context) {
        // Looks in three places in turn: the static cache, then AppData, then the package manager.
        // A value found in the package manager is saved to AppData. If that lookup throws, the
        // stack trace is printed, "" is returned and the lookup repeats on the next call.
        if (VERSION_NAME.length() == 0) {
            VERSION_NAME = AppData.getVersionName(context);
            if (VERSION_NAME.length() == 0) {
                try {
                    PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                    VERSION_NAME = pInfo.versionName;
                    AppData.setVersionName(context, pInfo.versionName);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return VERSION_NAME;
    }

    private static String getCulture(Context context) {
        // Loaded once a conference is selected, then cached until clearAllHeaderValues. While the
        // conference id is empty it stays "".
        if (CULTURE.length() == 0 && SelectedEventModel.getConfId().length() > 0) {
            CULTURE = ConfPrefData.getLangCode(context);
        }
        return CULTURE;
    }

    private static String getLangId(Context context) {
        // Unlike getCulture, this re-reads ConfPrefData on every call while a conference is
        // selected. With none selected it returns the last value, which defaults to "0".
        if (SelectedEventModel.getConfId().length() > 0) {
            CULTUREID =  ConfPrefData.getLangId(context);
        }
        return CULTUREID;
    }

    private static String getAppName(Context context) {
        return context.getString(R.string.app_name);
    }

    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // The match is case-sensitive. For example, manufacturer "Acme" with model "Acme X1" gives
        // "Acme X1", and model "X1" gives "Acme X1".
        if (model.startsWith(manufacturer)) {
            return model;
        } else {
            return manufacturer + " " + model;
        }
    }

}
