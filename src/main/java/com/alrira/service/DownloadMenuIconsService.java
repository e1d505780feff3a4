/*
 * Downloads a list of menu icon images into a local folder on the IntentService worker thread,
 * which handles one intent at a time. The intent supplies the URL list and the folder path. Each
 * non-empty URL is saved under its last path segment. GIF URLs go to Utils.checkAndDownloadGif.
 * Other URLs are decoded into a Bitmap with MyImageUtils.decodeUrl, retried at smaller sample
 * sizes when memory runs out, and written back as JPEG or PNG. Files that already exist with
 * content are skipped.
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

public class DownloadMenuIconsService extends IntentService {

    /**
     * Static, so every intent overwrites it with its own list; it holds only the most recent list.
     */
    static ArrayList<String> urlList;

    public DownloadMenuIconsService() {
        super("Download Images");
    }

    @Override
    protected void onHandleIntent(Intent workIntent) {
        if(workIntent==null){
            return;
        }
        urlList = workIntent.getStringArrayListExtra("IMAGESLIST");

        // DIRECTORY must be present, because new File throws a NullPointerException on a null
        // path.
        String dirpath = workIntent.getStringExtra("DIRECTORY");
        File directory = new File(dirpath);
        if (!directory.exists()) {
            directory.mkdirs();
        }
        // The null check comes after the folder is created, so an intent without a list still
        // creates the folder.
        if(urlList==null)
            return;
        for (String url : urlList) {
            if (url.length() > 0) {
                // Trimming and lowercasing let a URL such as "A.GIF " still count as a GIF.
                if(url.trim().toLowerCase().endsWith(".gif")){
                    Utils.checkAndDownloadGif(directory, url);
                    continue;
                }
                // "img/menu/icon.png" gives "icon.png"; a URL with no slash gives lastIndexOf -1
                // and so keeps the whole string as the name.
                String fname = url.substring(url.lastIndexOf("/") + 1);
                File file = new File(directory, fname);
                if (file.exists()) {
                    // A zero-length file is left behind when an earlier decode gave no bitmap;
                    // deleting it lets this run try the download again.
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
                            // inSampleSize 2 halves each dimension, a quarter of the pixels; the
                            // next retry uses 4, a sixteenth. If that also fails, b stays null.
                            option.inSampleSize = 2;
                            try {
                                b = MyImageUtils.decodeUrl(url, option);
                            } catch (OutOfMemoryError memExep) {
                                option.inSampleSize = 4;
                                try {
                                    b = MyImageUtils.decodeUrl(url, option);
                                } catch (OutOfMemoryError memieExcep) {
                                    // still out of memory at the smallest sample size; skip this image
                                }
                            }

                        }
                        if (b != null) {

                            // The check matches "jpg" or "jpeg" with no dot; every other extension
                            // is written as PNG, where the lossless format ignores the quality of
                            // 50.
                            if (url.toLowerCase().endsWith("jpg")
                                    || url.toLowerCase().endsWith("jpeg")) {
                                b.compress(Bitmap.CompressFormat.JPEG, 50, fOut);
                            } else {
                                b.compress(Bitmap.CompressFormat.PNG, 50, fOut);
                            }
                            fOut.flush();
                            fOut.close();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // Closes the stream on every path, including when b is null and the new
                        // file stays empty.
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
