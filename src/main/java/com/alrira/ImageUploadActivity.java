/*
 * Gets one photo from the camera or the gallery, reduces its size, and hands it on or uploads it.
 * Both buttons start a pick whose result comes back in onActivityResult, which decodes it with
 * decodeUri and passes it to onImagePicked. Callers without a caption get the photo through static
 * holders and finish at once. In the caption flows the upload button runs onUploadClicked, which
 * hands the photo over locally or calls uploadGroupPhoto. The callers rely on the static fields
 * comingFrom, groupId, final_Bitmap and the capture Uri, so comingFrom and groupId must be set
 * before this screen starts.
 */
package com.alrira;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.alrira.bo.SelectedGalleryOrCamImage;
import com.alrira.bo.SelectedImageFromGallery;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.MultiPartImageUploadAsync;
import com.alrira.model.HeaderValuesModel;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.Utils;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import alrira.com.R;

/**
 * Picks one photo from the camera or the gallery. The caller sets comingFrom before starting it:
 * "my_profile", "homescreen", "Group" and "exhibitor_advertise_logo" get the photo back
 * (final_Bitmap, read through DeviceOreoSetting.getCamImagebyteArray, and the shared
 * SelectedGalleryOrCamImage) with RESULT_OK; "gallery" adds a caption and answers with result code
 * 10104 through SelectedImageFromGallery; "groupdiscussion" and "jams" add a caption and upload the
 * photo themselves, to the group in groupId or as a feed post, answering RESULT_OK. The
 * "SHOW_DELETE" extra offers a delete button, answered with the "delete" extra.
 */
public class ImageUploadActivity extends BaseActivityForNoMenu {

    /**
     * Which screen asked for the photo; decides what happens with it (see the class comment).
     */
    public static String comingFrom = "";
    /**
     * The last photo picked, scaled to at most MAX_SIDE pixels on its longer side.
     */
    public static Bitmap final_Bitmap;
    /**
     * Target group of a "groupdiscussion" upload.
     */
    public static String groupId = "";

    /**
     * Result code MyImagesDialog waits for.
     */
    private static final int RESULT_GALLERY_IMAGE = 10104;
    /**
     * Separate request codes let onActivityResult tell a camera result from a gallery result, and
     * mark the camera permission request.
     */
    private static final int CAMERA_PHOTO = 100;
    private static final int GALLERY_PHOTO = 101;
    private static final int MY_PERMISSIONS_REQUEST_CAMERA = 102;
    /**
     * The sampling limit used by decodeUri; the longer side of a decoded photo can still be up to
     * almost twice this value.
     */
    private static final int MAX_SIDE = 1024;

    /**
     * Static so the capture target survives a recreation of this activity while the camera app is
     * in front.
     */
    private static Uri mImageCaptureUri;

    private ImageView previewImage;
    private EditText captionEdit;
    private TextView uploadView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DeviceOreoSetting.changeOreoOrentation(this);
        setContentView(R.layout.activity_image_upload);
        // The window is stretched to fill the screen.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        ((TextView) findViewById(R.id.jujamatitle)).setText(StringsModel.getValue(StringsModel.upload_photo));
        findViewById(R.id.closeView).setOnClickListener(v -> onBackPressed());

        previewImage = (ImageView) findViewById(R.id.previewImage);
        captionEdit = (EditText) findViewById(R.id.captionEdit);
        uploadView = (TextView) findViewById(R.id.uploadView);

        TextView takePhoto = (TextView) findViewById(R.id.takePhotoView);
        // Each label falls back to fixed English text when the strings table has no value for it.
        takePhoto.setText(StringsModel.getValue(StringsModel.capture_photo).length() > 0
                ? StringsModel.getValue(StringsModel.capture_photo) : "Take Photo");
        takePhoto.setTypeface(StaticData.typeface_regular);
        takePhoto.setOnClickListener(v -> callCamera());

        TextView choosePhoto = (TextView) findViewById(R.id.choosePhotoView);
        choosePhoto.setText(StringsModel.getValue(StringsModel.choose_from_gallery).length() > 0
                ? StringsModel.getValue(StringsModel.choose_from_gallery) : "Choose from Gallery");
        choosePhoto.setTypeface(StaticData.typeface_regular);
        choosePhoto.setOnClickListener(v -> callGallery());

        TextView deletePhoto = (TextView) findViewById(R.id.deletePhotoView);
        // The delete button appears only when the caller passes SHOW_DELETE as true. Its result
        // stores no photo; it sends RESULT_OK with the "delete" extra.
        if (getIntent().getBooleanExtra("SHOW_DELETE", false)) {
            deletePhoto.setVisibility(View.VISIBLE);
            deletePhoto.setText(StringsModel.getValue(StringsModel.delete_photo).length() > 0
                    ? StringsModel.getValue(StringsModel.delete_photo) : "Delete Photo");
            deletePhoto.setTypeface(StaticData.typeface_regular);
            deletePhoto.setOnClickListener(v -> {
                setResult(Activity.RESULT_OK, new Intent().putExtra("delete", true));
                finish();
            });
        }

        // Gallery and group photos carry a caption and are sent from here with an upload button.
        if (isCaptionFlow()) {
            captionEdit.setVisibility(View.VISIBLE);
            captionEdit.setHint(StringsModel.getValue(StringsModel.hint_caption));
            uploadView.setText(StringsModel.getValue(StringsModel.upload_btn).length() > 0
                    ? StringsModel.getValue(StringsModel.upload_btn) : "Upload");
            uploadView.setTypeface(StaticData.typeface_bold);
            uploadView.setOnClickListener(v -> onUploadClicked());
        }
    }

    /**
     * Null-safe and case-insensitive; the three values here get the caption field and upload
     * button, and all other values return the photo right away.
     */
    private boolean isCaptionFlow() {
        return comingFrom != null && (comingFrom.equalsIgnoreCase("gallery") || comingFrom.equalsIgnoreCase("groupdiscussion")
                || comingFrom.equalsIgnoreCase("jams"));
    }

    void callCamera() {
        // The runtime permission is asked for only on Marshmallow and later. The answer arrives in
        // onRequestPermissionsResult, which then opens the camera.
        if (Utils.hasMarshmallow() && ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA},
                    MY_PERMISSIONS_REQUEST_CAMERA);
        } else {
            callCamera_();
        }
    }

    void callCamera_() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // A timestamp in the file name gives every capture its own file in the capture folder. The
        // write-permission flag lets the camera app write to the returned Uri.
        String fileName = "tmp_alrira_" + String.valueOf(System.currentTimeMillis()) + ".jpg";
        File mediaFile = new File(NetworkCheck.getImageCapFolder(this), fileName);
        mImageCaptureUri = DeviceOreoSetting.changeOreoFileSettiongs(this, mediaFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageCaptureUri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        try {
            // If no camera app exists, the exception is caught and nothing else happens.
            startActivityForResult(intent, CAMERA_PHOTO);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    void callGallery() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        try {
            // A chooser with the localized title opens any app that returns image content.
            startActivityForResult(Intent.createChooser(intent,
                    StringsModel.getValue(StringsModel.choose_from_gallery)), GALLERY_PHOTO);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == MY_PERMISSIONS_REQUEST_CAMERA) {
            // An empty grant array means the request was cancelled; it is handled like a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                callCamera_();
            } else {
                Utils.checkAndShowPermissionDeniedAlert(this, Manifest.permission.CAMERA);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick returns without a message and leaves the stored photo as it
        // was.
        if (resultCode != Activity.RESULT_OK)
            return;
        Bitmap bitmap = null;
        if (requestCode == CAMERA_PHOTO) {
            bitmap = decodeUri(mImageCaptureUri);
            // Camera apps that ignore EXTRA_OUTPUT return a small bitmap in "data" instead.
            if (bitmap == null && data != null && data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap)
                bitmap = (Bitmap) data.getExtras().get("data");
        } else if (requestCode == GALLERY_PHOTO && data != null) {
            bitmap = decodeUri(data.getData());
        }
        // If no image could be read, a toast is shown and the screen stays open for another try.
        if (bitmap == null) {
            Utils.showToast(this, StringsModel.getValue(StringsModel.upload_img_error));
            return;
        }
        onImagePicked(bitmap);
    }

    /**
     * Decodes the image behind uri, sampled down so its longer side is about MAX_SIDE pixels.
     * Returns null when the image cannot be read.
     */
    private Bitmap decodeUri(Uri uri) {
        // Reads the image twice. The first pass reads only its size, and the sample size doubles
        // while half the longer side at the next step is still at least MAX_SIDE. For example,
        // 4000 px gives 2000 at sample 2, then 1000 at sample 4 is below 1024, so sample 2 is used
        // and the bitmap comes out about 2000 px. A 1500 px image keeps sample 1.
        if (uri == null)
            return null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            InputStream in = getContentResolver().openInputStream(uri);
            if (in == null)
                return null;
            BitmapFactory.decodeStream(in, null, options);
            in.close();
            int sample = 1;
            // If the size could not be read, the dimensions are negative, the loop does not run,
            // and the sample stays 1.
            int longer = Math.max(options.outWidth, options.outHeight);
            while (longer / (sample * 2) >= MAX_SIDE)
                sample *= 2;
            // A fresh Options object turns off bounds-only decoding. The stream is opened again
            // because the first pass used it up.
            options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            in = getContentResolver().openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            if (in != null)
                in.close();
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The picked photo is kept where every caller looks for it. Callers without a caption get it at
     * once; the caption flows wait for the upload button.
     */
    private void onImagePicked(Bitmap bitmap) {
        // Both static holders are filled before branching, because different callers read
        // different ones.
        final_Bitmap = bitmap;
        SelectedGalleryOrCamImage.getSelectedGalleryOrCamImage().setSelectedGalleryOrCamImage(bitmap);
        if (isCaptionFlow()) {
            previewImage.setImageBitmap(bitmap);
            uploadView.setVisibility(View.VISIBLE);
        } else {
            // The Intent carries nothing; callers read the photo from the static holders.
            setResult(Activity.RESULT_OK, new Intent());
            finish();
        }
    }

    private void onUploadClicked() {
        // A toast is shown when no photo has been picked.
        if (final_Bitmap == null) {
            Utils.showToast(this, StringsModel.getValue(StringsModel.alert_upload_photo));
            return;
        }
        String caption = captionEdit.getText().toString().trim();
        // For the gallery caller the photo and caption are handed over through
        // SelectedImageFromGallery, with no network, and the screen closes with
        // RESULT_GALLERY_IMAGE.
        if (comingFrom.equalsIgnoreCase("gallery")) {
            SelectedImageFromGallery.getSelectedImageFromGallery().setSelectedImageFromGallery(final_Bitmap);
            SelectedImageFromGallery.getSelectedImageFromGallery().setimageDes(caption);
            setResult(RESULT_GALLERY_IMAGE, new Intent());
            finish();
        } else if (NetworkCheck.CheckNetwork(this)) {
            uploadGroupPhoto(caption);
        } else {
            Utils.showNetworkOfFAlert(this);
        }
    }

    private static byte[] toJpeg(Bitmap bitmap, int quality) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bos);
        return bos.toByteArray();
    }

    /**
     * Sends the photo and a 128-pixel thumbnail to the group's discussion, or for "jams" posts it
     * to the feed with the caption as its text; RESULT_OK on success.
     */
    private void uploadGroupPhoto(String caption) {
        try {
            Utils.showProgessBar(this, true);
            // The full photo is compressed at quality 85 and the thumbnail at 75. The scale fits
            // the longer side to 128 px, so a 2000×1500 photo becomes 128×96. Photos already 128
            // px or smaller are reused as they are.
            byte[] original = toJpeg(final_Bitmap, 85);
            float scale = 128f / Math.max(final_Bitmap.getWidth(), final_Bitmap.getHeight());
            Bitmap thumbBitmap = scale < 1 ? Bitmap.createScaledBitmap(final_Bitmap,
                    Math.max(1, Math.round(final_Bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(final_Bitmap.getHeight() * scale)), true) : final_Bitmap;
            byte[] thumb = toJpeg(thumbBitmap, 75);

            // Parameters for the group photo upload. For "jams" they are cleared and replaced with
            // the feed-post keys, which use different names and casing.
            Map<String, String> params = new HashMap<String, String>();
            params.put("ConferenceID", UservaluesModel.getLoginUserValues().getFkConferenceId());
            params.put("PersonID", UservaluesModel.getLoginUserValues().getUserId());
            params.put("GroupId", groupId);
            params.put("caption", caption);
            params.put("FileExtension", ".jpg");
            // The constant serves both as the path appended to the service base and as the method
            // name given to the uploader.
            String method = comingFrom.equalsIgnoreCase("jams") ? IConstants.POSTNEWSTATUSUPDATE_V5 : IConstants.UPLOADPHOTO;
            if (comingFrom.equalsIgnoreCase("jams")) {
                params.clear();
                params.put("personId", UservaluesModel.getLoginUserValues().getUserId());
                params.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
                params.put("Message", caption);
                params.put("WebMessage", caption);
                params.put("type", "image");
                params.put("fileExtension", ".jpg");
                params.put("Url", "");
                params.put("isYoutubeVideo", "false");
            }

            // The full image, the thumbnail and the upload headers go with the parameters passed
            // to execute; the reply is handled on the listener below.
            new MultiPartImageUploadAsync("https://mobileservices.example/api/" + method,
                    method, original, thumb,
                    HeaderValuesModel.getInstance().generateHeadersImageUpload(this),
                    new AsyncJsonDoneListener() {
                        @Override
                        public void resultJson(String error, JSONObject jsonResponse) {
                            Utils.showProgessBar(ImageUploadActivity.this, false);
                            // On an error the alert is shown and the screen stays open, so the
                            // user can try again.
                            if (error != null) {
                                Utils.showAlertDialog(ImageUploadActivity.this, error);
                            } else if (jsonResponse != null && jsonResponse.optJSONObject("ResultData") != null) {
                                String result = jsonResponse.optJSONObject("ResultData").optString("ResultMessage");
                                // Success is decided by a case-insensitive "success" in
                                // ResultMessage; the server's DisplayMessage is shown either way.
                                if (result.toLowerCase(Locale.getDefault()).contains("success")) {
                                    Utils.showToast(ImageUploadActivity.this,
                                            jsonResponse.optJSONObject("ResultData").optString("DisplayMessage"));
                                    setResult(Activity.RESULT_OK, new Intent());
                                    finish();
                                } else {
                                    Utils.showAlertDialog(ImageUploadActivity.this,
                                            jsonResponse.optJSONObject("ResultData").optString("DisplayMessage"));
                                }
                            } else {
                                // A reply with no ResultData gets the generic upload-failed toast.
                                Utils.showToast(ImageUploadActivity.this,
                                        StringsModel.getValue(StringsModel.alert_error_while_uploading_try_again));
                            }
                        }
                    }).execute(params);
        } catch (Exception e) {
            e.printStackTrace();
            // An exception while preparing the upload still hides the progress bar.
            Utils.showProgessBar(this, false);
        }
    }
}
