package com.alrira.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.alrira.model.StringsModel;

/**
 * Opens the user's mail app with a new message to one address.
 */
public class EmailUtils {

    /**
     * ACTION_SENDTO with a mailto URI limits the chooser to apps that handle email. When no such
     * app can be started, a toast says the email could not be sent.
     */
    public static void sendEmail(Context context, String email) {
        try {
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            intent.setData(Uri.parse("mailto:" + (email != null ? email.trim() : "")));
            context.startActivity(Intent.createChooser(intent, StringsModel.getValue(StringsModel.select_email_client)));
        } catch (Exception e) {
            e.printStackTrace();
            Utils.showToast(context, StringsModel.getValue(StringsModel.alert_unable_send_email));
        }
    }
}
