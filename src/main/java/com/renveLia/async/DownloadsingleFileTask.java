/*
 * Downloads one URL into a given folder under a given name, unless a file with that name already
 * exists. It then checks the result on the UI thread. doInBackground copies the bytes and records
 * the reported content length. onPostExecute deletes the file if this task wrote it and it is
 * shorter than that length, then calls the optional AsyncDoneListener.
 */
package com.renveLia.async;

import android.app.Activity;
import android.os.AsyncTask;

import com.renveLia.listener.AsyncDoneListener;

import com.renveLia.Utils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class DownloadsingleFileTask extends AsyncTask<Void, Void, Void> {

	File directory;
	String ImageUrl;
	String imgName;
	/**
	 * Stays 0 when nothing is downloaded, and is -1 when the server does not report a length.
	 */
	int fsize;
	File file;
	/**
	 * Set only once a download starts, so cleanup touches only files this task wrote.
	 */
	private boolean isFileDownloading = false;
    private AsyncDoneListener doneListener = null;
	Activity activity;

	public DownloadsingleFileTask(Activity activity,File dir, String url, String imgName) {
		this.directory = dir;
		this.ImageUrl = url;
		this.imgName = imgName;
		this.activity=activity;
        // The listener is null here, so onPostExecute skips the callback.
        this.doneListener=null;
	}

    public DownloadsingleFileTask(Activity activity,File dir, String url, String imgName,AsyncDoneListener asyncDoneListener) {
        this.directory = dir;
        this.ImageUrl = url;
        this.imgName = imgName;
        this.activity=activity;
        this.doneListener=asyncDoneListener;
    }
	@Override
	protected Void doInBackground(Void... params) {

		// An empty URL does nothing. The file stays null, and onPostExecute only notifies the
		// listener.
		if (ImageUrl.length() > 0) {
			if (!directory.exists()) {
				directory.mkdirs();
			}

			file = new File(directory, imgName);

			// Any existing file is kept, even an empty one.
			if (!file.exists()) {
				InputStream is = null;
				OutputStream fos = null;
				try {
					isFileDownloading = true;
					URL url = new URL(ImageUrl);
					URLConnection conexion = url.openConnection();
					conexion.connect();
					is = new BufferedInputStream(url.openStream());

					fsize = conexion.getContentLength();

					// The file is created before the copy starts, so a failure leaves a partial
					// file for onPostExecute to judge.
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
				} finally {
					// Closes both streams on every path, including after an exception.
					Utils.closeQuietly(fos);
					Utils.closeQuietly(is);
				}
				
				
			}

		}

		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);

		// Remove an incomplete download
		if(file != null && file.length()<fsize){
			// A shorter file means the copy stopped early. With an unknown length of -1, no file
			// counts as shorter.
			if(isFileDownloading){
				if(file.exists())
					file.delete();
			}
		}

        // Called after cleanup whether or not the download succeeded.
        if(doneListener!=null){
            doneListener.onComplete();
        }

	}

}
