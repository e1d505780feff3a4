/*
 * Downloads every image URL passed in the starting intent, shrinks each one toward a size taken
 * from a dimension resource, and writes it as a JPEG or PNG file in a local folder. onHandleIntent
 * runs on the IntentService worker thread and picks the folder. For each URL it calls
 * decodeSampledBitmapFromURL, which fetches the image twice: first to read its bounds, then to
 * decode it with the factor from calculateInSampleSize. A file that already exists with a nonzero
 * length is skipped, so a rerun only fetches what is missing. The shared flag
 * ApplicationExt.isImagesDownloading is cleared when the list is absent, or at the end if the
 * network check passes.
 */
package com.renveLia.async;

import android.app.IntentService;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.alrira.NetworkCheck;
import com.renveLia.ApplicationExt;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

import alrira.com.R;

public class DownloadImagesService extends IntentService {

    /**
     * Static, so it is shared by all instances of this service, and each handled intent replaces
     * it.
     */
    static ArrayList<String> urlList;
    /**
     * Target size in pixels, used for both width and height.
     */
    int REQ_SIZE;

    /**
     * A constructor is required, and must call the super IntentService(String)
     * constructor with a name for the worker thread.
     */
    public DownloadImagesService() {
        super("Download Images");

    }

    /**
     * The IntentService calls this method from the default worker thread with the intent that started the service.
     * When this method returns, IntentService stops the service, as appropriate.
     */
    @Override
    protected void onHandleIntent(Intent intent) {

        if (intent == null) {
            return;
        }

        urlList = intent.getStringArrayListExtra("IMAGESLIST");
        REQ_SIZE = getResources().getDimensionPixelSize(
                R.dimen.coverflow_image_size_offline);

        File directory = null;

        // An explicit DIRECTORY extra takes priority over the default "speakers/" folder, which is
        // appended directly to the root directory string.
        if (intent.getStringExtra("DIRECTORY") != null) {
            directory = new File(intent.getStringExtra("DIRECTORY"));

        } else {
            directory = new File(NetworkCheck
                    .getRootDirectory(getApplicationContext())
                    + "speakers/");
        }

        if (!directory.exists()) {
            directory.mkdirs();
        }

        // The list is checked only after the folder has been created, so a missing list still
        // leaves the folder in place.
        if (urlList == null) {
            ApplicationExt.isImagesDownloading = false;
            return;
        }

        for (String imageUrl : urlList) {
            if (imageUrl.length() > 0) {

                String imageName = imageUrl
                        .substring(imageUrl.lastIndexOf("/") + 1);

                File file = new File(directory, imageName);
                // A zero-length file counts as a failed earlier attempt and is removed so it is
                // fetched again.
                if (file.exists()) {
                    if (file.length() == 0) {
                        file.delete();
                    }
                }
                if (!file.exists()) {
                    FileOutputStream fos = null;
                    try {
                        file.createNewFile();

                        fos = new FileOutputStream(file);

                        // The decode runs after the empty file is created, so every failure path
                        // below must delete that file.
                        Bitmap bitmap = decodeSampledBitmapFromURL(imageUrl,
                                REQ_SIZE, REQ_SIZE);

                        if (bitmap != null) {
                            // The output format is chosen by the URL suffix, ignoring case.
                            // Anything that does not end in jpg or jpeg, such as .gif, is
                            // re-encoded as PNG.
                            if (imageUrl.toLowerCase().endsWith("jpg")
                                    || imageUrl.toLowerCase().endsWith("jpeg")) {
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                            } else {
                                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                            }
                            fos.flush();
                            fos.close();
                        } else {
                            // A null bitmap means the data could not be decoded. The empty file is
                            // removed so the next run retries it.
                            file.delete();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Any exception, whether from the network, the URL or the disk, deletes
                        // the partly written file.
                        file.delete();
                    } finally {
                        // This second close also covers the exception path. Closing an already
                        // closed FileOutputStream does nothing.
                        if (fos != null) {
                            try {
                                fos.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }

        // Without network the flag is left as it was.
        if (NetworkCheck.CheckNetwork(getApplicationContext())) {
            ApplicationExt.isImagesDownloading = false;
        }

    }

    /**
     * Opens two separate connections per image. The first pass uses inJustDecodeBounds to fill
     * outWidth and outHeight without allocating pixels, and the second decodes at the chosen
     * sample size. It returns null when the data cannot be decoded and throws on URL or I/O
     * errors.
     */
    public static Bitmap decodeSampledBitmapFromURL(String imgURL, int reqWidth, int reqHeight) throws Exception {
        Bitmap bitmap=null;
            BitmapFactory.Options options = new BitmapFactory.Options();
            // First pass only reads the image dimensions
            options.inJustDecodeBounds = true;
            InputStream in = new URL(imgURL).openStream();
            try {
                BitmapFactory.decodeStream(in, null, options);
            } finally {
                in.close();
            }

            options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
            // This must be reset, or the second decode would again return bounds only.
            options.inJustDecodeBounds = false;
            in = new URL(imgURL).openStream();
            try {
                bitmap = BitmapFactory.decodeStream(in,null,options);
            } finally {
                in.close();
            }

        return bitmap;
    }

    /**
     * Doubles the factor while both halved dimensions, divided by it, stay above the request. The
     * decoded image therefore stays at least the requested size on both sides. Example: 2000x1000
     * with 200x200 gives halves 1000 and 500, so 1 becomes 2 and then 4. At 4, 500/4=125 is not
     * above 200, so the result is 4 and the decode is 500x250. An image no larger than the request
     * in either dimension gets 1.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;

            if (height > reqHeight || width > reqWidth) {
                final int halfHeight = height / 2;
                final int halfWidth = width / 2;

                while ((halfHeight / inSampleSize) > reqHeight
                        && (halfWidth / inSampleSize) > reqWidth) {
                    inSampleSize *= 2;
                }
            }

        return inSampleSize;
    }

}
