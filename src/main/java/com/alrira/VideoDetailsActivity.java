/*
 * Shows one video's title, description, thumbnail and view count, all read in onCreate from static
 * fields that must be assigned before the screen starts, and opens a player screen when the
 * thumbnail is tapped. Each tap first sends a tracking call, and its completion increments the
 * static count and redraws it through setViewCount. The static cmgfrm decides whether closing sets
 * result 1011 and whether the back arrow shows. With videoPosition, it also decides whether
 * onBackPressed bumps a count in PeopleDetailsDialog.detailsBo. Audio focus is requested in
 * onPause and abandoned in onResume and onDestroy.
 */
package com.alrira;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.AudioManager.OnAudioFocusChangeListener;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alrira.dialog.PeopleDetailsDialog;
import com.alrira.endpoints.TrackMobileUserMethods;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.model.StringsModel;
import com.alrira.player.MyVideoPlayerActivity;
import com.alrira.utils.BuildType;
import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.MyImageUtils;
import com.alrira.utils.Utils;

import alrira.com.BuildConfig;
import alrira.com.R;

public class VideoDetailsActivity extends BaseActivityForNoMenu

{
    /**
     * When true, the player URL is built from id by Utils.getEmbededyoutubeUrl; otherwise
     * videoPath is passed as it is.
     */
    public static boolean isYoutubeVideo = false;
    /**
     * Static inputs live across instances, so each launch sees whatever was last assigned. cmgfrm
     * starts as "" while the rest start as null, so the equals checks on cmgfrm are safe only
     * while no caller stores null. viewsCount must hold a plain integer string, because the tap
     * handler parses it.
     */
    public static String videoPath, headertitle, description,
            id, viewsCount, thumnailPath, cmgfrm="";

    private ImageView icon;
    private TextView videoTitle,viewcount,desc;
    private RelativeLayout thumbLayout;
    private ProgressBar progressBar;
    /**
     * Index into PeopleDetailsDialog.detailsBo's video list, read only when cmgfrm is
     * "PeopleDescription".
     */
    public static int videoPosition;
    /**
     * Focus changes are ignored; the same instance must be passed to request and abandon so the
     * calls pair up.
     */
    private final OnAudioFocusChangeListener audioFocusListener = new OnAudioFocusChangeListener()
    {
        @Override
        public void onAudioFocusChange(int focusChange)
        {
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        DeviceOreoSetting.changeOreoOrentation(this);
        try
        {
            setContentView(R.layout.video_details_activity);
            getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            ((TextView)findViewById(R.id.jujamatitle)).setText(StringsModel.getStrings().optString(StringsModel.video_details_title));

            videoTitle = (TextView) findViewById(R.id.videoTitle);
            viewcount = (TextView)findViewById(R.id.viewcount);
            desc = (TextView)findViewById(R.id.desc);
            icon = (ImageView) findViewById(R.id.thumbimageView);

            thumbLayout =  (RelativeLayout)findViewById(R.id.thumblarge_layout);
            progressBar = (ProgressBar)findViewById(R.id.progressBar);

            videoTitle.setText(headertitle);

            // A null or blank description leaves the layout's default text; LinkMovementMethod
            // makes links in the converted HTML clickable.
            if (description != null && description.trim().length() > 0)
            {
                desc.setText(Utils.convertHTMLDescriptions(description));
                desc.setMovementMethod(LinkMovementMethod.getInstance());
            }

            setViewCount();

            // A null or blank path falls back to video_empty, which loadImage also receives as its
            // placeholder.
            if (thumnailPath != null && thumnailPath.trim().length() > 0)
            {
                MyImageUtils.loadImage(this,thumnailPath,R.drawable.video_empty,icon);

            } else{
                icon.setImageResource(R.drawable.video_empty);
            }


            thumbLayout.setOnClickListener(new OnClickListener()
            {
                @Override
                public void onClick(View v) {

                    // The tracking call starts before the player intent, and its callback may
                    // arrive after the player is showing; strRes is not inspected, so the count is
                    // bumped whatever the server returned.
                    TrackMobileUserMethods.callInsertTrackViewer(VideoDetailsActivity.this, id, "Video", "Insert", new AsyncDoneListener() {
                        @Override
                        public void onComplete(String strRes) {
                            // Builds of type CNSSummit and DTRA send the tracking call but leave
                            // the shown count unchanged.
                            if(BuildConfig.BUILDTYPE != BuildType.CNSSummit
                                    && BuildConfig.BUILDTYPE != BuildType.DTRA) {
                                // Example: "12" becomes "13"; null, blank or "0" becomes "1".
                                if (viewsCount != null && viewsCount.trim().length() > 0
                                        && !viewsCount.trim().equalsIgnoreCase("0")) {
                                    String str =  String.valueOf(Integer.parseInt(viewsCount.trim()) + 1);
                                    viewsCount = str;
                                } else
                                    viewsCount = "1";
                                setViewCount();
                            }

                        }
                    });

                    Intent i = new Intent(VideoDetailsActivity.this,MyVideoPlayerActivity.class);
                    if(isYoutubeVideo)
                        i.putExtra("url", Utils.getEmbededyoutubeUrl(id));
                    else
                        i.putExtra("url", videoPath);
                    i.putExtra("title", headertitle);
                    startActivity(i);
                }
            });

            findViewById(R.id.closeView).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Result code 1011 is set only for "MyVideos"; every other source closes
                    // without setting a result.
                    if (cmgfrm.equals("MyVideos")) {
                        setResult(1011);
                    }
                    onBackPressed();
                }
            });

            // For other sources the back arrow keeps its layout visibility, but its click listener
            // below is attached in every case.
            if (cmgfrm.equals("MyVideos"))
            {
                findViewById(R.id.backButton_dialog).setVisibility(View.VISIBLE);
            }
            findViewById(R.id.backButton_dialog).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });


        } catch (Exception e) {
            // Any failure during setup is only printed, so the screen can stay partly bound.
            e.printStackTrace();
        }
    }
    /**
     * Hides the label for null, blank or "0"; exactly "1" takes the singular string and any other
     * value the plural one, e.g. "5" plus the views string.
     */
    void setViewCount()
    {
        if (viewsCount != null && viewsCount.trim().length() > 0 && !viewsCount.equalsIgnoreCase("0"))
        {
            viewcount.setVisibility(View.VISIBLE);
            if(viewsCount.trim().equals("1")){
                viewcount.setText(viewsCount + " " + StringsModel.getStrings().optString(StringsModel.view));
            }else{
                viewcount.setText(viewsCount + " " + StringsModel.getStrings().optString(StringsModel.views));
            }
        } else
            viewcount.setVisibility(View.GONE);



    }
    @Override
    protected void onPause()
    {
        super.onPause();
        // Request transient audio focus so other audio playback pauses
        AudioManager audioMgr = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // The returned status is ignored; pausing happens, for example, when the player screen
        // opens, and focus is handed back in onResume.
        audioMgr.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        AudioManager audioMgr = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        audioMgr.abandonAudioFocus(audioFocusListener);
    }

    @Override
    protected void onDestroy()
    {
        // Abandoning here also covers a screen destroyed while paused, after onPause requested
        // focus and before any onResume released it.
        AudioManager audioMgr = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        audioMgr.abandonAudioFocus(audioFocusListener);
        super.onDestroy();
    }


    @Override
    public void onBackPressed() {

        // Every branch finishes; only "PeopleDescription" first edits the shared detailsBo entry.
        if (cmgfrm.equals("Videos") || cmgfrm.equals("MyVideos")) {
            finish();
        }
        else if (cmgfrm.equals("PeopleDescription"))
        {
            // The entry is skipped when videoPosition is past the end of the list. Otherwise its
            // count is incremented on each back press, whether or not the video was played: "4"
            // becomes "5", and null or blank becomes "1".
            if (PeopleDetailsDialog.detailsBo.getVideos_bos().size() > videoPosition) {

                int val=0;
                if(PeopleDetailsDialog.detailsBo.getVideos_bos().get(videoPosition).getViewsCount() != null &&  PeopleDetailsDialog.detailsBo.getVideos_bos().get(videoPosition).getViewsCount().trim().length() > 0)
                    val  = (Integer.parseInt(PeopleDetailsDialog.detailsBo.getVideos_bos().get(videoPosition).getViewsCount()));

                val++;
                PeopleDetailsDialog.detailsBo.getVideos_bos().get(videoPosition).setViewsCount(String.valueOf(val));
            }
            finish();
        }
        else{
            finish();

        }
        }



}
