/*
 * Runs a preview panel (a title, two description lines and an image) inside the dialog held in
 * SocialFeedActivity.statusPostDialog. init looks up the panel's views and wires the close button.
 * Callers then fill the panel with setTitle, setDesMin, setDes and setImage, and show or hide it
 * with LayoutVisible and LayoutGone. init must run first, because the other methods use the view
 * fields and the activity it assigns. Image loads are posted to the activity's UI thread, but the
 * text setters call setText on whatever thread calls them.
 */
package com.alrira.bo;

import android.app.Activity;
import android.text.Html;
import android.text.util.Linkify;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.alrira.Jamsdependices.JamsWhatsNew;
import com.alrira.model.StringsModel;
import com.alrira.socialfeed.SocialFeedActivity;
import com.alrira.utils.MyImageUtils;
import com.alrira.utils.Utils;

import alrira.com.R;

import org.json.JSONObject;

public class PreviewLayoutOnWhatsNewPopUp {
    public RelativeLayout previewLay;
    public TextView pTitile;
    public ProgressBar pProgress;
    public TextView pdes_, pdes__sub;
    public ImageView pImg, close_preview;
    /**
     * Stored by init and used as the image-loading context, and also to post both setImage
     * overloads onto the UI thread.
     */
    public Activity Jamsactivity;

    /**
     * Each lookup goes through SocialFeedActivity.statusPostDialog, so that dialog must already
     * hold these ids. findViewById returns null for a missing id, and the next call on that view
     * throws NullPointerException.
     */
    public void init(Activity activity, final JamsWhatsNew jamsWhatsNew) {
        this.Jamsactivity = activity;
        previewLay = (RelativeLayout) SocialFeedActivity.statusPostDialog.findViewById(R.id.previewLay);
        pTitile = (TextView) SocialFeedActivity.statusPostDialog.findViewById(R.id.ptitle);
        pProgress = (ProgressBar) SocialFeedActivity.statusPostDialog.findViewById(R.id.progress__);
        Utils.setProgressBarProperties(Jamsactivity, pProgress, ProgressBarType.ProgressBar_Type.LARGE);
        pdes_ = (TextView) SocialFeedActivity.statusPostDialog.findViewById(R.id.pdes_);
        pdes__sub = (TextView) SocialFeedActivity.statusPostDialog.findViewById(R.id.pdes__sub);
        pImg = (ImageView) SocialFeedActivity.statusPostDialog.findViewById(R.id.pimg);
        close_preview = (ImageView) SocialFeedActivity.statusPostDialog.findViewById(R.id.close_preview);
        Linkify.addLinks(pdes__sub, Linkify.WEB_URLS);
        Linkify.addLinks(pTitile, Linkify.WEB_URLS);
        close_preview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View r) {
                // jamsWhatsNew may be passed as null, in which case only the shared selections are
                // reset.
                if (jamsWhatsNew != null) {
                    jamsWhatsNew.initParamters(false);
                }
                // The video URL and document are emptied before LayoutGone runs, so its checks
                // read the cleared values rather than the old selection.
                SelectedVideoUrl.getInstance().setSelectedVideoUrl("");
                SelectedDocument.getInstnce().clearDocument();
                LayoutGone();
            }
        });
    }


    /**
     * Changes nothing unless Utils.checkNUll passes for both the selected video URL and the
     * selected document's fileName. Only then is the shared state reset and the panel hidden.
     */
    public void LayoutGone() {
        if (Utils.checkNUll(SelectedVideoUrl.getInstance().getSelectedUrl()) && Utils.checkNUll(SelectedDocument.getInstnce().getDocument().fileName)) {

            if (!Utils.checkNUll(SelectedDocument.getInstnce().getDocument().fileName)) {
                SelectedDocument.getInstnce().clearDocument();
            }
            WhatsNewStatusType.getInstance().setType("");
            SelectedVideoUrl.getInstance().clearUrl();
            SelectedPreview.getInstanceSelectedPreview().clearPreview();
            previewLay.setVisibility(View.GONE);
            // The hint is restored only when an edit text has been registered with
            // SelectedVideoUrl.
            if (SelectedVideoUrl.getInstance().getEdittext() != null) {
                SelectedVideoUrl.getInstance().getEdittext().setHint(StringsModel.getValue(StringsModel.whats_new));
            }
        }

    }

    /**
     * Any exception, such as the NullPointerException raised when init has not run, is caught here
     * and not passed to the caller.
     */
    public void clear() {

        try {
            pTitile.setText("");
            pdes_.setText("");
            pdes__sub.setText("");
            pImg.setBackground(null);
        } catch (Exception e) {
        }
    }

    public void LayoutVisible() {
        previewLay.setVisibility(View.VISIBLE);
    }

    /**
     * A null argument keeps the current title. Otherwise Html.fromHtml turns the markup into
     * styled text before it is shown.
     */
    public void setTitle(String jsonObject) {
        if (jsonObject != null)
            pTitile.setText(Html.fromHtml(jsonObject));
    }

    /**
     * Chooses on the UI thread. A null imgUrl falls back to result's favicon_url, and a non-empty
     * imgUrl is loaded directly. An imgUrl of "" matches neither branch and leaves pImg as it was,
     * and so does a null imgUrl with a null result.
     */
    public void setImage(final String imgUrl, final JSONObject result) {
        Jamsactivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (imgUrl != null);
                else {
                    // No image given: fall back to the page's favicon
                    if (result != null) {
                        // optString yields "" when favicon_url is absent, and that empty value is
                        // still passed to loadImage.
                        String favicon = result.optString("favicon_url");
                        MyImageUtils.loadImage(Jamsactivity, favicon, R.drawable.nophoto, pImg);

                    }
                }
                if (imgUrl != null && imgUrl.length() > 0) {
                    MyImageUtils.loadImage(Jamsactivity, imgUrl, R.drawable.nophoto, pImg);
                }
            }
        });
    }

    /**
     * Loads a drawable resource id through Glide, with nophoto as both the placeholder and the
     * error image; result is not read.
     */
    public void setImage(final int imgUrl,final JSONObject result) {
        Jamsactivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Glide.with(Jamsactivity).load(imgUrl).placeholder(R.drawable.nophoto).error(R.drawable.nophoto).into(pImg);
            }
        });
    }

    /**
     * Writes to pdes__sub; null leaves the existing text.
     */
    public void setDes(String description) {
        if (description != null)
            pdes__sub.setText(Html.fromHtml(description));
    }

    /**
     * Writes to pdes_ rather than the title view; null is ignored.
     */
    public void setDesMin(String title) {
        if (title != null)
            pdes_.setText(Html.fromHtml(title));
    }
}
