/*
 * Static helpers for two jobs: reporting the device's active network through ConnectivityManager,
 * and building storage directory paths. Every directory method prefers the app-specific external
 * files directory and falls back to the internal files directory when the external one is null.
 * Most paths sit under a hidden folder named "." plus the package name.
 */
package com.alrira;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.alrira.model.SelectedEventModel;

public class NetworkCheck {

    /**
     * 0 = mobile data
     * 1 = wifi data
     *
     * @param context
     * @return Type of connection using device
     */
    public static String getDeviceDataType(Context context) {

        // Returns "WiFi Data" or "Cellular Data" for those transports, and an empty string both
        // when nothing is connected and for any other connected type such as ethernet.
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();

        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
            // connected to the internet
            if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                // connected to wifi
                return "WiFi Data";
            } else if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                // connected to the mobile provider's data plan
                return "Cellular Data";
            }
        } else {
            return "";
        }
        return "";
    }


    public static boolean CheckNetwork(Context context) {

        // A null context returns false instead of throwing, and true comes back only when an
        // active network reports itself as connected.
        if (context != null) {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = manager.getActiveNetworkInfo();
            boolean isConnected = activeNetwork != null &&
                    activeNetwork.isConnected();
            if (isConnected) {
                return true;
            }
        }
        return false;

    }

    /**
     * Unlike the other directory methods, this path has no trailing slash.
     */
    public static String getImageCapFolder(Context context) {
        if (context.getExternalFilesDir(null) != null) {
            return context.getExternalFilesDir(null).getPath();
        } else {
            return context.getFilesDir().getPath();
        }
    }

    public static String getRootDirectory(Context context) {
        if (context.getExternalFilesDir(null) != null) {
            // The conference id comes from SelectedEventModel; for example, files dir ".../files",
            // package "p" and id 42 give ".../files/.p/42/".
            return context.getExternalFilesDir(null).getPath() + "/." + context.getPackageName() + "/" + SelectedEventModel.getConfId() + "/";
        } else {
            return context.getFilesDir().getPath() + "/." + context.getPackageName() + "/" + SelectedEventModel.getConfId() + "/";
        }
    }

    /**
     * Same layout as the method above, but the caller supplies the conference id, so the selected
     * event is not consulted.
     */
    public static String getRootDirectory(Context context, int conferenceId) {
        if (context.getExternalFilesDir(null) != null) {
            return context.getExternalFilesDir(null).getPath() + "/." + context.getPackageName() + "/" + conferenceId + "/";
        } else {
            return context.getFilesDir().getPath() + "/." + context.getPackageName() + "/" + conferenceId + "/";
        }
    }

    public static String getCommonRootDirectory(Context context) {
        // Builds the shared folder above the per-conference folders, ending in "/".
        if (context.getExternalFilesDir(null) != null) {
            return context.getExternalFilesDir(null).getPath() + "/." + context.getPackageName() + "/";
        } else {
            return context.getFilesDir().getPath() + "/." + context.getPackageName() + "/";
        }
    }

    public static String getDataBaseDirectory(Context context) {
        // Produces the same string as getCommonRootDirectory, so database files share the common
        // root folder.
        if (context.getExternalFilesDir(null) != null) {
            return context.getExternalFilesDir(null).getPath() + "/." + context.getPackageName() + "/";
        } else {
            return context.getFilesDir().getPath() + "/." + context.getPackageName() + "/";
        }
    }

    public static String getLogDirectory(Context context) {
        // Returns the files directory itself with a trailing "/", with no hidden package folder.
        if (context.getExternalFilesDir(null) != null) {
            return context.getExternalFilesDir(null).getPath() + "/";
        } else {
            return context.getFilesDir().getPath() + "/";
        }
    }

}
