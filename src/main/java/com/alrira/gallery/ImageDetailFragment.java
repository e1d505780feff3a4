/*
 * Shows one gallery image, chosen by position in the static list GalleryGridFragment.images, in a
 * zoomable PhotoView with its caption, poster, date and location, plus a delete action on the
 * user's own photos. newInstance stores the image URL and position as arguments, onCreate reads
 * them back, and onCreateView binds every view from the list entry at that position, so the list
 * must still hold it. Tapping the image switches between a shown state and a hidden one, with the
 * system-bar or toolbar change posted 300 ms later through one Handler and two runnables. Deleting
 * calls the server, then edits the shared list and notifies the grid adapter and
 * ImageDetailViewFragment.
 */
package com.alrira.gallery;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.github.chrisbanes.photoview.PhotoView;
import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.endpoints.PhotoMethods;
import com.alrira.fragments.GalleryGridFragment;
import com.alrira.fragments.ImageDetailViewFragment;
import com.alrira.listener.MyAlertListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.MyAlertUtils;
import com.alrira.utils.MyImageUtils;
import com.alrira.utils.Utils;

import alrira.com.R;

/**
 * This fragment shows a single image in the gallery detail screen.
 */
public class ImageDetailFragment extends Fragment {
    private static final String IMAGE_DATA_EXTRA = "extra_image_data";
    /**
     * Milliseconds between the immediate in-layout change and the delayed system-bar or toolbar
     * change posted to mHideHandler.
     */
    private static final int UI_ANIMATION_DELAY = 300;
    public static boolean isFromJams;
    /**
     * Both runnables are posted here and removed in onDestroyView, so a pending step cannot run
     * after the views are gone.
     */
    private final Handler mHideHandler = new Handler();
    LinearLayout bottomlayout;
    private String mImageUrl;
    private PhotoView mImageView;
    private TextView commentView;

    private TextView delete;
    private TextView location;
    private TextView postedView;
    private TextView readMore;
    private int mPos;
    private View rootView;
    /**
     * Second step of hide(): asks for immersive full screen with hidden navigation on the
     * PhotoView, only when Utils.hasLollipop() returns true; otherwise the bars stay.
     */
    private final Runnable mHidePart2Runnable = new Runnable() {
        @Override
        public void run() {
            // Delayed removal of status and navigation bar
            if (Utils.hasLollipop()) {
                mImageView.setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LOW_PROFILE
                                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            }

        }
    };
    /**
     * Second step of show(): the activity's header stays hidden while its toolbar and this
     * fragment's bottom panel reappear; it looks up the activity's views, so the fragment must
     * still be attached.
     */
    private final Runnable mShowPart2Runnable = new Runnable() {
        @Override
        public void run() {
            getActivity().findViewById(R.id.header).setVisibility(View.GONE);
            getActivity().findViewById(R.id.my_toolbar).setVisibility(View.VISIBLE);
            bottomlayout.setVisibility(View.VISIBLE);
        }
    };
    /**
     * Whether the chrome is shown; set true in onCreateView and flipped by hide() and show(),
     * which toggle() chooses between.
     */
    private boolean mVisible;

    /**
     * Compares the host activity's simple class name with "MyImagesDialog"; in that host the
     * toolbar starts hidden and taps on the image do not toggle the UI.
     */
    public boolean checkfromMyAccount() {
        if (getActivity().getClass().getSimpleName().equals("MyImagesDialog"))
            return true;
        else
            return false;
    }

    /**
     * Factory method to generate a new instance of the fragment given an image
     * url and its position.
     *
     * @param imageUrl The image url to load
     * @param pos      The position of the image in the gallery list
     * @return A new instance of ImageDetailFragment.
     */
    public static ImageDetailFragment newInstance(String imageUrl, int pos) {
        final ImageDetailFragment f = new ImageDetailFragment();

        final Bundle args = new Bundle();
        args.putString(IMAGE_DATA_EXTRA, imageUrl);
        args.putInt("position", pos);
        f.setArguments(args);

        return f;
    }

    /**
     * Empty constructor, required as per Fragment docs
     */
    public ImageDetailFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mImageUrl = getArguments() != null ? getArguments().getString(IMAGE_DATA_EXTRA) : null;
        // Without arguments the URL is null and the position is 0; the key "position" matches the
        // one newInstance writes.
        mPos = getArguments() != null ? getArguments().getInt("position") : 0;

    }

    private void toggle() {
        if (mVisible) {
            hide();
        } else {
            show();
        }
    }

    private void hide() {
        // Hide UI first

        getActivity().findViewById(R.id.header).setVisibility(View.GONE);
        getActivity().findViewById(R.id.my_toolbar).setVisibility(View.GONE);
        bottomlayout.setVisibility(View.GONE);
        mVisible = false;

        // Schedule a runnable to remove the status and navigation bar after a
        // delay
        mHideHandler.removeCallbacks(mShowPart2Runnable);
        mHideHandler.postDelayed(mHidePart2Runnable, UI_ANIMATION_DELAY);
    }

    @SuppressLint("InlinedApi")
    private void show() {
        // Show the system bar
        mImageView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        mVisible = true;

        // Schedule a runnable to display UI elements after a delay
        mHideHandler.removeCallbacks(mHidePart2Runnable);
        mHideHandler.postDelayed(mShowPart2Runnable, UI_ANIMATION_DELAY);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.image_detail_fragment, container, false);
        mImageView = (PhotoView) rootView.findViewById(R.id.photo_view);
        commentView = (TextView) rootView.findViewById(R.id.textView1);
        readMore = (TextView) rootView.findViewById(R.id.read_more);
        postedView = (TextView) rootView.findViewById(R.id.textView2);
        location = (TextView) rootView.findViewById(R.id.textView3);
        delete = (TextView) rootView.findViewById(R.id.delete);
        delete.setText(StringsModel.getValue(StringsModel.delete));
        bottomlayout = (LinearLayout) rootView.findViewById(R.id.bottomlay);
        // The toolbar's starting visibility depends on the host: hidden in MyImagesDialog, shown
        // anywhere else.
        if (checkfromMyAccount())
            getActivity().findViewById(R.id.my_toolbar).setVisibility(View.GONE);
        else
            getActivity().findViewById(R.id.my_toolbar).setVisibility(View.VISIBLE);
        // The UI starts as shown, so the first tap hides it.
        mVisible = true;

        // Set up the user interaction to manually show or hide the system UI.
        mImageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                toggleEffect();
            }
        });
        commentView.setTypeface(StaticData.typeface_bold);
        postedView.setTypeface(StaticData.typeface_regular);
        location.setTypeface(StaticData.typeface_regular);
        loadImage();

        // A caption equal to any of these five stock phrases, ignoring case, hides the caption
        // view; any other caption is converted from HTML and may get a read-more control.
        if (!GalleryGridFragment.images.get(mPos).getCaption().equalsIgnoreCase("added a new photo") &&
                !GalleryGridFragment.images.get(mPos).getCaption().equalsIgnoreCase("has added a new photo") &&
                !GalleryGridFragment.images.get(mPos).getCaption().equalsIgnoreCase("has added a new album") &&
                !GalleryGridFragment.images.get(mPos).getCaption().equalsIgnoreCase("has uploaded a new photo") &&
                !GalleryGridFragment.images.get(mPos).getCaption().equalsIgnoreCase("has uploaded a new album")) {
            String text = Utils.convertHTMLTEXT(GalleryGridFragment.images.get(mPos).getCaption()).toString();
            commentView.setText(text);
            Utils.checkAndDisplayReadMore(getActivity(), readMore, commentView);
            commentView.setVisibility(View.VISIBLE);
        } else {
            commentView.setVisibility(View.GONE);
        }

        // With a non-blank name the label is the posted_by string, ": ", the name, then the date
        // on a new line; with a blank name only the date appears.
        if (GalleryGridFragment.images.get(mPos).getPersonName().trim().length() > 0) {
            postedView.setText(StringsModel.getStrings().optString(StringsModel.posted_by) + ": " + GalleryGridFragment.images.get(mPos).getPersonName().trim() + "\n" +
                    GalleryGridFragment.images.get(mPos).getPostedOn());
        } else {
            postedView.setText(GalleryGridFragment.images.get(mPos).getPostedOn());
        }
        location.setText(GalleryGridFragment.images.get(mPos).getLocation());

        // The location view shows only when the location text is non-blank.
        if (GalleryGridFragment.images.get(mPos).getLocation().toString().trim().length() > 0) {
            location.setVisibility(View.VISIBLE);
        } else {
            location.setVisibility(View.GONE);
        }

        // The bottom panel shows if any of caption, date or location is non-blank; a stock caption
        // counts here even though its own view is hidden.
        if (GalleryGridFragment.images.get(mPos).getCaption().toString().trim().length() > 0
                || GalleryGridFragment.images.get(mPos).getPostedOn().toString().trim().length() > 0
                || GalleryGridFragment.images.get(mPos).getLocation().toString().trim().length() > 0) {
            bottomlayout.setVisibility(View.VISIBLE);
        } else
            bottomlayout.setVisibility(View.GONE);


        // Delete is offered only when the photo's person id equals the logged-in user's id.
        if (GalleryGridFragment.images.get(mPos).getPersonId().equals(UservaluesModel.getLoginUserValues().getUserId())) {
            delete.setVisibility(View.VISIBLE);
        } else {
            delete.setVisibility(View.GONE);
        }

        delete.setOnClickListener(view -> {
            // Ownership is checked again at click time against whatever entry is now at mPos.
            if (GalleryGridFragment.images.get(mPos).getPersonId().equals(UservaluesModel.getLoginUserValues().getUserId())) {
                MyAlertUtils.showConfirmationAlert(
                        getActivity(),
                        StringsModel.getStrings().optString(StringsModel.prompt_image_delete),
                        StringsModel.getStrings().optString(StringsModel.ok_btn),
                        StringsModel.getStrings().optString(StringsModel.cancel_btn),
                        0, new MyAlertListener() {

                            @Override
                            public void posBtnClicked() {
                                // Without a network connection only an alert is shown and the list
                                // is left unchanged.
                                if (NetworkCheck.CheckNetwork(getActivity())) {

                                    PhotoMethods.callDeleteImage(getActivity(), GalleryGridFragment.images.get(mPos).getImageId(), (result)-> {

                                            // Worked example: with 3 images and mPos 2, removal
                                            // leaves size 2, mPos equals the size, so index 1
                                            // gives the new URL and page title; with mPos 0 the
                                            // next image moves into index 0 and is used.
                                            if (GalleryGridFragment.images.size() > 1) {
                                                GalleryGridFragment.images.remove(mPos);
                                                GalleryGridFragment.mAdapter.notifyDataSetChanged();
                                                ImageDetailViewFragment.callAdapterNotify();

                                                if (mPos == GalleryGridFragment.images.size()) {
                                                    mImageUrl = GalleryGridFragment.images.get(mPos - 1).getOriginal();
                                                    ImageDetailViewFragment.loadpageTitle(mPos - 1);
                                                } else {
                                                    mImageUrl = GalleryGridFragment.images.get(mPos).getOriginal();
                                                    ImageDetailViewFragment.loadpageTitle(mPos);
                                                }
                                            } else {
                                                // Deleting the only remaining image empties the
                                                // list, refreshes the grid if its adapter exists,
                                                // and closes the host activity with no transition
                                                // animation.
                                                if (GalleryGridFragment.images.size() > 0) {
                                                    GalleryGridFragment.images.remove(mPos);
                                                    if (GalleryGridFragment.mAdapter != null)
                                                        GalleryGridFragment.mAdapter.notifyDataSetChanged();
                                                }
                                                getActivity().overridePendingTransition(0, 0);
                                                getActivity().finish();
                                            }
                                        });
                                } else {
                                    Utils.showNetworkOfFAlert(getActivity());
                                }
                            }

                            @Override
                            public void negBtnClicked() {
                            }
                        });
            }
        });
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Removing both callbacks stops a delayed show or hide step from running against destroyed
        // views.
        mHideHandler.removeCallbacks(mShowPart2Runnable);
        mHideHandler.removeCallbacks(mHidePart2Runnable);
        super.onDestroyView();
    }

    private void toggleEffect() {
        // Toggling is skipped entirely when the host is MyImagesDialog.
        if (!checkfromMyAccount()) {
            toggle();
        }
    }

    void loadImage() {
        // A non-empty URL is loaded through MyImageUtils.loadGalleryImage with empty_photo as the
        // placeholder; an empty one shows empty_photo directly.
        if (mImageUrl.length() > 0)
            MyImageUtils.loadGalleryImage(getActivity(), mImageUrl, R.drawable.empty_photo, mImageView);
        else
            mImageView.setImageResource(R.drawable.empty_photo);
    }
}
