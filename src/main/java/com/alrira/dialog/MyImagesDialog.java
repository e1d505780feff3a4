/*
 * Shows the signed-in user's own pictures in a full-screen gallery screen and lets them upload a
 * new one. On creation it adds a GalleryGridFragment, asks GalleryViewModel to fetch the user's
 * photos, and observes the view model's image list to fill the fragment or show an empty-state
 * panel. The add button opens ImageUploadActivity with request code 10104. When that activity
 * answers with the same code, the chosen bitmap is encoded as a full-size JPEG and a 128-pixel
 * thumbnail and posted as an image status update. A successful upload can also share to LinkedIn
 * and then re-runs the photo fetch so the observer refreshes the grid.
 */
package com.alrira.dialog;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import com.alrira.BaseActivityForNoMenu;
import com.alrira.ImageUploadActivity;
import com.alrira.NetworkCheck;
import com.alrira.bo.SelectedGalleryOrCamImage;
import com.alrira.bo.SelectedImageFromGallery;
import com.alrira.endpoints.MultiPartImageUploadAsync;
import com.alrira.fragments.GalleryGridFragment;
import com.alrira.gallery.GalleryViewModel;
import com.alrira.linkedin.Linkedin_Sharing;
import com.alrira.model.HeaderValuesModel;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.Utils;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

import alrira.com.R;

public class MyImagesDialog extends BaseActivityForNoMenu {

    public LinearLayout nodataLayout;
    public TextView noDataTextView;
    public LinearLayout tipLayout;
    public TextView tipTextView;
    private final static String TAG = MyImagesDialog.class.getSimpleName();

    /**
     * Full-size JPEG bytes of the chosen image, filled in onActivityResult and sent by
     * sendToServer; null when no bitmap was selected or encoding failed.
     */
    private byte[] out_Array = null;
    /**
     * Downsampled JPEG bytes used as the thumbnail part of the same upload; set and cleared
     * together with out_Array.
     */
    private byte[] thumb_out_Array = null;

    public static Menu menu;

    GalleryViewModel mGalleryViewModel;

    /**
     * Kept as a field so the observer in listenData can push new image lists into the grid
     * fragment created in onCreate.
     */
    GalleryGridFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        {
            // All setup sits in one try block, so an exception at any step is only printed and the
            // steps after it, such as the click listeners and texts, are skipped.
            try {
                DeviceOreoSetting.changeOreoOrentation(this);

                setContentView(R.layout.persondetails_dialog_lay);
                // -1 is MATCH_PARENT for both width and height, so the dialog-styled activity
                // fills the screen.
                getWindow().setLayout(-1, -1);
                // The view model is scoped to this activity, so the fetch started here and the
                // observer in listenData share one instance.
                mGalleryViewModel = ViewModelProviders.of(this).get(GalleryViewModel.class);
                nodataLayout = (LinearLayout) findViewById(R.id.nodataLayout);
                noDataTextView = (TextView) findViewById(R.id.nodataTextView);
                tipTextView = (TextView) findViewById(R.id.tipTextView);
                // Begin the transaction

                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction ft = fragmentManager.beginTransaction();
                fragment = GalleryGridFragment.newInstance(null,StringsModel.getValue(StringsModel.my_pictures));
                ft.add(R.id.dialogContainer,fragment, "ImagesFragmentTAG");
                // Putting the first fragment on the back stack gives onBackPressed a count of 1
                // for the bare gallery, and it uses that count to tell whether to pop or to
                // finish.
                ft.addToBackStack("ImagesFragmentTAG");
                ft.commit();
                // The fetch is only started when the network check passes and a logged-in user
                // exists; otherwise the list stays empty until a later fetch.
                if (NetworkCheck.CheckNetwork(getApplicationContext())) {
                    if(UservaluesModel.getLoginUserValues() != null)
                        mGalleryViewModel.callGetAllPhotosByConferenceId(this,UservaluesModel.getLoginUserValues().getUserId(),"0","my_account",StringsModel.getValue(StringsModel.my_pictures),"user");

                } else {
                    Utils.showNetworkOfFAlert(MyImagesDialog.this);
                }

                // The observer is added after the fetch starts, which still works because LiveData
                // hands its latest value to an observer once the activity is active.
                listenData();


                ImageView addImage =(ImageView)findViewById(R.id.add_note_dialog);
                if (addImage!=null) {
                    addImage.setImageResource(R.drawable.jams_photo);
                    addImage.setVisibility(View.VISIBLE);
                    addImage.setOnClickListener(v -> {
                        // The upload flow only starts when checkProfileVisibility returns false,
                        // which also leaves any previously selected image untouched.
                        if (!Utils.checkProfileVisibility(MyImagesDialog.this)) {
                            // Clears the shared selection before picking, so a bitmap left over
                            // from an earlier pick is not uploaded again.
                            SelectedGalleryOrCamImage
                                    .getSelectedGalleryOrCamImage()
                                    .ClearImage();
                            ImageUploadActivity.comingFrom = "gallery";
                            Intent intent = new Intent(MyImagesDialog.this, ImageUploadActivity.class);
                            // The request code 10104 must match the check in onActivityResult,
                            // where the result code must also be 10104.
                            startActivityForResult(intent, 10104);
                        }
                    });

                }

                findViewById(R.id.closeView).setOnClickListener(v -> finish());
                ((TextView) findViewById(R.id.jujamatitle)).setText(StringsModel.getValue(StringsModel.my_pictures));
                noDataTextView.setText(StringsModel.getValue(StringsModel.nodata_text_mypictures));
                tipTextView.setText(StringsModel.getValue(StringsModel.alert_initial_no_photos));
                ((TextView) findViewById(R.id.tipTxt)).setText(StringsModel.getValue(StringsModel.tip));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    private void listenData(){
        // The observer is bound to this activity's lifecycle. The list reaches the fragment only
        // when it is non-null, while a null or empty list shows the no-data panel.
        mGalleryViewModel.getImagesData().observe(this, List->{
            if(fragment!=null && List!=null)
                fragment.updateIMages(List);

            if (List==null || List.size()==0){
                nodataLayout.setVisibility(View.VISIBLE);
            }
            else{
                nodataLayout.setVisibility(View.GONE);
            }
        });
    }
    @Override
    public void onBackPressed() {
        // More than one entry means a screen was stacked on top of the gallery fragment, so only
        // that screen is removed.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStack();
        } else {
            // GalleryGridFragment.images is static, so it is emptied before leaving so the next
            // gallery screen does not start with this user's images.
            if(GalleryGridFragment.images !=null )
                GalleryGridFragment.images.clear();

            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 10104, so cancelling or any other result from ImageUploadActivity
        // does nothing.
        if (requestCode == 10104 && resultCode == 10104) {
            out_Array = null;
            thumb_out_Array = null;
            if (SelectedImageFromGallery
                    .getSelectedImageFromGallery()
                    .getSelectedGalleryOrCamBitmap() != null) {
                // A width of 0 tells getImagebytesFromBitmap to compress the bitmap as selected,
                // and 128x128 goes through downsampling first.
                out_Array = getImagebytesFromBitmap(0,0);
                thumb_out_Array = getImagebytesFromBitmap(128,128);
            }
            // The upload runs even when no bitmap was selected, in which case both byte arrays are
            // still null.
            sendToServer();
        }
    }
    /**
     * Reads the shared selected bitmap and replaces it with a downsampled decode when reqWidth is
     * non-zero, then writes it as a JPEG at quality 75. It returns null and shows an alert when
     * there is no bitmap, and returns whatever bytes were written, possibly none, if compression
     * throws.
     */
    private byte[] getImagebytesFromBitmap(int reqWidth, int reqHeight) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        Bitmap bitmap = SelectedImageFromGallery
                .getSelectedImageFromGallery()
                .getSelectedGalleryOrCamBitmap();
        try {
            if(reqWidth != 0)
                bitmap = decodeBitmapFromFile(reqWidth, reqHeight);
            if(bitmap == null){
                Utils.showAlertDialog(MyImagesDialog.this,StringsModel.getValue(StringsModel.SOMETHING_WENT_WRONG));
                return null;
            }else if (bitmap != null)
                bitmap.compress(
                        Bitmap.CompressFormat.JPEG, 75,
                        byteArrayOutputStream);
        }catch (Exception e){
            e.printStackTrace();
        }

        return byteArrayOutputStream.toByteArray();
    }
    /**
     * There is no file to read bounds from, so the selected bitmap's real size is copied into
     * options by hand. The bitmap is then encoded as a JPEG at quality 85 and decoded back with
     * the computed inSampleSize, giving a smaller bitmap without a second full-size decode.
     */
    private Bitmap decodeBitmapFromFile(int reqWidth, int reqHeight) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        Bitmap source = SelectedImageFromGallery
                .getSelectedImageFromGallery()
                .getSelectedGalleryOrCamBitmap();
        options.outWidth = source.getWidth();
        options.outHeight = source.getHeight();

        options.inSampleSize = calculateInSampleSize(options, reqWidth,
                reqHeight);
        options.inJustDecodeBounds = false;
        ByteArrayOutputStream bs = new ByteArrayOutputStream();
        SelectedImageFromGallery
                .getSelectedImageFromGallery()
                .getSelectedGalleryOrCamBitmap()
                .compress(Bitmap.CompressFormat.JPEG, 85, bs);

        return BitmapFactory.decodeByteArray(bs.toByteArray(), 0, bs.toByteArray().length, options);
    }
    /**
     * Only the longer side is compared with its requested size, and the sample size doubles while
     * half that side divided by it is still above the target. For example, a 4000x3000 image with
     * reqWidth 128 gives halfWidth 2000, and the loop runs 1, 2, 4, 8 and 16 until 2000/16=125 is
     * not above 128, so the result is 16 and the decoded width is 250. A side at or below the
     * target keeps 1.
     */
    private int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight){
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;

        if(height > width) {
            if (height > reqHeight) {
                final int halfHeight = height / 2;

                // Calculate the largest inSampleSize value that is a power of 2 and keeps
                // the height larger than the requested height.
                while ((halfHeight / inSampleSize) > reqHeight) {
                    inSampleSize *= 2;
                }
            }
        }else{
            if (width > reqWidth) {
                final int halfWidth = width / 2;

                // Calculate the largest inSampleSize value that is a power of 2 and keeps
                // the width larger than the requested width.
                while ((halfWidth / inSampleSize) > reqWidth) {
                    inSampleSize *= 2;
                }
            }
        }

        return inSampleSize;
    }


    /**
     * Shows the progress bar and builds the form fields for an image status update. Only the
     * person, conference and message fields carry data, while the others are sent empty, with type
     * image and extension .jpg. The multipart task posts these along with both JPEG arrays, and
     * its callback handles the reply.
     */
    private void sendToServer() {
        Utils.showProgessBar(this, true);
        String POST_NEW_STATUS_UPDATE_V6 = "Jams/PostNewStatusUpdate_V5";
        // The path is added to a fixed base to make the full URL, and the bare path is also passed
        // to the upload task.
        String BaseUrl = "https://mobileservices.example/api/" + POST_NEW_STATUS_UPDATE_V6;
        Map<String, String> maps = new HashMap<>();
        maps.put("personId", UservaluesModel.getLoginUserValues().getUserId());
        maps.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
        maps.put("WebMessage", "");
        // The description the user entered in ImageUploadActivity, read from the same shared
        // selection as the bitmap.
        maps.put("Message", SelectedImageFromGallery.getSelectedImageFromGallery().getImageDesc());
        maps.put("type", "image");
        maps.put("fileExtension", ".jpg");
        maps.put("caption", "");
        maps.put("Url", "");
        maps.put("isYoutubeVideo", "false");
        maps.put("title", "");
        maps.put("description", "");
        maps.put("taggedPersonIds", "");
        maps.put("taggedCompanyIds", "");
        maps.put("taggedSessionIds", "");
        maps.put("taggedFloorplanIds", "");
        maps.put("fileName", "");
        maps.put("fileSize", "");
        maps.put("location", "");
        maps.put("geoLocation", "");

        Activity mActivity = MyImagesDialog.this;
        MultiPartImageUploadAsync multiPartImageUploadAsync = new MultiPartImageUploadAsync(BaseUrl,POST_NEW_STATUS_UPDATE_V6, out_Array, thumb_out_Array, HeaderValuesModel.getInstance().generateHeadersImageUpload(mActivity),
                (varerror, response) -> {
                    // A non-blank error string wins over any response. The progress bar is hidden
                    // in both reply branches, but not when the error is blank and the response is
                    // null.
                    if (varerror != null && varerror.trim().length() > 0)
                    {
                        Utils.showProgessBar(mActivity, false);
                        Utils.showAlertDialog(mActivity, varerror + "");
                    }
                    else if (response != null)
                    {
                        Utils.showProgessBar(mActivity, false);
                        if (response.optJSONObject("ResultData") != null)
                        {
                            // Sharing only happens when the user ticked LinkedIn on the selection
                            // and the server returned a non-blank originalPath for the uploaded
                            // picture.
                            if (SelectedImageFromGallery.getSelectedImageFromGallery().linkedIn_seleted
                                    && response.optJSONObject("ResultData").
                                    optString("originalPath").trim().length() > 0){

                                String link = "";
                                // Html.fromHtml turns the stored description into plain text
                                // before the "Posted via" tag line is added.
                                String Message =Html.fromHtml(SelectedImageFromGallery.getSelectedImageFromGallery().getImageDesc()).toString();
                                Message.replaceAll("\\&","&amp;").trim();
                                String append_posted_via_alrira = "";
                                // The tested string always contains "Posted via", so its trimmed
                                // length is never zero, and the newline-prefixed form is the one
                                // used.
                                append_posted_via_alrira = ("\n - Posted via " +
                                        Utils.getPRESTRING_SHARE(mActivity) + " " +
                                        UservaluesModel.getAppSettings().
                                                getHashTagsForSharing())
                                        .trim().length() > 0?"\n - Posted via " +
                                        Utils.getPRESTRING_SHARE(mActivity) + " " +
                                        UservaluesModel.getAppSettings().
                                                getHashTagsForSharing():"Posted via " +
                                        Utils.getPRESTRING_SHARE(mActivity) + " " +
                                        UservaluesModel.getAppSettings().getHashTagsForSharing();
                                Message += append_posted_via_alrira;

                                //share in linkedin
                                Linkedin_Sharing sharing = new Linkedin_Sharing(mActivity);
                                // The server's originalPath is passed for both image arguments,
                                // and link stays empty.
                                sharing.shareinLinkedin(Message,link,
                                        response.optJSONObject("ResultData").
                                                optString("originalPath"),
                                        response.optJSONObject("ResultData").
                                                optString("originalPath"));
                            }
                            // Fetches the photo list again after a successful upload, so the
                            // observer in listenData shows the new picture.
                            if (NetworkCheck.CheckNetwork(getApplicationContext())) {
                                if (UservaluesModel.getLoginUserValues() != null)
                                    mGalleryViewModel.callGetAllPhotosByConferenceId(this,UservaluesModel.getLoginUserValues().getUserId(), "0", "my_account", StringsModel.getValue(StringsModel.my_pictures), "user");

                            } else {
                                Utils.showNetworkOfFAlert(this);
                            }
                        }
                    }
                });
        multiPartImageUploadAsync.execute(maps);
    }
}
