/*
 * Runs a one-shot device location lookup for an Activity and reports the result to a
 * MyLocationListener. It starts at checkMapsPermissionenabled. That either requests the runtime
 * permission, whose answer the Activity must forward to requestedPermissionsResultReceived, or
 * goes straight to displayLocationSettingsRequest. A settings check that succeeds calls
 * getDeviceLocation. One that needs resolution shows the system dialog, and the Activity must then
 * forward onActivityResult to acvityResultsRecevied to continue.
 */
package com.alrira.utils;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Location;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class MyLocationUtils {
    Activity mActivity;
    /**
     * Request code given to requestPermissions, so the Activity can route the matching result
     * here.
     */
    public static final int MY_PERMISSIONS_REQUEST_MAPS = 99;
    /**
     * Request code for the settings resolution dialog started with startResolutionForResult.
     */
    public static final int REQUEST_CHECK_SETTINGS = 9;
    private static final String TAG = "MyLocationUtils";
    MyLocationListener listener;

    public interface MyLocationListener {
        void location(Location location);
    }

    public MyLocationUtils(Activity mActivity, MyLocationListener listener) {
        this.mActivity = mActivity;
        this.listener = listener;
    }

    public void checkMapsPermissionenabled() {
        try {
            // Only fine location is checked, though fine and coarse are both requested. When
            // Utils.hasMarshmallow() is false, the check is skipped and settings are checked at
            // once.
            if (Utils.hasMarshmallow() && ContextCompat.checkSelfPermission(mActivity, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(mActivity, new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"}, MY_PERMISSIONS_REQUEST_MAPS);
            } else {
                displayLocationSettingsRequest();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * requestCode is not examined, so the caller must pass only the MY_PERMISSIONS_REQUEST_MAPS
     * result. The first grant result alone decides, and an empty array counts as denied. A denial
     * shows an alert only when the Activity's toString() contains AroundMeActivity. Otherwise the
     * flow ends silently and the listener is never called.
     */
    public void requestedPermissionsResultReceived(int requestCode, String[] permissions, int[] grantResults) {
        if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            String permissionName = "android.permission.ACCESS_FINE_LOCATION";
            if (mActivity.toString().contains("AroundMeActivity")) {
                Utils.checkAndShowPermissionDeniedAlert(mActivity, permissionName);
                return;
            }
            return;
        }

        displayLocationSettingsRequest();
    }

    /**
     * Builds a high-accuracy request (10 s interval, 5 s fastest) only to ask whether device
     * settings allow it; no updates are subscribed. setAlwaysShow(true) marks location as
     * required, which changes how the resolution dialog is presented.
     */
    private void displayLocationSettingsRequest() {
        GoogleApiClient googleApiClient = new GoogleApiClient.Builder(mActivity).addApi(LocationServices.API).build();
        googleApiClient.connect();

        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(10000);
        locationRequest.setFastestInterval(5000);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);

        builder.setAlwaysShow(true);

        PendingResult<LocationSettingsResult> result =
                LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());
        result.setResultCallback(result1 -> {
            final Status status = result1.getStatus();
            // The client serves only this one check, so it is disconnected as soon as the answer
            // arrives.
            googleApiClient.disconnect();
            switch (status.getStatusCode()) {
                case LocationSettingsStatusCodes.SUCCESS:
                    // All location settings are satisfied. The client can
                    // initialize location requests here.
                    getDeviceLocation();
                    break;
                case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                    // Location settings are not satisfied. But could be fixed by showing the user
                    // a dialog.
                    try {
                        // Show the dialog by calling startResolutionForResult(),
                        // and check the result in onActivityResult().
                        status.startResolutionForResult(mActivity, REQUEST_CHECK_SETTINGS);
                    } catch (IntentSender.SendIntentException e) {
                        // Ignore the error.
                    }
                    break;
                // No dialog can fix this case, so the flow ends without calling the listener.
                case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                    // Location settings are not satisfied. However, we have no way to fix the
                    // settings so we won't show the dialog.
                    break;
            }
        });
    }

    /**
     * Counts calls across this instance's lifetime and is never reset, so the retry limit covers
     * every lookup made through this object.
     */
    int noOfTimesLocCalled = 0;
    private void getDeviceLocation() {
        noOfTimesLocCalled++;
        /*
         * Get the most recent location of the device, which may be null in rare
         * cases when a location is not available.
         */
        try {
            Task<android.location.Location> locationResult = LocationServices.getFusedLocationProviderClient(mActivity).getLastLocation();
            locationResult.addOnCompleteListener(mActivity, (OnCompleteListener<Location>) task -> {
                // A failed task reports nothing to the listener.
                if (task.isSuccessful()) {
                    android.location.Location lastKnownLocation = task.getResult() != null ? task.getResult() : null;
                    if (lastKnownLocation != null) {
                        if (listener != null)
                            listener.location(lastKnownLocation);
                    } else {
                        // A null last location is retried after 3 seconds until the count reaches
                        // 3. Calls 1 and 2 reschedule and call 3 reports null, so at most about 6
                        // seconds pass.
                        if (noOfTimesLocCalled < 3) {
                            new android.os.Handler().postDelayed(() -> getDeviceLocation(), 3000);
                        } else {
                            if (listener != null)
                                listener.location(null);
                        }
                    }
                }
            });
        } catch (SecurityException e) {
            // Thrown when location permission is missing at call time; it is printed and the
            // listener is not called.
            e.printStackTrace();
        }
    }

    /**
     * Ignores requestCode and reacts to RESULT_OK from any request. After the user accepts the
     * settings change, it waits 5 seconds before starting the lookup.
     */
    public void acvityResultsRecevied(int requestCode, int resultCode, Intent data) {
        switch (resultCode) {
            case Activity.RESULT_OK:
                new android.os.Handler().postDelayed(() -> getDeviceLocation(), 5000);
                break;
            case Activity.RESULT_CANCELED:
                // The user was asked to change settings, but chose not to
                break;
            default:
                break;
        }
    }

}
