/*
 * Receives Firebase Cloud Messaging data messages and turns them into app actions: a settings
 * refresh, a local check-in broadcast, or a system notification with View and Dismiss actions. It
 * can also store an unread badge count in the counts database. onMessageReceived routes each
 * message on its AlertOrNotification field. Notification messages go through
 * downloadSenderImageAndShowNotification, which fetches the big picture and the sender avatar;
 * showNotification then builds the notification, and its private overload packs the payload into a
 * Push_alert_BO for the popup screen. The bitmap helpers crop avatars to a circle or draw short
 * text on a circle filled with the conference's bottom color. onNewToken saves refreshed tokens
 * through NotifyPref and registers them with the server.
 */
package com.alrira.fcm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.Base64;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.alrira.NetworkCheck;
import com.alrira.db.CountsDatabase;
import com.alrira.db.entities.CountEntity;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.model.SelectedEventModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.MyImageUtils;
import com.alrira.utils.Utils;

import java.util.Random;

import alrira.com.R;

import org.json.JSONObject;

public class MyFirebaseMessageService extends FirebaseMessagingService {

    private final String TAG = "MyFCMMessage";

    /**
     * Every exception, including non-numeric values in the payload, is printed and swallowed, so a
     * bad message is dropped without stopping the service.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        try {
            // A null or empty data map leaves nothing to route, so the message is ignored.
            if (remoteMessage.getData() == null)
                return;

            if (remoteMessage.getData().size() == 0)
                return;

            String dataType = remoteMessage.getData().get(NotificationsConstants.EXTRA_TYPE);
            String alertOrNotification = remoteMessage.getData().get(NotificationsConstants.EXTRA_ISALERT_OR_NOTIFICATION);

            // "Updates" only refreshes settings, and only when the logged-in user's conference
            // matches the message's ConferenceId; the return means it never posts a notification
            // or stores a badge count.
            if (alertOrNotification!=null && alertOrNotification.equalsIgnoreCase("Updates")) {
                if(UservaluesModel.getLoginUserValues() != null){
                    if (UservaluesModel.getLoginUserValues().getFkConferenceId().equalsIgnoreCase(remoteMessage.getData().get(NotificationsConstants.EXTRA_CONFERENCE_ID))) {
                        callAppSettings();
                    }
                } else if(SelectedEventModel.getSelEvent() != null && SelectedEventModel.getConfId() != null){
                    if (SelectedEventModel.getConfId().equalsIgnoreCase(remoteMessage.getData().get(NotificationsConstants.EXTRA_CONFERENCE_ID))) {
                    }
                }

                return;
            } else if (alertOrNotification != null && alertOrNotification.equalsIgnoreCase("sessioncheckin")) {
                // "sessioncheckin" notifies in-process receivers registered for
                // SESSION_CHECKIN_INTENT_FILTER, again only for the logged-in user's conference,
                // then returns.
                if (UservaluesModel.getLoginUserValues() != null) {
                    if (UservaluesModel.getLoginUserValues().getFkConferenceId().equalsIgnoreCase(remoteMessage.getData().get(NotificationsConstants.EXTRA_CONFERENCE_ID))) {
                        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(new Intent("SESSION_CHECKIN_INTENT_FILTER"));
                    }
                }
                return;
            } else if (alertOrNotification == null || alertOrNotification.equalsIgnoreCase("PushNotification")) {
                // Only Type "Photo" with a non-empty AlertValue gets a big picture, and AlertValue
                // is then used as the image URL; a null bitmap gives the plain style.
                if ("Photo".equalsIgnoreCase(dataType) && remoteMessage.getData().get(NotificationsConstants.EXTRA_ALERTVALUE) != null && remoteMessage.getData().get(NotificationsConstants.EXTRA_ALERTVALUE).length() > 0) {
                    Bitmap bigPicture = MyImageUtils.getBitmapFromUrl(remoteMessage.getData().get(NotificationsConstants.EXTRA_ALERTVALUE));
                    downloadSenderImageAndShowNotification(remoteMessage, bigPicture);
                } else {
                    downloadSenderImageAndShowNotification(remoteMessage, null);
                }

            }

            // storing tab counts.

            if (remoteMessage.getData().get(NotificationsConstants.EXTRA_BADGE_COUNT) != null && remoteMessage.getData().get(NotificationsConstants.EXTRA_CONFERENCE_ID) != null) {

                // Badge counts are saved only when both BadgeCount and ConferenceId are present;
                // both are parsed as integers, so a non-numeric value throws and no row is
                // inserted.
                CountEntity countEntity = new CountEntity();
                int confId = Integer.parseInt(remoteMessage.getData().get(NotificationsConstants.EXTRA_CONFERENCE_ID));
                String personId = remoteMessage.getData().get(NotificationsConstants.EXTRA_PERSONID);
                int count = Integer.parseInt(remoteMessage.getData().get(NotificationsConstants.EXTRA_BADGE_COUNT));

                countEntity.type = NotificationsConstants.NOTIFICATION_COUNT_TYPE;
                countEntity.personId = personId;
                countEntity.confId = confId;
                countEntity.count = count;

                long rows = CountsDatabase.getInstance(getApplicationContext()).countsDao().insertCount(countEntity);
                RESTServiceCall.myLog(TAG, "onMessageReceived: rows" + rows);

            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNewToken(String refreshedToken) {
        // Empty tokens and the literal "BLACKLISTED" are neither stored nor sent; any other token
        // is saved locally first and then registered with the server.
        super.onNewToken(refreshedToken);
        // Persist the token and register it with the server.
        if (refreshedToken != null && refreshedToken.length() > 0 && !refreshedToken.equalsIgnoreCase("BLACKLISTED")) {
            NotifyPref.setToken(getApplicationContext(), refreshedToken);
            ServerUtilities.register(getApplicationContext(), refreshedToken);
        }

    }


    /**
     * Picks the large icon from SenderPhoto. A value longer than two characters is downloaded and
     * cropped to a circle, a shorter non-null value is drawn as text on a coloured circle, and
     * null gives no large icon. Example: "AB" becomes a circle with "AB" in white.
     */
    void downloadSenderImageAndShowNotification(final RemoteMessage remoteMessage, final Bitmap bigPicture) {

        String url = remoteMessage.getData().get(NotificationsConstants.EXTRA_SENDERPHOTO);

        if (url != null && url.length() > 2) {
            Bitmap bitmap = MyImageUtils.getBitmapFromUrl(url);
            // A null download result skips cropping and is passed on as no large icon.
            if (bitmap != null) {
                bitmap = getCroppedBitmap(getApplicationContext(), bitmap);
            }
            showNotification(remoteMessage, bitmap, bigPicture);
        } else {
            if (url != null) {
                // The avatar height resource becomes the text layout width, and the icon text size
                // becomes the font size.
                Bitmap textBitmap = drawText(getApplicationContext(), url, getResources().getDimensionPixelSize(R.dimen.list_people_image_height), getResources().getDimensionPixelSize(R.dimen.icon_text_size));
                showNotification(remoteMessage, textBitmap, bigPicture);
            } else {
                showNotification(remoteMessage, null, bigPicture);
            }
        }
    }

    /**
     * The title falls back to the app name when PushAlertHeader is null, blank or "NA". The
     * builder's channel id must match the channel created by the overload below on Oreo and later.
     */
    void showNotification(RemoteMessage remoteMessage, Bitmap bitmap, final Bitmap bigPicture) {

        try {

            String header = remoteMessage.getData().get(NotificationsConstants.EXTRA_PUSH_HEADER);


            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, getString(R.string.notification_channel_id))
                    .setSmallIcon(Utils.hasLollipop() ? R.drawable.ic_notification_icon : R.mipmap.ic_launcher)
                    .setColor(ContextCompat.getColor(this, R.color.noti_back_color))
                    .setContentTitle((header == null || header.trim().length() <= 0 || header.equalsIgnoreCase("NA")) ? getString(R.string.app_name) : header)
                    .setContentText(Utils.convertHTMLTEXT(remoteMessage.getData().get(NotificationsConstants.EXTRA_MESSAGE)))
                    .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                    .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                    .setLargeIcon(bitmap)
                    .setPriority(NotificationCompat.PRIORITY_MAX);

            // The big-picture style is applied only when an image was loaded; both branches then
            // pass the builder to the overload that attaches the actions and posts it.
            if (bigPicture != null) {
                NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
                bigPictureStyle.bigPicture(bigPicture);
                mBuilder.setStyle(bigPictureStyle);
                showNotification(mBuilder, remoteMessage);
            } else {
                showNotification(mBuilder, remoteMessage);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void showNotification(NotificationCompat.Builder mBuilder, RemoteMessage remoteMsg) {
        try {
            // Returns without posting when the payload cannot be read into a Push_alert_BO.
            Push_alert_BO push_alert_bo = readDatFromRemoteMsg(remoteMsg);
            if (push_alert_bo == null)
                return;

            // The random id, from 0 to 9999, is the notification id, the View PendingIntent's
            // request code and the id the Dismiss action cancels, which ties all three to this
            // notification.
            int notificationId = new Random().nextInt(10000);


            Intent intent = new Intent(this, ShowPopupDialog.class);
            // A unique action makes this Intent differ under Intent.filterEquals, so getActivity
            // creates a fresh PendingIntent with these extras. Without it, an older matching
            // PendingIntent could be returned with its old extras, since FLAG_IMMUTABLE does not
            // update them.
            intent.setAction(Long.toString(System.currentTimeMillis()));
            Bundle bundle = new Bundle();
            bundle.putInt("MY_NOTIF_ID", notificationId);
            bundle.putSerializable("PUSH_ALERT_BO", push_alert_bo);
            intent.putExtras(bundle);

            int flag = Build.VERSION.SDK_INT >= 23 ?
                    PendingIntent.FLAG_IMMUTABLE :
                    PendingIntent.FLAG_UPDATE_CURRENT;

            // Create the PendingIntent for the notification
            PendingIntent viewPendingIntent =
                    PendingIntent.getActivity(getApplicationContext(), notificationId, intent, flag);

            // Tapping the body and pressing the View button both open ShowPopupDialog with the
            // same extras.
            mBuilder.setContentIntent(viewPendingIntent);

            mBuilder.addAction(0, "View", viewPendingIntent);
            mBuilder.addAction(0, "Dismiss", DismissNotification.getDismissIntent(notificationId, this));

            // Auto-cancel removes the notification when its body is tapped; the Dismiss button
            // removes it through DismissNotification instead.
            mBuilder.setAutoCancel(true);

            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            // From Oreo on, a notification shows only on an existing channel, so the channel is
            // created before notify. Creating an existing channel again keeps the settings the
            // user has changed.
            if (Utils.hasOreo()) {
                NotificationChannel notificationChannel = new NotificationChannel(
                        getString(R.string.notification_channel_id),
                        getString(R.string.notification_channel_id),
                        NotificationManager.IMPORTANCE_HIGH

                );

                notificationChannel.setDescription(getString(R.string.notification_channel_id));
                notificationChannel.enableLights(true);
                notificationChannel.enableVibration(true);
                notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                notificationChannel.setShowBadge(true);

                if (notificationManager != null) {
                    notificationManager.createNotificationChannel(notificationChannel);
                }
            }

            notificationManager.notify(notificationId, mBuilder.build());


        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Copies payload fields into a Push_alert_BO in one of three shapes. Type "Video" gives the
     * video fields. Meeting comments and Meeting or Session entities give EntityId and EntityType.
     * Anything else gives Id, plus an entity id taken from EntityId, or from Id when EntityId is
     * unusable.
     */
    private Push_alert_BO readDatFromRemoteMsg(RemoteMessage remoteMsg) {
        String key_alertValue;
        if (remoteMsg.getData() != null) {
            Push_alert_BO push_alert_bo = new Push_alert_BO();
            if (remoteMsg.getData().get(NotificationsConstants.EXTRA_TYPE) != null && remoteMsg.getData().get(NotificationsConstants.EXTRA_TYPE).equalsIgnoreCase("Video")) {
                push_alert_bo.setVideoId(remoteMsg.getData().get("VideoId"));
                push_alert_bo.setStatusId(remoteMsg.getData().get("StatusId"));
                push_alert_bo.setYoutubeId(remoteMsg.getData().get("YoutubeVideoId"));
                push_alert_bo.setVideoType(remoteMsg.getData().get("VideoType"));
            } else if ((remoteMsg.getData().get(NotificationsConstants.EXTRA_TYPE) != null && remoteMsg.getData().get(NotificationsConstants.EXTRA_TYPE)
                    .equalsIgnoreCase(NotificationsConstants.MEETING_COMMENT)) || ((remoteMsg.getData().get("EntityType") != null) && (remoteMsg.getData().get("EntityType").equalsIgnoreCase(NotificationsConstants.TYPE_MEETING) || remoteMsg.getData().get("EntityType").equalsIgnoreCase(NotificationsConstants.TYPE_SESSION)))) {

                push_alert_bo.setEntityId(remoteMsg.getData().get("EntityId"));
                push_alert_bo.setEntityType(remoteMsg.getData().get("EntityType"));

            } else {
                // Example: EntityId "0" with Id "57" gives entity id "57"; EntityId "12" keeps
                // "12".
                if (remoteMsg.getData().get("EntityId") != null && remoteMsg.getData().get("EntityId").length() > 0 && !remoteMsg.getData().get("EntityId").equalsIgnoreCase("0")) {
                    push_alert_bo.setEntityId(remoteMsg.getData().get("EntityId"));
                } else {
                    push_alert_bo.setEntityId(remoteMsg.getData().get("Id"));
                }

                push_alert_bo.setId(remoteMsg.getData().get("Id"));
                push_alert_bo.setEntityType(remoteMsg.getData().get("EntityType"));
            }
            key_alertValue = remoteMsg.getData().get(NotificationsConstants.EXTRA_MESSAGE);

            push_alert_bo.setData(key_alertValue);
            String confID = (remoteMsg.getData().get(NotificationsConstants.EXTRA_CONFERENCE_ID));
            // ConferenceId is required: trimming a missing value throws, the caller's catch prints
            // the exception, and no notification is posted.
            confID = confID.trim();
            push_alert_bo.setConfId(confID);
            String alertHeader = remoteMsg.getData().get(NotificationsConstants.EXTRA_PUSH_HEADER);
            push_alert_bo.setAlertTitle((alertHeader == null || alertHeader.trim().length() <= 0 || alertHeader.equalsIgnoreCase("NA")) ? getString(R.string.app_name) : alertHeader);

            push_alert_bo.setAlertValue(remoteMsg.getData().get(NotificationsConstants.EXTRA_ALERTVALUE));
            // A missing Type defaults to "Alerts" and a missing IsPoll to "0"; values that are
            // present are trimmed.
            if (remoteMsg.getData().get(NotificationsConstants.EXTRA_TYPE) != null)
                push_alert_bo.setType(remoteMsg.getData().get(NotificationsConstants.EXTRA_TYPE).trim());
            else
                push_alert_bo.setType("Alerts");

            push_alert_bo.setIsPoll(remoteMsg.getData().get(NotificationsConstants.EXTRA_ISPOLL) != null ? remoteMsg.getData().get(NotificationsConstants.EXTRA_ISPOLL).trim() : "0");

            // to read poll url.
            if (remoteMsg.getData().get(NotificationsConstants.EXTRA_POLLURL) != null && remoteMsg.getData().get(NotificationsConstants.EXTRA_POLLURL).trim().length() > 0) {
                // PollURL arrives Base64-encoded and is decoded with the platform default charset;
                // an absent or blank value gives an empty string.
                push_alert_bo.setPollURL(new String(Base64.decode(remoteMsg.getData().get(NotificationsConstants.EXTRA_POLLURL).trim(), Base64.DEFAULT)));
            } else {
                push_alert_bo.setPollURL("");
            }
            push_alert_bo.setTagetType(remoteMsg.getData().get("TagetType"));

            return push_alert_bo;
        } else {
            return null;
        }

    }

    /**
     * Builds a bitmap the size of a centered text layout of width w. It fills a circle of radius
     * half the layout height at the bitmap's center in the conference bottom color, then draws
     * white text of size h over it. Example: a layout 96 px wide and 40 px high gives a 96×40
     * bitmap with a circle of radius 20 at (48, 20).
     */
    public static Bitmap drawText(Context context, String text, int w, int h) {

        TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(h);
        StaticLayout textLayout = new StaticLayout(text, textPaint, w, Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, false);
        Bitmap image = Bitmap.createBitmap(textLayout.getWidth(), textLayout.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(image);

        //circle
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG);
        // parseColor throws IllegalArgumentException if the stored color string cannot be parsed;
        // on the message path, that exception is caught in onMessageReceived.
        paint.setColor(Color.parseColor(ConfPrefData.getBottomColor(context)));

        canvas.drawCircle((textLayout.getWidth() / 2), (textLayout.getHeight() / 2), (textLayout.getHeight() / 2), paint);


        canvas.save();
        canvas.translate(0, 0);
        textLayout.draw(canvas);
        canvas.restore();

        return image;
    }


    /**
     * Draws a circle as a mask, then draws the source bitmap with SRC_IN, so only source pixels
     * inside the circle are kept. The circle's diameter equals the bitmap width: a 100×100 bitmap
     * gets radius 50 at (50, 50). The fill color only contributes its alpha to the mask.
     */
    public static Bitmap getCroppedBitmap(Context context, Bitmap bitmap) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
                bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        String color = ConfPrefData.getBottomColor(context);
        int colorInt = Color.parseColor(color);
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, bitmap.getWidth(),
                bitmap.getHeight());

        paint.setAntiAlias(true);
        // Starts fully transparent, so pixels outside the circle stay clear.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(colorInt);
        canvas.drawCircle(bitmap.getWidth() / 2, bitmap.getHeight() / 2,
                bitmap.getWidth() / 2, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }

    /**
     * Needs a logged-in user, because the query reads the conference, person and client ids from
     * UservaluesModel. The language id comes from the preferences file "localization_pref"
     * followed by the conference id, defaulting to "0". Nothing is sent when NetworkCheck reports
     * no connection.
     */
    private void callAppSettings() {
        if (NetworkCheck.CheckNetwork(getApplicationContext())) {
            RESTServiceCall.callGETMethod(getApplicationContext(), "Login/GetMobileAppSettings?conferenceId=" + UservaluesModel.getLoginUserValues().getFkConferenceId() + "&personId=" + UservaluesModel.getLoginUserValues().getUserId() + "&clientId=" + UservaluesModel.getLoginUserValues().getFkClientId() + "&LanguageId=" + getSharedPreferences("localization_pref" + UservaluesModel.getLoginUserValues().getFkConferenceId(), MODE_PRIVATE).getString("language_id", "0"), null, (error, response) -> {
                if (error == null) {
                    JSONObject resultData = response.optJSONObject("ResultData");
                    // Settings are applied only when the call returned no error, ResultData holds
                    // a Data object and IsTokenValid is true.
                    if (resultData != null && resultData.optJSONObject("Data") != null && resultData.optBoolean("IsTokenValid")) {
                        RESTServiceCall.parseSettings(resultData.optJSONObject("Data"), getApplicationContext());
                    }
                }
            });
        }
    }
}
