/*
 * Downloads the menu icon URLs from the intent into a fixed "menuIcons/" folder under the root
 * directory, using the same skip-if-present rule as the image service. Each image is first decoded
 * at full size. On OutOfMemoryError it is retried with sample sizes 2 and then 4, each time on a
 * freshly opened stream. The result is re-encoded as JPEG or PNG depending on the URL suffix. The
 * shared flag ApplicationExt.isMenuItemsDownloaading is cleared when the list is absent, or at the
 * end if the network check passes.
 */
package com.renveLia.async;

import android.app.IntentService;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.alrira.NetworkCheck;
import com.renveLia.ApplicationExt;

import com.renveLia.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

import alrira.com.R;

public class DownloadMenuIconsService extends IntentService {

	static ArrayList<String> urlList;
	int REQ_SIZE;

	/**
	 * A constructor is required, and must call the super IntentService(String)
	 * constructor with a name for the worker thread.
	 */
	public DownloadMenuIconsService() {
		super("Download menu Icons");

	}

	/**
	 * The IntentService calls this method from the default worker thread with
	 * the intent that started the service. When this method returns,
	 * IntentService stops the service, as appropriate.
	 */
	@Override
	protected void onHandleIntent(Intent intent) {

		if (intent == null) {
			return;
		}

		// Same extra key as the speaker image service, but a separate static list.
		urlList = intent.getStringArrayListExtra("IMAGESLIST");
		REQ_SIZE = getResources().getDimensionPixelSize(
				R.dimen.coverflow_image_size_offline);

		File directory = new File(NetworkCheck
				.getRootDirectory(getApplicationContext())
				+ "menuIcons/");

		if (!directory.exists()) {
			directory.mkdirs();
		}

		if (urlList == null) {
			ApplicationExt.isMenuItemsDownloaading = false;
			return;
		}

		for (String imageUrl : urlList) {
			if (imageUrl.length() > 0) {

				String imageName = imageUrl
						.substring(imageUrl.lastIndexOf("/") + 1);

				File file = new File(directory, imageName);

				// A zero-length file from an earlier attempt is deleted so it is fetched again.
				if (file.exists()) {
					if (file.length() == 0) {
						file.delete();
					}
				}
				if (!file.exists()) {
					try {
						file.createNewFile();

						// The output file is opened before any download. If no bitmap results, the
						// file stays empty and is removed and retried by the zero-length check on
						// a later run.
						FileOutputStream fos = new FileOutputStream(file);
						try {

						InputStream input = null;

						Bitmap bitmap = null;

						try {
							input = new URL(imageUrl).openStream();

							// The first attempt decodes at full resolution with no options.
							bitmap = BitmapFactory.decodeStream(input);
						} catch (OutOfMemoryError e) {
							// Retry with progressively smaller sample sizes
							System.gc();

							// Each retry opens a new stream because the failed decode has already
							// consumed the previous one. A sample size of 2 halves each side,
							// about a quarter of the memory, and 4 uses about one sixteenth.
							BitmapFactory.Options bmfOptions = new BitmapFactory.Options();
							bmfOptions.inSampleSize = 2;

							try {
								Utils.closeQuietly(input);
								input = new URL(imageUrl).openStream();
								bitmap = BitmapFactory.decodeStream(input, null, bmfOptions);
							} catch (OutOfMemoryError e2) {
								bmfOptions.inSampleSize = 4;

								try {
									Utils.closeQuietly(input);
									input = new URL(imageUrl).openStream();
									bitmap = BitmapFactory.decodeStream(
											input,
											null, bmfOptions);
								} catch (OutOfMemoryError e3) {
									// Do nothing
								}
							}
						} finally {
							// Closes whichever stream was opened last.
							Utils.closeQuietly(input);
						}

						if (bitmap != null) {
							if (imageUrl.toLowerCase().endsWith("jpg")
									|| imageUrl.toLowerCase().endsWith("jpeg")) {
								bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
							} else {
								bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
							}
							fos.flush();
							fos.close();
						}
						} finally {
							fos.close();
						}
					} catch (Exception e) {
						// The error is logged and the loop moves on to the next URL.
						e.printStackTrace();
					}
				}
			}
		}

		// Without network the flag keeps its current value.
		if (NetworkCheck.CheckNetwork(getApplicationContext())) {
			ApplicationExt.isMenuItemsDownloaading = false;
		}

	}

}
