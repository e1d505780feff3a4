/*
 * Static helpers that call photo-related REST endpoints and apply each reply to the screen and to
 * static state shared with other classes. Each method builds a query string or JSON body and
 * passes RESTServiceCall an AsyncJsonDoneListener whose callback hides the progress bar, shows
 * errors and fills fields such as GalleryGridFragment.images, DashboardActivity.userPhoto,
 * CompanyDetailsDialog.detailsBo and the login values in UservaluesModel. On an ADD, the two
 * upload methods first download the returned image URL as a bitmap with GetImageBitmapFromURL. The
 * progress bar stays up until that download finishes, and the caller's listener is called only
 * then. The upload and logo methods read the login values, and the logo method also reads
 * CompanyDetailsDialog.detailsBo, without checking them, so these must be set before the call.
 */
package com.alrira.endpoints;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Base64;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.alrira.NetworkCheck;
import com.alrira.TrackDetails;
import com.alrira.asynctask.GetImageBitmapFromURL;
import com.alrira.bo.Album_Images_Bo;
import com.alrira.dashboard.DashboardActivity;
import com.alrira.dialog.CompanyDetailsDialog;
import com.alrira.dialog.PeopleDetailsDialog;
import com.alrira.fragments.GalleryGridFragment;
import com.alrira.gallery.ImageGridActivity;
import com.alrira.listener.AsyncDoneListListner;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.listener.BitmapAsyncDoneListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds no state of its own; every method is static and works only through its arguments and other
 * classes' static fields.
 */
public class PhotoMethods {

    /**
     * Loads every photo for the conference in one request, filtered by person, album and type, and
     * shows it in a GalleryGridFragment or in the no-data layout. comingFrom decides whether the
     * title and the menu are changed and whether the empty-state tip may appear.
     */
    public static void callGetAllPhotosByConferenceId(final AppCompatActivity context, String personId, String albumId, final String comingFrom,final String albumName,final String type) {
        // Without a logged-in user the method does nothing: no progress bar and no request.
        if (UservaluesModel.getLoginUserValues() != null) {

            Utils.showProgessBar(context,true);

            // The builder gets no scheme or path, only encoded query parameters, so its string
            // form begins with "?" and can be appended straight to the endpoint path.
            Uri.Builder builder = new Uri.Builder();
            builder.appendQueryParameter("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
            builder.appendQueryParameter("personId", personId);
            // The fixed 0 to 10000 window asks for everything in one reply; this code does no
            // paging.
            builder.appendQueryParameter("startIndex", "0");
            builder.appendQueryParameter("endIndex", "10000");
            builder.appendQueryParameter("personName", "");
            builder.appendQueryParameter("keyword", "");
            builder.appendQueryParameter("type", type);
            builder.appendQueryParameter("group", "All");
            builder.appendQueryParameter("albumId", albumId);

            // The callback runs once the request ends and is the only place the progress bar shown
            // above is hidden for this method.
            RESTServiceCall.callGETMethod(context, "Photo/GetAllPhotosByType" + builder.toString(), null, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String error, final JSONObject resultJson) {

                    try {
                        ArrayList<Album_Images_Bo> imagesArrayList = new ArrayList<>();

                        // The gifimages folder under the app root directory is created before the
                        // reply is checked, so it exists even when the call fails or returns
                        // nothing.
                        File folderPath = new File(NetworkCheck.getRootDirectory(context) + "gifimages/");
                        if(!folderPath.exists()) {
                            folderPath.mkdirs();
                        }

                        // Hidden ahead of the branches below, so the error, empty and filled
                        // outcomes all remove the progress bar.
                        Utils.showProgessBar(context,false);

                        if (error != null && error.trim().length() > 0) {
                            Utils.showAlertDialog(context, error);
                        } else {
                            // optJSONObject returns null for a missing key, so each level is
                            // checked; a reply without ResultData.Data leaves the list empty and
                            // leads to the no-data branch.
                            if (resultJson != null && resultJson.optJSONObject("ResultData") != null && resultJson.optJSONObject("ResultData").optJSONObject("Data") != null) {
                                JSONArray array = resultJson.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("Gallery");
                                // A missing or empty Gallery array also leaves the list empty;
                                // null entries in the array are skipped one by one.
                                if (array!=null && array.length() > 0) {
                                    for (int commCounter = 0; commCounter < array.length(); commCounter++) {

                                        JSONObject obj = array.optJSONObject(commCounter);
                                        if (obj != null) {
                                            Album_Images_Bo images_bo = new Album_Images_Bo();

                                            images_bo.setImageId(obj.optString("PKImageId"));
                                            images_bo.setAlbumId(obj.optString("AlbumId"));
                                            // isNull is true for both a missing key and a JSON
                                            // null, and maps either to an empty caption instead of
                                            // the text that optString would return for a JSON
                                            // null.
                                            images_bo.setCaption(obj.isNull("Message") ? "" : obj.optString("Message"));
                                            images_bo.setPersonId(obj.optString("PKPersonId"));
                                            images_bo.setCompanyId(obj.optString("FKCompanyId"));

                                            images_bo.setThumbnail(obj.optString("ThumbnailPath"));
                                            // The thumbnail and original paths are each passed,
                                            // with the shared folder, to Utils.checkAndDownloadGif
                                            // while the list is being built.
                                            Utils.checkAndDownloadGif(folderPath,obj.optString("ThumbnailPath"));

                                            images_bo.setOriginal(obj.optString("OriginalPath"));
                                            Utils.checkAndDownloadGif(folderPath,obj.optString("OriginalPath"));

                                            images_bo.setPersonName(obj.optString("PersonName"));
                                            images_bo.setCompanyName(obj.optString("CompanyName"));

                                            images_bo.setLocation(obj.isNull("Location") ? "" : obj.optString("Location"));
                                            images_bo.setGeoLocation(obj.isNull("GeoLocation") ? "" : obj.optString("GeoLocation"));

                                            images_bo.setPostedOn(obj.optString("DisplayDate"));
                                            imagesArrayList.add(images_bo);
                                        }
                                    }
                                }
                            }
                        }
                        // Any parsed photo switches to the grid; an empty list, including after an
                        // error alert, shows the no-data layout instead.
                        if(imagesArrayList.size() > 0) {
                            // The static list is set before the fragment is created or reused,
                            // because an existing fragment's adapter is only notified below and
                            // gets no new list of its own.
                            GalleryGridFragment.images = imagesArrayList;

                            context.findViewById(R.id.nodataLayout).setVisibility(View.GONE);

                            // Callers passing "my_account" keep their current title and menu; the
                            // comparison ignores case.
                            if (!comingFrom.equalsIgnoreCase("my_account")) {
                                context.findViewById(R.id.nodataLayout).setVisibility(View.GONE);
                                ImageGridActivity.cmg_frm = comingFrom;
                                // The search menu item is set only when the caller is neither
                                // JAM_ALBUM nor ALBUMS and ImageGridActivity has a menu. It is
                                // shown only if the app settings allow picture uploads; for
                                // example comingFrom "" with isCanUploadPictures true makes it
                                // visible, and with false hides it.
                                if ((!comingFrom.equalsIgnoreCase("JAM_ALBUM") && !comingFrom.equalsIgnoreCase("ALBUMS")) && ImageGridActivity.menu != null) {
                                    if (UservaluesModel.getAppSettings() != null && UservaluesModel.getAppSettings().isCanUploadPictures()) {
                                        ImageGridActivity.menu.findItem(R.id.searchButton).setVisible(true);

                                    } else
                                        ImageGridActivity.menu.findItem(R.id.searchButton).setVisible(false);
                                }
                                context.setTitle(albumName);
                            }

                            GalleryGridFragment.images = imagesArrayList;

                            FragmentTransaction ft = context.getSupportFragmentManager().beginTransaction();
                            // A layout with a dialogContainer always gets a new fragment added
                            // there, even if one with the same tag already exists.
                            if (context.findViewById(R.id.dialogContainer) != null) {
                                ft.add(R.id.dialogContainer, GalleryGridFragment.newInstance(imagesArrayList, albumName), "ImagesFragmentTAG");
                            } else {
                                // Otherwise the fragment tagged ImagesFragmentTAG is reused when
                                // present, so repeated calls do not stack duplicate grids in
                                // fragment_container.
                                GalleryGridFragment mFragment2 = (GalleryGridFragment) context.getSupportFragmentManager().findFragmentByTag("ImagesFragmentTAG");
                                if (mFragment2 == null) {
                                    ft.add(R.id.fragment_container, GalleryGridFragment.newInstance(imagesArrayList, albumName), "ImagesFragmentTAG");
                                } else {
                                    // The reused fragment reads the static image list, so its
                                    // adapter is notified of the new list before the fragment is
                                    // put back in place.
                                    GalleryGridFragment.mAdapter.notifyDataSetChanged();
                                    ft.replace(R.id.fragment_container, mFragment2, "ImagesFragmentTAG");
                                }
                            }

                            // Each successful load adds a back-stack entry, so Back removes this
                            // fragment transaction.
                            ft.addToBackStack("ImagesFragmentTAG");
                            ft.commit();
                        } else {
                            // The tip is shown only when the activity's toString contains
                            // ImageGridActivity, comingFrom is empty, type is "All" and albumId is
                            // null or "0"; for example ("", "All", "0") shows it, and ("", "All",
                            // "12") shows only the no-data layout.
                            context.findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);
                            if(context.findViewById(R.id.layout_tip) != null){
                                if (context.toString().contains("ImageGridActivity")) {
                                    if (comingFrom.equalsIgnoreCase("")) {
                                        if (type.equalsIgnoreCase("All") && (albumId == null || albumId.equalsIgnoreCase("0"))) {
                                            context.findViewById(R.id.layout_tip).setVisibility(View.VISIBLE);
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Any exception in parsing or fragment handling is printed and swallowed;
                        // the caller gets no signal.
                        e.printStackTrace();
                    }

                }
            });
        }
    }

    /**
     * Deletes one image by id. context must be an Activity, since it is cast for the progress bar,
     * and listener must not be null, since it is called without a check.
     */
    public static void callDeleteImage(final  Context context, String imgId, final AsyncDoneListener listener){
        try {
            Utils.showProgessBar((Activity) context, true);

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("PKImageId", imgId);
            RESTServiceCall.callPostMethod(context, "Photo/DeleteImage", jsonObject, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String error, JSONObject resultJson) {
                    Utils.showProgessBar((Activity) context, false);
                    if (error != null && error.trim().length() > 0) {
                        Utils.showAlertDialog(context, error);
                    } else {
                        // A reply without ResultData hides the progress bar but shows nothing and
                        // does not call the listener.
                        if (resultJson != null && resultJson.optJSONObject("ResultData") != null) {
                            // Success is judged by whether the lower-cased ResultMessage contains
                            // "success". Only then is the listener called, with that message; any
                            // other message shows DisplayMessage in an alert.
                            if (resultJson.optJSONObject("ResultData").optString("ResultMessage").toLowerCase().contains("success")){
                                Utils.showToast(context, resultJson.optJSONObject("ResultData").optString("DisplayMessage"));
                                listener.onComplete(resultJson.optJSONObject("ResultData").optString("ResultMessage"));
                            }else{
                                Utils.showAlertDialog(context, resultJson.optJSONObject("ResultData").optString("DisplayMessage"));
                            }
                        }
                    }
                }
            });
        }catch (Exception e){
            // Errors while building the body are printed only; the progress bar shown above stays
            // visible if the request was never sent.
            e.printStackTrace();
        }
    }

    /**
     * Uploads or removes the logged-in user's profile picture. An actionType of "ADD", in any
     * case, uploads imageData; any other value takes the removal path. oldPath sends the current
     * trimmed image URL, and a null imageData sends an empty data string.
     */
    public static void callUploadProfilePicture(final Context context, String fileExtension, byte[] imageData, final String actionType, final String comingFrom, final AsyncDoneListener listener){
        try {
            Utils.showProgessBar((Activity) context,true);

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("fileExtension", fileExtension);
            // NO_WRAP keeps the Base64 text on one line with no line breaks inside the JSON
            // string.
            jsonObject.put("data", imageData != null ? Base64.encodeToString(imageData, Base64.NO_WRAP) : "");
            jsonObject.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
            jsonObject.put("personOrCompanyId", UservaluesModel.getLoginUserValues().getUserId());
            jsonObject.put("actionType", actionType);
            jsonObject.put("oldPath", UservaluesModel.getLoginUserValues().getUserImageUrl().trim());

            RESTServiceCall.callPostMethod(context, "Photo/UploadProfilePicture", jsonObject, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String error, JSONObject resultJson) {

                    if (error != null && error.trim().length() > 0) {
                        Utils.showProgessBar((Activity) context,false);
                        Utils.showAlertDialog(context, error);
                    } else {
                        // A non-empty ResultMessage is required for either path; on ADD it is used
                        // as the URL of the new picture, and on removal as the status text.
                        if (resultJson != null && resultJson.optJSONObject("ResultData") != null
                                && resultJson.optJSONObject("ResultData").optString("ResultMessage").trim().length() > 0) {

                            final String strRes = resultJson.optJSONObject("ResultData").optString("ResultMessage").trim();

                            if(actionType.equalsIgnoreCase("ADD")){
                                String gamificationMessage = resultJson.optJSONObject("ResultData").optString("GamificationMessage").trim();
                                if (gamificationMessage != null && gamificationMessage.trim().length() > 0) {
                                    Utils.showGamificationAlert(context, gamificationMessage);
                                }

                                TrackDetails trackDetails = new TrackDetails(context, "ProfilePictureUpdated");

                                // On ADD the progress bar stays up until the new picture has
                                // downloaded. A null bitmap keeps the previous
                                // DashboardActivity.userPhoto, but the dashboard image view is
                                // still redrawn with whatever userPhoto holds.
                                GetImageBitmapFromURL getProfileImage = new GetImageBitmapFromURL(strRes, null, new BitmapAsyncDoneListener() {
                                    @Override
                                    public void onComplete(Bitmap result) {
                                        Utils.showProgessBar((Activity)context, false);
                                        if (result != null) {
                                            DashboardActivity.userPhoto = result;
                                        }if(DashboardActivity.userImageView != null) {
                                            DashboardActivity.userImageView.setImageBitmap(Utils.getRoundedCornerBitmap(DashboardActivity.userPhoto,
                                                    context.getResources().getDimensionPixelSize(R.dimen.padding_small)));
                                        }
                                        // The comparison is case-sensitive, and
                                        // PeopleDetailsDialog.detailsBo is used here without the
                                        // null check that the removal path makes.
                                        if (comingFrom.equals("my_profile")) {
                                            PeopleDetailsDialog.detailsBo.getProfile_BO().setPhotoGuid(strRes);
                                        }

                                        if(listener != null)
                                            listener.onComplete(strRes);
                                    }
                                });
                                // execute starts the download and returns, so the two lines below
                                // save the new URL in memory and through Utils.setImageUrlInDB
                                // before onComplete runs and before the listener is called.
                                getProfileImage.execute();

                                UservaluesModel.getLoginUserValues().setUserImageUrl(strRes);
                                Utils.setImageUrlInDB(strRes, context);

                            }else{
                                // Non-ADD path: the progress bar is hidden at once, since no image
                                // is fetched.
                                Utils.showProgessBar((Activity)context, false);
                                if (resultJson.optJSONObject("ResultData").optString("ResultMessage").toLowerCase().contains("success")){
                                    Utils.showToast(context, resultJson.optJSONObject("ResultData").optString("DisplayMessage"));

                                    // Clearing userPhoto and drawing the nophoto_square
                                    // placeholder keeps the dashboard from showing the removed
                                    // picture.
                                    DashboardActivity.userPhoto = null;
                                    if(DashboardActivity.userImageView != null) {
                                        DashboardActivity.userImageView.setImageBitmap(Utils.getRoundedCornerBitmap(
                                                BitmapFactory.decodeResource(context.getResources(), R.drawable.nophoto_square),
                                                context.getResources().getDimensionPixelSize(R.dimen.padding_small)));
                                    }

                                    // The URL is cleared both in memory and through
                                    // Utils.setImageUrlInDB, so the next upload sends an empty
                                    // oldPath.
                                    UservaluesModel.getLoginUserValues().setUserImageUrl("");
                                    Utils.setImageUrlInDB("", context);

                                    // Failures in clearing the details dialog's photo are caught
                                    // here, so the tracking and the listener call below still run.
                                    try {
                                        if (PeopleDetailsDialog.detailsBo != null) {
                                            PeopleDetailsDialog.detailsBo.getProfile_BO().setPhotoGuid("");
                                        }
                                    }catch (Exception e){
                                        e.printStackTrace();
                                    }

                                    TrackDetails trackDetails = new TrackDetails(context, "ProfilePictureDeleted");

                                    if(listener != null)
                                        listener.onComplete(strRes);
                                }else{
                                    Utils.showAlertDialog(context, resultJson.optJSONObject("ResultData").optString("DisplayMessage"));
                                }
                            }
                        }else{
                            // Missing ResultData or an empty ResultMessage counts as a failed
                            // upload and shows the localized upload_img_error text as a toast.
                            Utils.showProgessBar((Activity)context, false);
                            Utils.showToast(context, StringsModel.getStrings().optString(StringsModel.upload_img_error));
                        }

                    }
                }
            });
        }catch (Exception e){
            // Exceptions while building the body, such as missing login values, are printed only,
            // after the progress bar has been shown.
            e.printStackTrace();
        }
    }

    /**
     * Adds or removes the logo of the company shown in CompanyDetailsDialog, in the same flow as
     * the profile picture. The company id and the current logo path come from
     * CompanyDetailsDialog.detailsBo, so it must be set first.
     */
    public static void callManageCompanyLogo(final Context context, String fileExtension, byte[] imageData, final String actionType, final AsyncDoneListener listener){
        try {
            Utils.showProgessBar((Activity) context,true);

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("fileExtension", fileExtension);
            jsonObject.put("data", imageData != null ? Base64.encodeToString(imageData, Base64.NO_WRAP) : "");
            jsonObject.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
            jsonObject.put("personOrCompanyId", CompanyDetailsDialog.detailsBo.getCompanyProfile_BO().getPkCompanyId());
            jsonObject.put("actionType", actionType);
            jsonObject.put("oldPath", CompanyDetailsDialog.detailsBo.getCompanyProfile_BO().getLogoGuid().trim());

            RESTServiceCall.callPostMethod(context, "Photo/ManageCompanyLogo", jsonObject, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String error, JSONObject resultJson) {

                    if (error != null && error.trim().length() > 0) {
                        Utils.showProgessBar((Activity)context,false);
                        Utils.showAlertDialog(context, error);
                    } else {
                        if (resultJson != null && resultJson.optJSONObject("ResultData") != null
                                && resultJson.optJSONObject("ResultData").optString("ResultMessage").trim().length() > 0) {

                            final String strRes = resultJson.optJSONObject("ResultData").optString("ResultMessage").trim();
                            if (actionType.equalsIgnoreCase("ADD")) {
                                // The gamification text is read from the key
                                // "gamificationMessage"; org.json keys are case-sensitive.
                                String gamificationMessage = resultJson.optJSONObject("ResultData").optString("gamificationMessage").trim();
                                if (gamificationMessage != null && gamificationMessage.trim().length() > 0) {
                                    Utils.showGamificationAlert(context, gamificationMessage);
                                }

                                TrackDetails trackDetails = new TrackDetails(context, "companyLogoUpdated");

                                GetImageBitmapFromURL getProfileImage = new GetImageBitmapFromURL(strRes, null, new BitmapAsyncDoneListener() {
                                    @Override
                                    public void onComplete(Bitmap result) {
                                        // Unlike the profile flow, the new logo path is stored
                                        // only here, after the download. A null bitmap falls back
                                        // to the no_company drawable, so the company image is
                                        // never left unset.
                                        Utils.showProgessBar((Activity)context, false);

                                        CompanyDetailsDialog.detailsBo.getCompanyProfile_BO().setLogoGuid(strRes);

                                        if (result != null) {
                                            CompanyDetailsDialog.detailsBo.getCompanyProfile_BO().setCompanyIMage(result);
                                        } else {
                                            CompanyDetailsDialog.detailsBo.getCompanyProfile_BO().setCompanyIMage(
                                                    BitmapFactory.decodeResource(context.getResources(), R.drawable.no_company));
                                        }
                                        if (listener != null)
                                            listener.onComplete(strRes);
                                    }
                                });
                                getProfileImage.execute();

                            } else {
                                // Removal path: the progress bar is hidden at once, since no image
                                // is fetched.
                                Utils.showProgessBar((Activity)context, false);
                                if (resultJson.optJSONObject("ResultData").optString("ResultMessage").toLowerCase().contains("success")) {
                                    Utils.showToast(context, resultJson.optJSONObject("ResultData").optString("DisplayMessage"));

                                    TrackDetails trackDetails = new TrackDetails(context, "companyLogoDeleted");

                                    // On success the logo path is cleared and the company image is
                                    // reset to the no_company drawable before the listener is
                                    // called.
                                    if (strRes.toLowerCase(Locale.getDefault()).contains("success")) {
                                        CompanyDetailsDialog.detailsBo.getCompanyProfile_BO().setLogoGuid("");
                                        CompanyDetailsDialog.detailsBo.getCompanyProfile_BO().setCompanyIMage(
                                                BitmapFactory.decodeResource(context.getResources(), R.drawable.no_company));
                                    }

                                    if (listener != null)
                                        listener.onComplete(strRes);
                                } else {
                                    // A ResultMessage without "success" shows DisplayMessage in an
                                    // alert and leaves the company details and the listener
                                    // untouched.
                                    Utils.showAlertDialog(context, resultJson.optJSONObject("ResultData").optString("DisplayMessage"));
                                }
                            }
                        }else{
                            Utils.showProgessBar((Activity)context, false);
                            // Missing ResultData or an empty ResultMessage shows the localized
                            // upload_img_error toast.
                            Utils.showToast(context, StringsModel.getStrings().optString(StringsModel.upload_img_error));
                        }

                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    //endpoint for gallery filters
    public static void callGetAllGalleryFiltersByConferenceId(Context context, final AsyncDoneListListner listener) {
        // Two parallel raw lists: the id at index i belongs to the display name at the same index.
        final ArrayList conferenceIds = new ArrayList();
        final ArrayList conferenceNames = new ArrayList();

        // Without a logged-in user no request is made and the listener is never called.
        if (UservaluesModel.getLoginUserValues() != null) {
            // The conference id is joined into the query by concatenation, without the encoding
            // that Uri.Builder applies in the gallery call.
            RESTServiceCall.callGETMethod(context, "Photo/GetAllGalleryFiltersByConferenceId"+
                            "?conferenceId=" + UservaluesModel.getLoginUserValues().getFkConferenceId(),
                    null, new AsyncJsonDoneListener() {
                        @Override
                        public void resultJson(String error, JSONObject resultObject) {
                            // listener must not be null on error, since onError is called without
                            // the check used on the success path.
                            if (error != null && error.length() > 0) {
                                listener.onError(error);
                            } else {
                                try {
                                    if (resultObject != null && resultObject.optJSONObject("ResultData") != null) {
                                        JSONObject rerultJSONObject = resultObject.optJSONObject("ResultData");
                                        if (rerultJSONObject.optJSONArray("Data") != null) {
                                            JSONArray dataArray = rerultJSONObject.optJSONArray("Data");
                                            for (int i = 0; i < dataArray.length(); i++) {
                                                // Each entry's Value becomes an id and its Key a
                                                // name. The keys "All", "Admin Photos" and "User
                                                // Photos", in any case, are swapped for their
                                                // localized strings, while other keys pass through;
                                                // for example {"Key":"user photos","Value":"3"} adds
                                                // "3" and the user_photos string. An entry that is
                                                // not an object makes the cast throw, and the catch
                                                // below then skips the listener.
                                                conferenceIds.add(((JSONObject) dataArray.get(i)).optString("Value"));
                                                String strName = (((JSONObject) dataArray.get(i)).optString("Key"));
                                                if (strName.equalsIgnoreCase("All"))
                                                    conferenceNames.add(StringsModel.getValue(StringsModel.all));
                                                else if (strName.equalsIgnoreCase("Admin Photos"))
                                                    conferenceNames.add(StringsModel.getValue(StringsModel.admin_photos));
                                                else if (strName.equalsIgnoreCase("User Photos"))
                                                    conferenceNames.add(StringsModel.getValue(StringsModel.user_photos));
                                                else conferenceNames.add(strName);
                                            }
                                        }
                                    }
                                    // Reached even when ResultData or Data is missing, in which
                                    // case the listener gets two empty lists.
                                    if (listener != null)
                                        listener.onCompleted(conferenceIds, conferenceNames);
                                } catch (Exception e) {
                                    // Exceptions while parsing are printed only; the listener then
                                    // gets neither a result nor an error.
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
        }
    }

}
