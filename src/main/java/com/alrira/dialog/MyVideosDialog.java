/*
 * Shows the user's own videos full screen by hosting a VideosListFragment in "MyVideos" mode. An
 * upload button in the header appears only when both the app settings and the logged-in user allow
 * video uploads, and it hands the action to the fragment. The activity closes from the close
 * button, from back when only the list remains, or when a video details screen returns result
 * 1011.
 */
package com.alrira.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alrira.BaseActivityForNoMenu;
import com.alrira.fragments.VideosListFragment;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.DeviceOreoSetting;

import alrira.com.R;

public class MyVideosDialog extends BaseActivityForNoMenu {

    /**
     * Request code onActivityResult matches, together with result code 1011, before closing this
     * screen.
     */
    public static final int REQUEST_CODE_VIDEODETAILS = 111;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DeviceOreoSetting.changeOreoOrentation(this);
        setContentView(R.layout.persondetails_dialog_lay);
        getWindow().setLayout(-1, -1);
        ((TextView) findViewById(R.id.jujamatitle)).setText(StringsModel.getValue(StringsModel.my_videos));

        findViewById(R.id.closeView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyVideosDialog.this.finish();
            }
        });

        FragmentManager fragmentManager = getSupportFragmentManager();
        // A fragment restored under this tag after recreation is reused, so the static reset and a
        // new instance happen only on a fresh start.
        VideosListFragment fragment = (VideosListFragment) fragmentManager.findFragmentByTag("MyVideosFragmentTAG");
        if (fragment==null) {
            //clear all static values
            VideosListFragment.clearAllStaticValues();
            fragment = VideosListFragment.newInstance("MyVideos");
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.add(R.id.dialogContainer,fragment, "MyVideosFragmentTAG");
            ft.addToBackStack("MyVideosFragmentTAG");
            ft.commit();
        }
        ImageView add_vid_guest = (ImageView) findViewById(R.id.doc_upload_header);
        // Both the global setting and the user's own flag must be true, and otherwise the header
        // button is hidden.
        if(UservaluesModel.getAppSettings().isCanUploadVideo() &&
                UservaluesModel.getLoginUserValues().isCanUploadVideo()){
            add_vid_guest.setVisibility(View.VISIBLE);
            add_vid_guest.setImageResource(R.drawable.jams_video);
            // Copied into an effectively final local so the anonymous click listener can use the
            // fragment found or created above.
            VideosListFragment finalFragment = fragment;
            add_vid_guest.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view)
                {
                    if(finalFragment!=null)
                    finalFragment.openUploadVideoDialog();
                }
            });
        }
        else {
            add_vid_guest.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match, and any other result leaves this screen open.
        if(requestCode == REQUEST_CODE_VIDEODETAILS && resultCode == 1011)
            finish();
    }

    @Override
    public void onBackPressed()
    {
        // A single entry means only the video list is showing, so back closes the activity rather
        // than emptying the container.
        if(getSupportFragmentManager().getBackStackEntryCount()==1)
            finish();
        else
            getSupportFragmentManager().popBackStack();
    }
}
