/*
 * Cancels a posted notification when its Dismiss action fires, then closes at once without showing
 * any content. getDismissIntent builds the PendingIntent that carries the notification id;
 * onCreate, or onNewIntent when an instance already exists, reads that id and cancels it.
 */
package com.alrira.fcm;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import com.alrira.endpoints.RESTServiceCall;
import com.alrira.utils.DeviceOreoSetting;

/**
 * Dismiss the Notification alert
 */

public class DismissNotification extends AppCompatActivity {

    private Intent intent;
    private String data = "";


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        this.intent = intent;
        if (intent != null) {
            activityLaunched();
        }
    }

    /**
     * Using nId as the request code gives each notification id its own PendingIntent, so dismiss
     * actions for different notifications never share extras.
     */
    public static PendingIntent getDismissIntent(int nId, Context context) {
        Intent intent = new Intent(context, DismissNotification.class);
        intent.putExtra("MY_NOTIF_ID", nId);

        // From API 23 on, the intent is immutable; below that, FLAG_UPDATE_CURRENT refreshes the
        // extras of a matching PendingIntent.
        int flags = Build.VERSION.SDK_INT >= 23 ?
                PendingIntent.FLAG_IMMUTABLE :
                PendingIntent.FLAG_UPDATE_CURRENT;
        PendingIntent deleteIntent = PendingIntent.getActivity(context, nId, intent, flags);
        return deleteIntent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is added, hence before
        // super.onCreate.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        DeviceOreoSetting.changeOreoOrentation(this);
        intent = getIntent();

        activityLaunched();

    }

    private void activityLaunched() {
        // A missing extra reads as -1, and that value is what gets cancelled.
        RESTServiceCall.myLog("DismissNotification", "activityLaunched: " + intent.getIntExtra("MY_NOTIF_ID", -1));
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel(intent.getIntExtra("MY_NOTIF_ID", -1));
        finish();
    }



}
