/*
 * Shows the document-reading fragment in a dialog-style screen with a window progress bar, titled
 * from ReadDocumentFragment's static header string.
 */
package com.alrira;

import android.os.Bundle;
import android.view.Window;

import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.Utils;

public class ReadDocumentDialog extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            // Window features must be requested before any content is added, so this runs ahead of
            // super.onCreate.
            getWindow().requestFeature(Window.FEATURE_PROGRESS);
            super.onCreate(savedInstanceState);
            DeviceOreoSetting.changeOreoOrentation(this);
            setProgressBarVisibility(true);
            Utils.createFragmentDialog(this, ReadDocumentFragment.headerString);

            Utils.fragmenttCrreation(this, "fragment_readdoc");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
