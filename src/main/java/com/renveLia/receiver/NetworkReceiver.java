/*
 * Handles a connectivity broadcast: when NetworkCheck reports no network while any of five
 * ApplicationExt busy flags is set, it clears four of those flags and opens DialogActivity.
 */
package com.renveLia.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alrira.NetworkCheck;
import com.renveLia.ApplicationExt;
import com.renveLia.DialogActivity;

public class NetworkReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
         if(!NetworkCheck.CheckNetwork(context)) {
             if (ApplicationExt.isServiceCalling || ApplicationExt.isImagesDownloading || ApplicationExt.isGalleryImagesDownloading || ApplicationExt.isSponsorImagesDownloading || ApplicationExt.isMenuItemsDownloaading) {
                 ApplicationExt.isServiceCalling = false;
                 ApplicationExt.isImagesDownloading = false;
                 ApplicationExt.isGalleryImagesDownloading = false;
                 ApplicationExt.isSponsorImagesDownloading = false;
                 // FLAG_ACTIVITY_NEW_TASK is required because a receiver's Context is not an
                 // Activity, and Android refuses startActivity from such a Context without it.
                 context.startActivity(new Intent(context, DialogActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
             }
         }
    }
}
