/*
 * Fetches a bitmap from a URL through MyImageUtils on a background thread, with an optional
 * progress bar shown while it runs. The result goes to the listener on the main thread, and the
 * bar is then hidden.
 */
package com.alrira.asynctask;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ProgressBar;

import com.alrira.listener.BitmapAsyncDoneListener;
import com.alrira.utils.MyImageUtils;

public class GetImageBitmapFromURL extends AsyncTask<Void, Void, Bitmap> {

	private BitmapAsyncDoneListener listener;
	private ProgressBar progressBar;
	private String imageUrl;

	public GetImageBitmapFromURL(String imageUrl, ProgressBar progressBar, BitmapAsyncDoneListener listener) {
		this.imageUrl = imageUrl;
		this.progressBar = progressBar;
		this.listener = listener;
	}

	@Override
	protected void onPreExecute() {
		if (progressBar != null)
			progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	protected Bitmap doInBackground(Void... params) {
		// Raises this worker thread to maximum priority for the fetch.
		Thread.currentThread().setPriority(Thread.MAX_PRIORITY);
		Bitmap bitmap = MyImageUtils.getBitmapFromUrl(imageUrl);
		return bitmap;
	}

	private Bitmap addBorder(Bitmap bmp, int borderSize, int color) {
		// Adds borderSize pixels on every side, fills with color, then draws the original at the
		// offset, so a 100x80 image with border 5 becomes 110x90.
		Bitmap bmpWithBorder = Bitmap.createBitmap(bmp.getWidth() + borderSize * 2, bmp.getHeight() + borderSize * 2, bmp.getConfig());
		Canvas canvas = new Canvas(bmpWithBorder);
		canvas.drawColor(color);
		canvas.drawBitmap(bmp, borderSize, borderSize, null);
		return bmpWithBorder;
	}

	@Override
	protected void onPostExecute(Bitmap bitmap) {
		if (listener != null) {
			// Passes on whatever the fetch returned; the bar is hidden only after the listener
			// returns.
			listener.onComplete(bitmap);
		}
		if (progressBar != null)
			progressBar.setVisibility(View.GONE);
	}

}
