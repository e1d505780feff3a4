/*
 * An AsyncTask that shows a blocking progress dialog, copies each presentation URL from the
 * KeyValues list byte for byte into a "floorplan/" folder under the root directory, then dismisses
 * the dialog. Existing nonempty files are skipped. Files whose reported length exceeds 2 MB are
 * not saved. A saved file that ends up shorter than the reported length is deleted. If the network
 * check then passes, it shows a toast and starts DownLoadService.
 */
package com.renveLia.async;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.alrira.NetworkCheck;
import com.renveLia.Utils;
import com.renveLia.bo.KeyValues;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

public class DownloadPresentationFilesTask extends

		AsyncTask<Void, Void, Void> {

	Context context;
	private ArrayList<KeyValues> presentationsList;
	ProgressDialog dlg;
	/**
	 * Holds the content length from the most recent connection and is reused across loop
	 * iterations.
	 */
	int fsize;

	public DownloadPresentationFilesTask(Context activity,
			ArrayList<KeyValues> prValues) {
		this.context = activity;
		this.presentationsList = prValues;

	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		dlg = new ProgressDialog(context);
		dlg.setMessage("Loading Presentations....");
		dlg.setCanceledOnTouchOutside(false);
		// The dialog cannot be dismissed by the user, so it stays until onPostExecute.
		dlg.setCancelable(false);
		dlg.show();
	}

	@Override
	protected Void doInBackground(Void... params) {

		File folder = new File(NetworkCheck.getRootDirectory(context
				.getApplicationContext())
				+ "floorplan/");

		if (!folder.exists()) {
			folder.mkdirs();
		}

		for (int i = 0; i < presentationsList.size(); i++) {

			// The file name is the text after the last '/' of the URL stored in getValues().
			String imgName = presentationsList.get(i).getValues()
					.substring(presentationsList.get(i).getValues().lastIndexOf("/") + 1);

			File fileName = new File(folder, imgName);

			if (fileName.exists()) {
				if (fileName.length() == 0) {
					fileName.delete();
				}
			}

			if (!fileName.exists()) {
				try {
					URL url = new URL(presentationsList.get(i).getValues());
					// This connection is used only to read the reported length. The bytes come
					// from a second stream opened by url.openStream().
					URLConnection conexion = url.openConnection();
					conexion.connect();

					InputStream is = new BufferedInputStream(url.openStream());
					try {

					// getContentLength returns -1 when the length is unknown, so such files pass
					// the size limit.
					fsize = conexion.getContentLength();
					// Files larger than 2 MB are skipped
					if (fsize > 2097152) {
						is.close();
					} else {

						OutputStream fos = new FileOutputStream(fileName);
						try {

						// Copies in 1 KB chunks until read returns -1.
						byte[] buffer = new byte[1024];
						int n;

						while ((n = is.read(buffer)) != -1) {
							fos.write(buffer, 0, n);
						}
						fos.flush();
						fos.close();
						} finally {
							fos.close();
						}
						is.close();
					}
					} finally {
						is.close();
					}

					// A file shorter than the reported length is treated as incomplete and
					// removed. With a length of -1, no file is ever shorter, so it is kept.
					if (fileName.length() < fsize) {
						if (fileName.exists())
							fileName.delete();
					}

				} catch (Exception e) {
					if (fileName.length() < fsize) {
						if (fileName.exists())
							fileName.delete();
					}
					e.printStackTrace();
				}
			}
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);

		dlg.dismiss();

		if (NetworkCheck.CheckNetwork(context)) {

			Utils.showToast(
					context,
					"Please find the presentations downloading status in notification area.");
			// The follow-up DownLoadService starts only when the network check passes.
			context.startService(new Intent(context, DownLoadService.class));

		}

	}

}
