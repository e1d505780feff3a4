package com.renveLia.async;

import android.os.AsyncTask;

import com.renveLia.Utils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * Saves one image URL as dir/imgName in the background, so the offline screens can show it
 * without the network. A file already there with some content is kept; a download that ends
 * short is removed, so the next sync fetches it again.
 */
public class CreateImageFilesTask extends AsyncTask<Void, Void, Void> {

    private final File directory;
    private final String imgName;
    private final String imageUrl;

    public CreateImageFilesTask(File dir, String imgName, String imageUrl) {
        this.directory = dir;
        this.imgName = imgName;
        this.imageUrl = imageUrl;
    }

    @Override
    protected Void doInBackground(Void... params) {
        saveFile(directory, imgName, imageUrl);
        return null;
    }

    /**
     * Does the work on the calling thread; the download services call it from their worker
     * thread.
     */
    static void saveFile(File directory, String imgName, String imageUrl) {
        if (imageUrl == null || imageUrl.trim().length() == 0 || imgName == null || imgName.length() == 0)
            return;
        if (!directory.exists())
            directory.mkdirs();
        File file = new File(directory, imgName);
        if (file.exists() && file.length() > 0)
            return;
        int fsize = -1;
        InputStream is = null;
        OutputStream fos = null;
        try {
            URLConnection connection = new URL(imageUrl.trim()).openConnection();
            connection.connect();
            fsize = connection.getContentLength();
            is = new BufferedInputStream(connection.getInputStream());
            fos = new FileOutputStream(file);
            byte[] buffer = new byte[1024];
            int n;
            while ((n = is.read(buffer)) != -1) {
                fos.write(buffer, 0, n);
            }
            fos.flush();
            fos.close();
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
            Utils.closeQuietly(fos);
            file.delete();
        } finally {
            Utils.closeQuietly(fos);
            Utils.closeQuietly(is);
        }
        // A length of -1 (none sent) keeps whatever arrived, unless nothing did.
        if (file.exists() && (file.length() == 0 || file.length() < fsize))
            file.delete();
    }
}
