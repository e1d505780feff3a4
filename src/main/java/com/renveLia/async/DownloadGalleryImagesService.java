package com.renveLia.async;

import android.app.IntentService;
import android.content.Intent;

import com.alrira.NetworkCheck;
import com.renveLia.ApplicationExt;
import com.renveLia.IConstants;

import java.io.File;
import java.util.ArrayList;

/**
 * Saves gallery and sponsor images for offline use. The URLs come under the extra named after
 * their folder, "gallery/" or "sponsors/", and are saved in that folder under the root directory,
 * by the name after the last slash. Images already saved are skipped.
 */
public class DownloadGalleryImagesService extends IntentService {

    public DownloadGalleryImagesService() {
        super("Download Gallery Images");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null)
            return;
        ArrayList<String> galleryList = intent.getStringArrayListExtra(IConstants.galleryDirName);
        if (galleryList != null) {
            downloadImages(galleryList, IConstants.galleryDirName);
            ApplicationExt.isGalleryImagesDownloading = false;
        }
        ArrayList<String> sponsorsList = intent.getStringArrayListExtra(IConstants.sponsorDirName);
        if (sponsorsList != null) {
            downloadImages(sponsorsList, IConstants.sponsorDirName);
            ApplicationExt.isSponsorImagesDownloading = false;
        }
    }

    private void downloadImages(ArrayList<String> urlList, String dirName) {
        File directory = new File(NetworkCheck.getRootDirectory(getApplicationContext()) + dirName);
        if (!directory.exists())
            directory.mkdirs();
        for (String imageUrl : urlList) {
            if (imageUrl.trim().length() > 0 && NetworkCheck.CheckNetwork(getApplicationContext())) {
                String imageName = imageUrl.substring(imageUrl.lastIndexOf("/") + 1).trim();
                CreateImageFilesTask.saveFile(directory, imageName, imageUrl);
            }
        }
    }
}
