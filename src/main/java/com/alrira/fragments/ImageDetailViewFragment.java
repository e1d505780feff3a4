/*
 * Shows a full-screen pager over GalleryGridFragment.images, opening at the index given to
 * newInstance and showing "n of total" in two title views. newInstance stores that index
 * statically, and onCreateView builds the pager. Each page change records currentPos and updates
 * the titles through the static loadpageTitle. The static adapter and title views let other code
 * call callAdapterNotify and loadpageTitle without a fragment reference. onDestroyView nulls the
 * titles so later calls skip them, and the toolbar is hidden when the host activity's simple class
 * name is "MyImagesDialog".
 */
package com.alrira.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alrira.gallery.ImageDetailFragment;
import com.alrira.utils.Utils;

import alrira.com.R;

public class ImageDetailViewFragment extends BaseFragment  {


    private ViewPager mPager;

    public static int position__;
    private static TextView pageTitle;
    public static ImagePagerAdapter mAdapter;
    /**
     * Start index; -1 leaves the pager on its first page and sets no title.
     */
    private static int  currentPos=0;

    private static TextView event_heading;
    private ImageView event_heading_menu;

    public static ImageDetailViewFragment newInstance(int pos){
        currentPos = pos;
        return new ImageDetailViewFragment();
    }


    @Override
    public View onCreateView(LayoutInflater inflater,ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.bigimage, container, false);
        try {
            toolbarRemoval(rootView);
            event_heading = (TextView) rootView.findViewById(R.id.event_heading);

            event_heading_menu = (ImageView) rootView.findViewById(R.id.event_heading_menu);
            event_heading_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The heading button closes the whole host activity, not just this fragment.
                    getActivity().finish();

                }
            });

            // The button is hidden whenever Utils.hasLollipop returns false.
            if(!Utils.hasLollipop()){
                event_heading_menu.setVisibility(View.GONE);
            }



            // pageTitle comes from the activity layout and event_heading from this fragment's
            // layout. Both are static, so the static loadpageTitle writes to the most recently
            // created views until onDestroyView releases them.
            pageTitle = (TextView) getActivity().findViewById(R.id.jujamatitle);
            mAdapter = new ImagePagerAdapter(getChildFragmentManager());
            mPager = (ViewPager) rootView.findViewById(R.id.pager);
            mPager.setVisibility(View.VISIBLE);
            mPager.setAdapter(mAdapter);
            mPager.setPageMargin((int) getResources().getDimension(R.dimen.image_detail_pager_margin));
            // Keeps one page built on each side of the current one.
            mPager.setOffscreenPageLimit(1);
            mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    currentPos = position;
                    loadpageTitle(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });


            if (currentPos != -1){
                mPager.setCurrentItem(currentPos);
                loadpageTitle(currentPos);
            }

        }catch (Exception e){
            e.printStackTrace();
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        pageTitle = null;
        event_heading = null;
    }

    private void toolbarRemoval(View rootView){
        if(checkfromMyAccount()) {
            rootView.findViewById(R.id.my_toolbar).setVisibility(View.GONE);
        }else{
            rootView.findViewById(R.id.my_toolbar).setVisibility(View.VISIBLE);
        }
    }

    public boolean checkfromMyAccount(){

        String className = getActivity().getClass().getSimpleName();
        if(className.equals("MyImagesDialog")){
            return true;
        }else{
            return false;
        }

    }

    public static void callAdapterNotify(){
        if (mAdapter != null){
            mAdapter.notifyDataSetChanged();
        }
    }

    public static void loadpageTitle(int position) {
        if (pageTitle != null) {
            // For example, position 2 with 10 images gives "3 of 10"; both views get the same
            // text.
            pageTitle.setText((position + 1) + " of " + GalleryGridFragment.images.size());
        }
        if (event_heading != null) {
            event_heading.setText((position + 1) + " of " + GalleryGridFragment.images.size());
        }
    }


    // Adapter for detail images
    private class ImagePagerAdapter extends FragmentStatePagerAdapter {
        public ImagePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return GalleryGridFragment.images.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Each page gets its image's original value and its index.
            return ImageDetailFragment.newInstance(GalleryGridFragment.images.get(position).getOriginal(),position);
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes notifyDataSetChanged rebuild every page, so
            // callAdapterNotify picks up changes to the images list.
            return POSITION_NONE;
        }

    }

}
