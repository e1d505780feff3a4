/*
 * Full-screen host for one image detail screen: it reuses a dialog layout with its header hidden,
 * shows the intent's TITLE, and adds an ImageDetailViewFragment built from the EXTRA_IMAGE int (0
 * when absent) into dialogContainer. The close view and the back key both finish the activity
 * outright.
 */
package com.alrira.gallery;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alrira.BaseActivity;
import com.alrira.fragments.ImageDetailViewFragment;

import alrira.com.R;

public class ImageDetailActivity extends BaseActivity {
    /**
     * Intent key whose int value is passed to ImageDetailViewFragment.newInstance.
     */
    public static final String EXTRA_IMAGE = "extra_image";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Any exception during setup, including a view id missing from the layout, is only
        // printed, and the activity stays open with whatever was already set up.
        try {


            super.onCreate(savedInstanceState);

            setContentView(R.layout.persondetails_dialog_lay);

            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            findViewById(R.id.header).setVisibility(View.GONE);
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

            ((TextView) findViewById(R.id.jujamatitle)).setText(getIntent().getStringExtra("TITLE"));
            setTitle(getIntent().getStringExtra("TITLE"));

            findViewById(R.id.closeView).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });

            final ImageDetailViewFragment mainFragment = ImageDetailViewFragment
                    .newInstance(getIntent().getIntExtra(EXTRA_IMAGE, 0));
            final FragmentManager fm = getSupportFragmentManager();
            final FragmentTransaction ft = fm.beginTransaction();
            ft.add(R.id.dialogContainer, mainFragment, "ImageDetailViewFragment");
            // The transaction goes on the back stack, but onBackPressed finishes the activity
            // instead of popping it.
            ft.addToBackStack("ImageDetailViewFragment");
            ft.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
