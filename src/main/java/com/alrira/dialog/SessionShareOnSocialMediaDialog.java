/*
 * Builds a dialog of four rows, each of which dismisses the dialog and then runs its share action.
 * getShareText composes the text that the X, Facebook and generic actions send; LinkedIn gets the
 * plain title as its title and that same text as its summary. The two web targets open as
 * ACTION_VIEW URLs through openUrl, and the generic row goes through the system chooser with
 * subject and text extras.
 */
package com.alrira.dialog;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.alrira.StaticData;
import com.alrira.TwitterPost;
import com.alrira.bo.Agenda_BO;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.Utils;

import alrira.com.R;

/**
 * Shares one session on X (Twitter), LinkedIn, Facebook or through any other app. The text is the
 * session title, its time and place, and the event's sharing hashtags.
 */
public class SessionShareOnSocialMediaDialog extends AppCompatDialog {

    /**
     * Kept because the row actions start activities from it, and the X action also needs it to be
     * an Activity.
     */
    private final Context context;
    private final Agenda_BO agendaBo;

    public SessionShareOnSocialMediaDialog(Context context, Agenda_BO agendaBo) {
        super(context);
        this.context = context;
        this.agendaBo = agendaBo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features have to be requested before any content is set, so this comes ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_session_share);
        // Stretches the dialog to full width, with its height wrapping the rows.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ((TextView) findViewById(R.id.jujamatitle)).setText(StringsModel.getValue(StringsModel.share_on_social_media));
        findViewById(R.id.closeView).setOnClickListener(v -> dismiss());

        initRow(R.id.shareTwitter, StringsModel.getValue(StringsModel.agenda_share_twitter), () -> {
            // With a context that is not an Activity, the X row only closes the dialog and posts
            // nothing.
            if (context instanceof Activity)
                new TwitterPost().Post((Activity) context, getShareText(), null);
        });
        // Both query values are encoded with Uri.encode, so line breaks, spaces and ampersands in
        // the text can't break the query string; the title's HTML is converted to plain text
        // first.
        initRow(R.id.shareLinkedin, StringsModel.getValue(StringsModel.agenda_share_ln), () ->
                openUrl("https://www.linkedin.com/shareArticle?mini=true&title=" + Uri.encode(Utils.convertHTMLTEXT(agendaBo.getTitle()).toString())
                        + "&summary=" + Uri.encode(getShareText())));
        initRow(R.id.shareFacebook, StringsModel.getValue(StringsModel.agenda_share_fb), () ->
                openUrl("https://www.facebook.com/sharer/sharer.php?quote=" + Uri.encode(getShareText())));
        // The chooser lists the apps that accept text/plain; the subject is the plain title and
        // the body is the same text the other targets send.
        initRow(R.id.shareOther, StringsModel.getValue(StringsModel.share_via_app), () -> {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, Utils.convertHTMLTEXT(agendaBo.getTitle()).toString());
            intent.putExtra(Intent.EXTRA_TEXT, getShareText());
            context.startActivity(Intent.createChooser(intent, StringsModel.getValue(StringsModel.share)));
        });
    }

    /**
     * Sets one row's label and font; a click dismisses before running the action, so the dialog is
     * already gone when the next screen or app opens.
     */
    private void initRow(int id, String text, Runnable action) {
        TextView row = (TextView) findViewById(id);
        row.setText(text);
        row.setTypeface(StaticData.typeface_regular);
        row.setOnClickListener(v -> {
            dismiss();
            action.run();
        });
    }

    /**
     * Title, time, place and the configured hashtags, one per line.
     */
    private String getShareText() {
        StringBuilder text = new StringBuilder(Utils.convertHTMLTEXT(agendaBo.getTitle()).toString());
        // A non-blank timezone display time wins; otherwise the date (if any), the start time and
        // the end time (if any) are joined. For example, date D, start 10:00 and end 11:00 give "D
        // 10:00 - 11:00", and with no date and no end the result is just "10:00".
        String time = agendaBo.getDisplayDateTimezone() != null && agendaBo.getDisplayDateTimezone().trim().length() > 0
                ? agendaBo.getDisplayDateTimezone()
                : (agendaBo.getFormatedDate() == null ? "" : agendaBo.getFormatedDate() + " ") + agendaBo.getStartTime()
                + (agendaBo.getEndTime() != null && agendaBo.getEndTime().length() > 0 ? " - " + agendaBo.getEndTime() : "");
        // Blank parts add no line, so the text never carries empty lines.
        if (time.trim().length() > 0)
            text.append("\n").append(time.trim());
        if (agendaBo.getLocation() != null && agendaBo.getLocation().trim().length() > 0)
            text.append("\n").append(agendaBo.getLocation().trim());
        // Hashtags come from the app settings and are appended only when the settings exist and
        // the value is non-blank.
        if (UservaluesModel.getAppSettings() != null && UservaluesModel.getAppSettings().getHashTagsForSharing() != null
                && UservaluesModel.getAppSettings().getHashTagsForSharing().trim().length() > 0)
            text.append("\n").append(UservaluesModel.getAppSettings().getHashTagsForSharing().trim());
        return text.toString();
    }

    private void openUrl(String url) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
