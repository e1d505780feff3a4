/*
 * Handles uncaught exceptions for the app: it reports most of them to Firebase Crashlytics,
 * schedules a relaunch of an entry screen through AlarmManager, then ends the process. Reported
 * exceptions are also passed to the handler that was the thread default when the first instance
 * was built. Unreported ones, and emulator crashes, skip both Crashlytics and that chained
 * handler.
 */
package com.alrira;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Process;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.alrira.events.EventListActivity;
import com.alrira.login.LoginActivity;
import com.alrira.model.HeaderValuesModel;
import com.renveLia.AlriRaDemoActivity;
import com.renveLia.Utils;

import java.lang.Thread.UncaughtExceptionHandler;

import alrira.com.R;

public class JExceptionHandler implements UncaughtExceptionHandler {

    private Activity activity;
    public static final String J_ACRASH = "J_A_Crash";
    public static UncaughtExceptionHandler defaultUEH;

    public JExceptionHandler(Activity main_Activity) {
        activity = main_Activity;
        // Only the first instance captures the default; a later instance built after this handler
        // became the default would otherwise capture itself and recurse when chaining.
        if (defaultUEH == null)
            defaultUEH = Thread
                    .getDefaultUncaughtExceptionHandler();
    }

    private Class getJMainClass(Activity activity) {
        Intent launchIntent = StaticData.getInstance().getPackageManager()
                .getLaunchIntentForPackage(activity.getPackageName());
        return launchIntent.getClass();
    }

    public void uncaughtException(Thread thread, Throwable exception) {
        exception.printStackTrace();
        // IndexOutOfBounds, IllegalState and IllegalArgument exceptions, and any crash on a device
        // whose name marks an emulator, count as unreported.
        boolean reported = !(exception instanceof IndexOutOfBoundsException || exception instanceof IllegalStateException ||
                exception instanceof IllegalArgumentException || HeaderValuesModel.getDeviceName().contains("Full Android on Emulator"));
        if (reported) {
            if (exception.getMessage() != null)
                FirebaseCrashlytics.getInstance().log(exception.getMessage());
            FirebaseCrashlytics.getInstance().recordException(exception);
        }

        Intent intent;
        // Single-event online apps relaunch at login, other single-event apps at the demo screen,
        // and multi-event apps at the event list.
        if (activity.getResources().getBoolean(R.bool.is_single_event_app) && activity.getString(R.string.app_type).equalsIgnoreCase(Utils.ONLINE)) {
            intent = new Intent(activity, LoginActivity.class);
        } else if (activity.getResources().getBoolean(R.bool.is_single_event_app)) {
            intent = new Intent(activity, AlriRaDemoActivity.class);
        } else {
            intent = new Intent(activity, EventListActivity.class);
        }

        // The extra lets the relaunched screen know it starts after a crash; the flags clear the
        // old task so it opens as a new root.
        intent.putExtra(J_ACRASH, true);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TASK
                | Intent.FLAG_ACTIVITY_NEW_TASK);

        PendingIntent pendingIntent = PendingIntent.getActivity(StaticData.getInstance()
                        .getBaseContext(), 0,
                intent, PendingIntent.FLAG_IMMUTABLE);

        AlarmManager mgr = (AlarmManager) StaticData.getInstance()
                .getBaseContext().getSystemService(Context.ALARM_SERVICE);
        // The system holds the alarm, so it fires about 100 ms of wall-clock time later even
        // though this process is about to die.
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 100,
                pendingIntent);
        if (reported)
            defaultUEH.uncaughtException(thread, exception);
        // Runs whether or not the chained handler returned, making sure the process ends on every
        // path.
        activity.finish();
        Process.killProcess(Process.myPid());
        System.exit(0);

    }

}
