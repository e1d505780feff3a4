/*
 * Downloads one URL into a local file on a background thread, then either notifies the listener
 * or, when there is a context but no listener, opens the file in another app. The constructor
 * decides the variant: with no file given, the name comes from the URL and the file goes under the
 * app's documents folder. A viewGroup draws the progress bar inside that group, and a null context
 * skips all UI. A non-empty file already at the target path is reused without downloading.
 */
package com.alrira.asynctask;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.ViewGroup;

import com.alrira.NetworkCheck;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.model.StringsModel;
import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.Utils;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.SocketException;
import java.net.URL;
import java.net.URLConnection;

public class DownloadPresentationFilesTask extends AsyncTask<Void, Void, Void> {

	private File file;
	/**
	 * Length reported by the server for the current attempt, used to spot truncated downloads.
	 */
	private int fsize;
	private String url;
	private Context context;
	private ViewGroup viewGroup;
	private boolean isCloseActivity;
	private AsyncDoneListener listener;

	public DownloadPresentationFilesTask(Context context, String url, AsyncDoneListener listener) {
		this.context = context;
		this.url = url;
		this.listener = listener;
		// A null file makes downloadFile derive the target path from the URL.
		file = null;
	}
	/**
	 * With no context, file must be non-null, because deriving a path needs the context;
	 * afterwards nothing is shown and no listener is called.
	 */
	public DownloadPresentationFilesTask(String urul, File file) {
		this.context = null;
		this.url = urul;
		listener = null;
		this.file = file;
	}

	public DownloadPresentationFilesTask(Context context, String url, File file, AsyncDoneListener listener) {
		this.context = context;
		this.url = url;
		this.listener = listener;
		this.file = file;
	}

	/**
	 * Like the first constructor, but the progress bar is placed in viewGroup; file stays null, so
	 * the path comes from the URL.
	 */
	public DownloadPresentationFilesTask(Context context, ViewGroup viewGroup, String url, AsyncDoneListener listener) {
		this.context = context;
		this.viewGroup = viewGroup;
		this.url = url;
		this.listener = listener;
		this.file = file;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (context != null) {
			if (viewGroup != null) {
				Utils.showProgessBar((Activity) context, true, viewGroup);
			} else {
				Utils.showProgessBar((Activity) context, true);
			}
		}
	}

	@Override
	protected Void doInBackground(Void... params) {
		// Retry the download up to three more times on socket errors
		try {
			// Only SocketException leads to another attempt, for at most four in total; any other
			// exception is printed and ends the retries. onPostExecute runs the same way whether
			// or not the download succeeded.
			downloadFile();
		} catch (SocketException e) {
			try {
				downloadFile();
			} catch (SocketException e1) {
				try {
					downloadFile();
				} catch (SocketException e2) {
					try {
						downloadFile();
					} catch (Exception e3) {
						e3.printStackTrace();
					}
				} catch (Exception e2) {
					e2.printStackTrace();
				}
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	void downloadFile() throws Exception {
		if(file==null){
			File directory = new File(NetworkCheck.getRootDirectory(context.getApplicationContext()) + "documents/");
			if (!directory.exists())
				directory.mkdirs();
			file = new File(directory, url.substring(url.lastIndexOf("/") + 1));
		}
		// A zero-length file is treated as a leftover of a failed attempt and removed so it is
		// fetched again.
		if (file.exists() && file.length() == 0) {
			file.delete();
		}
		if (!file.exists()) {
			DataInputStream stream = null;
			DataOutputStream fos = null;
			try {
				URL weburl = new URL(url);
				// The length comes from this connection, while the bytes are read through a second
				// one opened by openStream.
				URLConnection connection = weburl.openConnection();
				// getContentLength returns -1 when the server sends no length, and then only a
				// failed transfer deletes the file.
				fsize = connection.getContentLength();
				stream = new DataInputStream(weburl.openStream());
				byte[] buffer = new byte[2048];
				int length;
				fos = new DataOutputStream(new FileOutputStream(file));
				// Copies in 2048-byte chunks until read reports end of stream.
				while ((length = stream.read(buffer)) > 0) {
					fos.write(buffer, 0, length);
				}
				fos.flush();
				stream.close();
				fos.close();
				// Drop incomplete downloads
				if(file.length() < fsize){
					if(file.exists())
						file.delete();
				}
			} catch (Exception e) {
				try {
					if (stream != null)
						stream.close();
				} catch (Exception ignored) {
				}
				try {
					if (fos != null)
						fos.close();
				} catch (Exception ignored) {
				}
				// The partial file is kept only when its length is known and reached; the
				// exception is rethrown so doInBackground can retry.
				if(fsize < 0 || file.length() < fsize){
					if(file.exists())
						file.delete();
				}
				e.printStackTrace();
				throw e;
			}
		}
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		try {
			if (context != null) {
				if (viewGroup != null) {
					Utils.showProgessBar((Activity) context, false, viewGroup);
				} else {
					Utils.showProgessBar((Activity) context, false);
				}
				if (listener != null) {
					// The listener always gets an empty string, whatever the outcome.
					listener.onComplete("");
				} else {
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.addCategory(Intent.CATEGORY_DEFAULT);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					// The MIME type follows the URI's suffix: .docx, .pptx and .xlsx get their own
					// types, and any other suffix, .pdf included, is sent as the PowerPoint type.
					Uri uri = DeviceOreoSetting.changeOreoFileSettiongs((Activity) context, file);
					if (uri.toString().endsWith(".docx")) {
						intent.setDataAndType(uri, "application/vnd.openxmlformats-officedocument.wordprocessingml.document");
					} else if (uri.toString().endsWith(".pptx")) {
						intent.setDataAndType(uri, "application/vnd.openxmlformats-officedocument.presentationml.presentation");
					} else if (uri.toString().endsWith(".xlsx")) {
						intent.setDataAndType(uri, "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
					} else {
						intent.setDataAndType(uri, "application/vnd.ms-powerpoint");
					}
					// Lets the receiving app read the URI.
					intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
					try {
						context.startActivity(intent);
					} catch (ActivityNotFoundException ee) {
						// Shown when no installed app accepts the intent.
						Utils.showToast(context, StringsModel.getStrings().optString(StringsModel.alert_unable_to_open_file_format));
					}
					if(isCloseActivity) {
						((Activity) context).finish();
					}
				}
			} else {
				if (listener != null) {
					listener.onComplete("");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
