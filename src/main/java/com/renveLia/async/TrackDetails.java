/*
 * Builds a page-visit record and posts it to the "TrackMobileUser/TrackMobileUserData" REST
 * endpoint, ignoring the response. The three-argument constructor first fills the shared static
 * country if it is empty. When Utils.hasMarshmallow() is false it uses the telephony network
 * country code. Otherwise, if fine location permission is granted, it reverse-geocodes the current
 * location to a country name. It then sends the record at once, so a country that arrives later
 * through the location callback is not in that record. The two-argument constructor only stores
 * its values and sends nothing.
 */
package com.renveLia.async;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Build;
import android.telephony.TelephonyManager;

import androidx.core.content.ContextCompat;

import com.alrira.MyLocation;
import com.renveLia.Utils;
import com.renveLia.endpoints.RESTServiceCall;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public class TrackDetails {

    private String pageName;
    private Context activity;
    /**
     * The static fields are shared by every instance and read into each record.
     */
    public static String personId;
    static String conf_id;
    public static String tabName = "";
    public static String country = "";


    public TrackDetails(Context activity, String pageName) {
        this.pageName = pageName;
        this.activity = activity;

    }

    public TrackDetails(Context activity, String pageName, String tabName) {
        this.pageName = pageName;
        this.activity = activity;

        // The lookup runs only while country is null or blank. Once set, it is reused for later
        // records.
        if(country==null || country.trim().length()==0)
            getCountry(activity);

        // The tabName argument is sent as the record's tab. It does not replace the static tabName
        // field.
        callTrackMobileUserData(activity, tabName);


    }

    public void getCountry(final Context activity){

        if(!Utils.hasMarshmallow()){
            TelephonyManager tm
                    = (TelephonyManager)activity.getSystemService(Context.TELEPHONY_SERVICE);
            // This branch stores an ISO country code, while the geocoder branch stores a full
            // country name. The location field can therefore hold either form.
            TrackDetails.country = tm.getNetworkCountryIso();
        }
        else{

            if(ContextCompat.checkSelfPermission(activity,
                    Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

                MyLocation myLocation = new MyLocation();
                myLocation.getLocation(activity, new MyLocation.LocationResult() {
                    @Override
                    public void gotLocation(Location location) {

                        if(location!=null) {

                            try {

                                Geocoder geocoder = new Geocoder(activity, Locale.getDefault());
                                // Asks for at most one address at the reported coordinates.
                                List<Address> addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);

                                // With no address found, country keeps its previous value.
                                if(addresses.size()>0){
                                    Address obj = addresses.get(0);
                                    TrackDetails.country = obj.getCountryName();

                                }

                            } catch (Exception e) {
                                e.printStackTrace();

                            }


                        }


                    }
                });

            }

        }
    }

    private void callTrackMobileUserData(final Context activity, String tab) {


        try {
            Calendar cal = Calendar.getInstance();
            // Local time without a zone, in the pattern shown. Locale.US keeps the digits ASCII
            // whatever the device locale.
            SimpleDateFormat sdf = new SimpleDateFormat(
                    "yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.US);
            String date = sdf.format(cal.getTime());

            JSONObject trackObject = new JSONObject();

            trackObject.put("personId", TrackDetails.personId);
            trackObject.put("conferenceId", TrackDetails.conf_id);
            trackObject.put("pageName", pageName);
            // deviceId and sessionId are always sent as empty strings.
            trackObject.put("deviceId", "");
            trackObject.put("deviceType", "Android");
            trackObject.put("oSVersion", Build.VERSION.RELEASE);
            trackObject.put("sessionId", "");
            trackObject.put("location", TrackDetails.country);
            trackObject.put("visitedMomentOnMobile", date);
            trackObject.put("deviceName", getDeviceName());



            // An explicit tab wins. A null tab falls back to the static tabName, which defaults to
            // "".
            if (tab != null) {
                trackObject.put("tabName", tab);
            } else {
                trackObject.put("tabName", tabName);
            }

            // The empty lambda discards the status and response. Any exception while building or
            // sending is only logged.
            RESTServiceCall.callPostMethod(activity,
                    "TrackMobileUser/TrackMobileUserData", trackObject,
                    (status, response) -> {});

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // Avoids repeating the manufacturer. Manufacturer "Acme" with model "Acme X1" gives "Acme
        // X1", while model "X1" gives "Acme X1" as well. The prefix check is case-sensitive.
        if (model.startsWith(manufacturer)) {
            return model;
        } else {
            return manufacturer + " " + model;
        }
    }
}
