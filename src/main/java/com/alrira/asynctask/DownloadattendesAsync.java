/*
 * IntentService that downloads each image URL from the "IMAGESLIST" extra into the "DIRECTORY"
 * folder, naming each file after the text following the URL's last '/'. Each image is decoded
 * downsampled to the coverflow offline size, then re-encoded as JPEG or PNG. Existing non-empty
 * files are skipped. ApplicationExt.isImagesDownloading is cleared when no list was sent, or at
 * the end only if the network check passes.
 */
package com.alrira.asynctask;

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

public class DownloadattendesAsync extends IntentService {

	/**
	 * Static, so it is shared across instances and replaced by each intent handled.
	 */
	static ArrayList<String> urlList;
	int REQ_SIZE;

	public DownloadattendesAsync() {

		super("Download Images");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		if (intent == null)
			return;
		urlList = intent.getStringArrayListExtra("IMAGESLIST");
		REQ_SIZE = getResources().getDimensionPixelSize(R.dimen.coverflow_image_size_offline);
		String path = intent.getStringExtra("DIRECTORY");
		// The "DIRECTORY" extra is required; a null path makes the File constructor throw.
		File directory = new File(path);
		if (!directory.exists())
			directory.mkdirs();
		if (urlList == null) {
			ApplicationExt.isImagesDownloading = false;
			return;
		}
		for (String dir : urlList) {
			if (dir.length() > 0) {
				File file = new File(directory, dir.substring(dir.lastIndexOf("/") + 1));
				if (file.exists() && file.length() == 0) {
					file.delete();
				}
				if (!file.exists()) {
					FileOutputStream out = null;
					try {
						// The file is created before decoding, so a failed or null decode leaves
						// an empty file, which the next run deletes and retries.
						file.createNewFile();
						out = new FileOutputStream(file);
						Bitmap bitmap = decodeSampledBitmapFromURL(dir, REQ_SIZE, REQ_SIZE);
						if (bitmap != null) {
							// Quality 100; any URL not ending in jpg or jpeg is saved as PNG.
							if (dir.toLowerCase().endsWith("jpg") || dir.toLowerCase().endsWith("jpeg"))
								bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
							else
								bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
							out.flush();
							out.close();
						}
					} catch (Exception e) {
						e.printStackTrace();
					} finally {
						if (out != null) {
							try {
								out.close();
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
					}
				}
			}
		}
		// With no network the flag stays set.
		if (NetworkCheck.CheckNetwork(getApplicationContext())) {
			ApplicationExt.isImagesDownloading = false;
		}
	}

	/**
	 * Downloads the image twice: the first pass reads only its dimensions and the second decodes
	 * it at the chosen sample size.
	 */
	public static Bitmap decodeSampledBitmapFromURL(String imageURL, int reqWidth, int reqHeight) throws Exception {
		// First decode with inJustDecodeBounds=true to check dimensions
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;

		InputStream in = new URL(imageURL).openStream();
		try {
			BitmapFactory.decodeStream(in, null, options);
		} finally {
			in.close();
		}

		// Calculate inSampleSize
		options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

		// Decode bitmap with inSampleSize set
		options.inJustDecodeBounds = false;

		in = new URL(imageURL).openStream();
		try {
			return BitmapFactory.decodeStream(in, null, options);
		} finally {
			in.close();
		}
	}

	public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
		// Raw height and width of image
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;

		if (height > reqHeight || width > reqWidth) {
			final int halfHeight = height / 2;
			final int halfWidth = width / 2;

			// Example: 2000x1500 with 300x300 gives halves 1000x750; the factor goes 1, 2, 4 and
			// stops at 4 because 1000/4 is 250, so a 500x375 bitmap is decoded, never smaller than
			// requested.
			while ((halfHeight / inSampleSize) > reqHeight && (halfWidth / inSampleSize) > reqWidth) {
				inSampleSize *= 2;
			}
		}
		return inSampleSize;
	}

}
