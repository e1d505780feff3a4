/*
 * Runs presentation downloads on one worker thread. onStartCommand gathers trimmed, deduplicated
 * URLs from the misc table and from the current event's session files, then the worker saves each
 * one through CreateImageFilesTask.saveFile while posting progress.
 * ApplicationExt.isServiceCalling is true from start until the worker finishes or the service is
 * destroyed. The worker stops when the connection is lost or when onDestroy sets isStopped, and it
 * calls stopSelf only when it was not stopped from outside.
 */
package com.renveLia.async;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.alrira.NetworkCheck;
import com.alrira.Room.Repository.JRepository;
import com.alrira.Room.Tables.AgendaPresentationsRT;
import com.alrira.model.SelectedEventModel;
import com.renveLia.ApplicationExt;
import com.renveLia.bo.KeyValues;
import com.renveLia.db.DatabaseHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import alrira.com.R;

/**
 * Saves the event's presentation files for offline reading: the misc rows keyed "Presentation
 * files" and the files attached to sessions, into root + "floorplan/", the folder the document
 * screens read. Progress shows in notification 1111, which EventListActivity cancels together
 * with this service. Files already saved are skipped, so a later start only fetches new ones.
 */
public class DownLoadService extends Service {

    /**
     * The same id is used for every update, so each progress call replaces the single
     * notification.
     */
    private static final int NOTIFICATION_ID = 1111;

    private Thread downloadThread;
    /**
     * Volatile because onDestroy writes it on the main thread while the worker reads it in its
     * loop.
     */
    private volatile boolean isStopped = false;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A start while a download runs is answered by the running one.
        if (downloadThread == null || !downloadThread.isAlive()) {
            ApplicationExt.isServiceCalling = true;
            isStopped = false;
            // URLs are gathered here on the calling thread before the worker starts, so the
            // database reads happen before any download.
            final List<String> urls = getPresentationUrls();
            downloadThread = new Thread(() -> downloadFiles(urls));
            downloadThread.start();
        }
        return START_NOT_STICKY;
    }

    private List<String> getPresentationUrls() {
        List<String> urls = new ArrayList<>();
        for (KeyValues keyValues : new DatabaseHandler(getApplicationContext(), null).getFloorplansList("Presentation files")) {
            // contains skips a URL that was already added, so a file listed in both sources is
            // fetched only once.
            if (keyValues.getValues() != null && keyValues.getValues().trim().length() > 0 && !urls.contains(keyValues.getValues().trim()))
                urls.add(keyValues.getValues().trim());
        }
        List<AgendaPresentationsRT> agendaPresentations = JRepository.getInstance().getAgendaPresentationsDao().getAllAgendaPresentations();
        if (agendaPresentations != null) {
            for (AgendaPresentationsRT presentation : agendaPresentations) {
                // Only session files of the selected conference are taken, by comparing against
                // SelectedEventModel.getConfId().
                if (SelectedEventModel.getConfId().equals(presentation.CONFERENCE_ID) && presentation.KEY_FILE_PATH != null
                        && presentation.KEY_FILE_PATH.trim().length() > 0 && !urls.contains(presentation.KEY_FILE_PATH.trim()))
                    urls.add(presentation.KEY_FILE_PATH.trim());
            }
        }
        return urls;
    }

    private void downloadFiles(List<String> urls) {
        File folder = new File(NetworkCheck.getRootDirectory(getApplicationContext()) + "floorplan/");
        if (!folder.exists())
            folder.mkdirs();
        int total = urls.size();
        int i = 0;
        // i is declared outside the loop so the final message can report how far the loop got.
        for (; i < total && !isStopped; i++) {
            if (!NetworkCheck.CheckNetwork(getApplicationContext()))
                break;
            showProgress("Downloading presentations " + (i + 1) + " of " + total, total, i);
            String url = urls.get(i);
            // The file name is the text after the last slash; for example, a URL ending
            // /docs/talk.pdf is saved as talk.pdf. Two URLs with the same last part share one
            // file, and saveFile skips the second as already saved.
            CreateImageFilesTask.saveFile(folder, url.substring(url.lastIndexOf("/") + 1).trim(), url);
        }
        // When onDestroy stopped the loop, it already cleared the flag, so nothing more is done
        // here.
        if (!isStopped) {
            // Counts files attempted. For example, with 10 URLs and the network lost before the
            // fourth, i is 3 and the text reads "Downloaded 3 of 10". A max of 0 removes the
            // progress bar and makes the notification dismissible.
            if (total > 0)
                showProgress(i < total ? "Downloaded " + i + " of " + total + " presentations" : "Presentations downloaded", 0, 0);
            ApplicationExt.isServiceCalling = false;
            stopSelf();
        }
    }

    private void showProgress(String text, int max, int progress) {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager == null)
            return;
        // On Android O and later, the channel must exist before notifying. Creating it again with
        // the same id does not duplicate it.
        if (com.alrira.utils.Utils.hasOreo()) {
            NotificationChannel notificationChannel = new NotificationChannel(getString(R.string.notification_channel_id),
                    getString(R.string.notification_channel_id), NotificationManager.IMPORTANCE_LOW);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, getString(R.string.notification_channel_id))
                .setSmallIcon(com.alrira.utils.Utils.hasLollipop() ? R.drawable.ic_notification_icon : R.mipmap.ic_launcher)
                .setColor(ContextCompat.getColor(this, R.color.noti_back_color))
                .setContentTitle(getString(R.string.app_name))
                .setContentText(text)
                .setOnlyAlertOnce(true)
                .setOngoing(max > 0)
                .setProgress(max, progress, false);
        notificationManager.notify(NOTIFICATION_ID, builder.build());
    }

    @Override
    public void onDestroy() {
        // Stopping the service ends the download after the current file.
        isStopped = true;
        // Cleared here as well, because the worker skips its own clearing once isStopped is set.
        ApplicationExt.isServiceCalling = false;
        super.onDestroy();
    }
}
