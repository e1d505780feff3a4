/*
 * Fetches every photo of one album for the logged-in user's conference and publishes them as a
 * list through imagesData. callGetAllPhotosByConferenceId builds query parameters, shows a
 * progress bar and issues a GET to Photo/GetAllPhotosByType. The callback hides the bar, then
 * either shows an alert for an error or parses ResultData.Data.Gallery into Album_Images_Bo
 * objects, passing each thumbnail and original path to Utils.checkAndDownloadGif with a gifimages
 * directory. Observers of getImagesData receive the new list, which is empty when the request
 * reported an error or returned no gallery.
 */
package com.alrira.gallery;

import android.app.Activity;
import android.net.Uri;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.alrira.NetworkCheck;
import com.alrira.bo.Album_Images_Bo;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.Utils;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GalleryViewModel extends ViewModel {
    /**
     * Package-visible mutable holder; other classes get the read-only LiveData view through
     * getImagesData.
     */
    MutableLiveData<ArrayList<Album_Images_Bo>> imagesData = new MutableLiveData<>();

    public LiveData<ArrayList<Album_Images_Bo>> getImagesData() {
        return imagesData;
    }

    public void callGetAllPhotosByConferenceId(final Activity context, String personId,
                                               String albumId,
                                               final String comingFrom,
                                               final String albumName,
                                               final String type) {
        // Without logged-in user values nothing happens: no progress bar, no request, and
        // imagesData keeps its previous value.
        if (UservaluesModel.getLoginUserValues() != null) {


            Utils.showProgessBar(context, true);
            // A builder with no scheme or path yields only a query string such as
            // "?conferenceId=…&personId=…", which is appended to the endpoint path.
            Uri.Builder builder = new Uri.Builder();
            builder.appendQueryParameter("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
            builder.appendQueryParameter("personId", personId);
            // The range 0 to 10000 asks for the album in one page; personName and keyword are sent
            // empty and group is "All".
            builder.appendQueryParameter("startIndex", "0");
            builder.appendQueryParameter("endIndex", "10000");
            builder.appendQueryParameter("personName", "");
            builder.appendQueryParameter("keyword", "");
            builder.appendQueryParameter("type", type);
            builder.appendQueryParameter("group", "All");
            builder.appendQueryParameter("albumId", albumId);
            RESTServiceCall.callGETMethod(context, "Photo/GetAllPhotosByType"+builder.toString(), null,  (error,response)-> {
            try {

                ArrayList<Album_Images_Bo> localImages = new ArrayList<Album_Images_Bo>();

                // The gifimages directory under the app root is created if absent, before any
                // download check uses it.
                File sd = new File(NetworkCheck.getRootDirectory(context) + "gifimages/");
                if (!sd.exists()) {
                    sd.mkdirs();
                }

                Utils.showProgessBar(context, false);

                // An error string that is blank or only whitespace counts as success and falls
                // through to parsing.
                if (error != null && error.trim().length()>0) {
                    Utils.showAlertDialog(context, error);
                } else if (response != null
                        && response.optJSONObject("ResultData") != null
                        && response.optJSONObject("ResultData").optJSONObject("Data") != null) {
                    JSONArray jarray = response.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("Gallery");
                    // A missing or empty Gallery array, or a null object at any level above it,
                    // leaves localImages empty.
                    if (jarray != null && jarray.length() > 0) {
                        for (int i = 0; i < jarray.length(); i++) {
                            JSONObject obj = jarray.optJSONObject(i);
                            if (obj != null) {
                                Album_Images_Bo bo = new Album_Images_Bo();
                                bo.setImageId(obj.optString("PKImageId"));
                                bo.setAlbumId(obj.optString("AlbumId"));
                                // JSON nulls for Message, Location and GeoLocation become "",
                                // since optString returns the text "null" for a JSON null.
                                bo.setCaption(obj.isNull("Message") ? "" : obj.optString("Message"));
                                bo.setPersonId(obj.optString("PKPersonId"));
                                bo.setCompanyId(obj.optString("FKCompanyId"));
                                bo.setThumbnail(obj.optString("ThumbnailPath"));
                                // Each thumbnail path and original path is passed with the
                                // directory to Utils.checkAndDownloadGif while the list is built.
                                Utils.checkAndDownloadGif(sd, obj.optString("ThumbnailPath"));
                                bo.setOriginal(obj.optString("OriginalPath"));
                                Utils.checkAndDownloadGif(sd, obj.optString("OriginalPath"));
                                bo.setPersonName(obj.optString("PersonName"));
                                bo.setCompanyName(obj.optString("CompanyName"));
                                bo.setLocation(obj.isNull("Location") ? "" : obj.optString("Location"));
                                bo.setGeoLocation(obj.isNull("GeoLocation") ? "" : obj.optString("GeoLocation"));
                                bo.setPostedOn(obj.optString("DisplayDate"));
                                localImages.add(bo);
                            }
                        }
                    }
                }
                // Published after every completed parse, including the error branch, so observers
                // get a fresh list that is empty on error; setValue needs this callback to run on
                // the main thread.
                imagesData.setValue(localImages);


            } catch (Exception e) {
                // An exception while parsing or publishing is only printed, and then no list is
                // published.
                e.printStackTrace();
            }
        });
        }
    }
}
