/*
 * Downloads sponsor images into a local folder on the IntentService worker thread. It follows the
 * same per-URL flow as the menu icon download. GIFs go to Utils.checkAndDownloadGif, existing
 * non-empty files are skipped, and decoding retries at sample sizes 2 and 4 after
 * OutOfMemoryError. Here the decoded bitmap can also be rescaled to the device width passed in the
 * intent, keeping its aspect ratio. It is always written as JPEG at quality 100, whatever the
 * URL's extension.
 */
package com.alrira.service;

import android.app.IntentService;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.alrira.utils.MyImageUtils;
import com.alrira.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class DownloadSponsorImagesService extends IntentService {

    /**
     * Static and replaced by each intent's list.
     */
    static ArrayList<String> urlList;
    /**
     * Target width in pixels; 0, the default when the extra is missing, means keep the decoded
     * size.
     */
    int device_width;

    public DownloadSponsorImagesService() {
        super("Download Images");

    }

    @Override
    protected void onHandleIntent(Intent workIntent) {
        if(workIntent==null){
            return;
        }
        urlList = workIntent.getStringArrayListExtra("IMAGESLIST");

        device_width = workIntent.getIntExtra("DEVICE_WIDTH", 0);

        // DIRECTORY must be present; a null path makes new File throw.
        String dirpath = workIntent.getStringExtra("DIRECTORY");
        File directory = new File(dirpath);
        if (!directory.exists()) {
            directory.mkdirs();
        }
        if(urlList==null)
            return;
        for (String url : urlList) {
            if (url.length() > 0) {
                if(url.trim().toLowerCase().endsWith(".gif")){
                    Utils.checkAndDownloadGif(directory, url);
                    continue;
                }
                // The file name is the text after the last slash, e.g. "ads/banner.png" gives
                // "banner.png".
                String fname = url.substring(url.lastIndexOf("/") + 1);
                File file = new File(directory, fname);
                if (file.exists()) {
                    // Removes an empty file left by an earlier failed decode so it is downloaded
                    // again.
                    if (file.length() == 0) {
                        file.delete();
                    }
                }
                if (!file.exists()) {
                    FileOutputStream fOut = null;
                    try {
                        file.createNewFile();
                        fOut = new FileOutputStream(file);
                        Bitmap b = null;
                        try {
                            b = MyImageUtils.decodeUrl(url, null);
                        } catch (OutOfMemoryError memExe) {
                            System.gc();
                            BitmapFactory.Options option = new BitmapFactory.Options();
                            // Each retry decodes at a smaller size: 2 keeps a quarter of the
                            // pixels, 4 a sixteenth; after the last failure b stays null.
                            option.inSampleSize = 2;
                            try {
                                b = MyImageUtils.decodeUrl(url, option);
                            } catch (OutOfMemoryError memExep) {
                                option.inSampleSize = 4;
                                try {
                                    b = MyImageUtils.decodeUrl(url, option);
                                } catch (OutOfMemoryError memieExcep) {
                                }
                            }

                        }
                        if (b != null) {
                            if (device_width != 0) {
                                // The scale factor comes from width alone and the height follows
                                // it, e.g. width 1080 over a 540x300 bitmap gives f = 2.0 and h =
                                // 600, so the result is 1080x600.
                                float f = (float) device_width
                                        / b.getWidth();
                                int h = (int) (b.getHeight() * f);
                                b = Bitmap.createScaledBitmap(b, device_width, h,
                                        true);
                            }
                            // Even PNG sources are saved as JPEG here, and the file keeps the name
                            // taken from the URL.
                            b.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
                            fOut.flush();
                            fOut.close();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // Closes the stream whether or not a bitmap was written.
                        if (fOut != null) {
                            try {
                                fOut.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

            }
        }

    }

}
