/*
 * Hosts the videos list. onCreate builds the menu-drawer layout, hides its header, records a
 * "Videos" visit and adds one VideosListFragment under the tag "MyVideosFragmentTAG", passing it
 * the static cmgFrm. The options menu shows the upload item only when both app settings and the
 * logged-in user allow video uploads. At the root entry, back finishes the screen, first asking
 * Utils.onBackPressedFromFirstLevelScreens when cmgFrm is "home". Otherwise back pops a fragment.
 */
package com.alrira;

import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alrira.fragments.VideosListFragment;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.Utils;

import alrira.com.R;

public class VideosActivity extends BaseActivity
{
    /**
     * Static source tag read by onCreate and onBackPressed, so it must be assigned before launch;
     * it defaults to "".
     */
    public static String cmgFrm="";
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {

        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.h_menu, menu);

        //check upload parmission
        if (UservaluesModel.getAppSettings()!=null && UservaluesModel.getAppSettings().isCanUploadVideo()
                && UservaluesModel.getLoginUserValues()!=null && UservaluesModel.getLoginUserValues().isCanUploadVideo() ) {
            menu.findItem(R.id.upload).setIcon(R.drawable.ic_menu_addvideo).setVisible(true);
        }

        else
            menu.findItem(R.id.upload).setVisible(false);


        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        try
        {

            new MenudrawerSupport().intializeMenudrawer(this,R.layout.persondetails_dialog_lay);
            // The condition holds on every SDK from 10 up; permitAll removes StrictMode checks on
            // this thread, so network or disk work on the main thread is not flagged.
            if (Build.VERSION.SDK_INT > 9)
            {
                StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                StrictMode.setThreadPolicy(policy);
            }
            if(findViewById(R.id.header) != null)
                findViewById(R.id.header).setVisibility(View.GONE);
            
            new TrackDetails(this,"Videos");

            setTitle(StringsModel.getStrings().optString(StringsModel.videos_title));
            FragmentManager fm = getSupportFragmentManager();
            // On recreation the fragment manager restores the tagged fragment, so a new one is
            // created, and the fragment's static values are cleared, only on a fresh start.
            VideosListFragment fragment = (VideosListFragment) fm .findFragmentByTag("MyVideosFragmentTAG");
            if(fragment==null)
            {
                VideosListFragment.clearAllStaticValues();
                fragment = VideosListFragment.newInstance(VideosActivity.cmgFrm);
                FragmentTransaction fragmentTransaction = fm.beginTransaction();
                fragmentTransaction.add(R.id.dialogContainer, fragment, "MyVideosFragmentTAG");
                // Because the first fragment is itself on the back stack, a count of 1 in
                // onBackPressed means only the root list is showing.
                fragmentTransaction.addToBackStack("MyVideosFragmentTAG");
                fragmentTransaction.commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onBackPressed()
    {
        if(getSupportFragmentManager().getBackStackEntryCount()==1)
        {
            if(cmgFrm.equalsIgnoreCase("home"))
            {
                // The screen closes only when the helper returns true.
                if(Utils.onBackPressedFromFirstLevelScreens(this))
                    finish();
            }
            else
                finish();
        }
        else {
            getSupportFragmentManager().popBackStack();
        }
    }

}
