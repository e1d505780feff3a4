package com.renveLia.async;

import android.app.IntentService;
import android.content.Intent;

import com.alrira.NetworkCheck;
import com.renveLia.ApplicationExt;
import com.renveLia.IConstants;

import java.io.File;
import java.util.ArrayList;

/**
 * Saves the exhibitor logos listed in the "IMAGESLIST" extra into the "DIRECTORY" extra (by
 * default root + "companies/"), keeping the original files. Logos already saved are skipped.
 */
public class CompaniesImagesDownloader extends IntentService {

    public CompaniesImagesDownloader() {
        super("Download Companies Images");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null)
            return;
        ArrayList<String> urlList = intent.getStringArrayListExtra(IConstants.imagesListName);
        String dirName = intent.getStringExtra(IConstants.DIR_NAME);
        File directory = new File(dirName != null ? dirName
                : NetworkCheck.getRootDirectory(getApplicationContext()) + IConstants.companyDirName);
        if (!directory.exists())
            directory.mkdirs();

        if (urlList != null) {
            for (String imageUrl : urlList) {
                if (imageUrl.trim().length() > 0 && NetworkCheck.CheckNetwork(getApplicationContext())) {
                    // Same name as the exhibitor row keeps: the text after the last slash.
                    String imageName = imageUrl.substring(imageUrl.lastIndexOf("/") + 1).trim();
                    CreateImageFilesTask.saveFile(directory, imageName, imageUrl);
                }
            }
        }
        ApplicationExt.isImagesDownloading = false;
    }
}
