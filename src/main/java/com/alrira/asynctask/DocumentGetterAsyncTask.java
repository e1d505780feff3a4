/*
 * Scans external storage on a background thread and collects every file whose path ends in .doc,
 * .docx, .pdf, .txt, .xls, .xlsx, .ppt or .pptx. doInBackground checks the top level and hands
 * each subdirectory to walkdir, which recurses depth-first. Both append to the same two lists. A
 * progress bar is shown before the scan and hidden afterwards, and then both lists go to the
 * listener on the main thread.
 */
package com.alrira.asynctask;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;

import com.alrira.listener.DocumentGetterAsyncDoneListener;
import com.alrira.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

public class DocumentGetterAsyncTask extends AsyncTask<Void, Void, Void> {
	
	private Context context;
	private DocumentGetterAsyncDoneListener listener;
	/**
	 * Parallel lists: each match appends to both in the same step, so entry i of doc_names is the
	 * file at entry i of doc_paths.
	 */
	private ArrayList<String> doc_names = new ArrayList<String>();
	private ArrayList<String> doc_paths = new ArrayList<String>();

	public DocumentGetterAsyncTask(Context context, DocumentGetterAsyncDoneListener listener) {
		this.context = context;
		this.listener = listener;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// The context is cast to Activity here and again after the scan, so a non-Activity Context
		// fails with ClassCastException.
		Utils.showProgessBar((Activity) context, true);
	}

	@Override
	protected Void doInBackground(Void... params) {
		File[] files = Environment.getExternalStorageDirectory().listFiles();
		// Clearing first means the lists hold only this scan's results.
		doc_names.clear();
		doc_paths.clear();
		// listFiles returns null when the directory cannot be listed, and then the listener
		// receives two empty lists.
		if (files != null) {
			
			for (int count = 0; count < files.length; count++) {
				
				if (files[count].isDirectory()) {
					walkdir(files[count]);
				} else {
					// The path is lowercased with the default locale before the suffix test, so
					// "Report.PDF" matches but "notes.txt.bak" does not; every matching branch
					// adds the file the same way.
					if (files[count].getAbsolutePath().toLowerCase(Locale.getDefault()).endsWith(".doc") 
							|| files[count].getAbsolutePath().toLowerCase(Locale.getDefault()).endsWith(".docx")) {
						doc_names.add(files[count].getName());
						doc_paths.add(files[count].getAbsolutePath());
						
					} else if (files[count].getAbsolutePath().toLowerCase(Locale.getDefault()).endsWith(".pdf")) {
						doc_names.add(files[count].getName());
						doc_paths.add(files[count].getAbsolutePath());
						
					} else if (files[count].getAbsolutePath().toLowerCase(Locale.getDefault()).endsWith(".txt")) {
						doc_names.add(files[count].getName());
						doc_paths.add(files[count].getAbsolutePath());
						
					} else if (files[count].getAbsolutePath().toLowerCase(Locale.getDefault()).endsWith(".xls")
							|| files[count].getAbsolutePath().toLowerCase(Locale.getDefault()).endsWith(".xlsx")) {
						doc_names.add(files[count].getName());
						doc_paths.add(files[count].getAbsolutePath());
					} else if (files[count].getAbsolutePath().toLowerCase(Locale.getDefault()).endsWith(".ppt")
							|| files[count].getAbsolutePath().toLowerCase(Locale.getDefault()).endsWith(".pptx")) {
						doc_names.add(files[count].getName());
						doc_paths.add(files[count].getAbsolutePath());
					}
				}
			}
		}
		return null;
	}
	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		Utils.showProgessBar((Activity) context, false);
		// Called even when nothing matched, with empty lists.
		listener.onComplete(doc_names, doc_paths);
	}
	
	/**
	 * Depth-first recursion that applies the same suffix filter as the top-level loop; unreadable
	 * directories, where listFiles returns null, are skipped silently.
	 */
	public void walkdir(File dir) {
		File[] files = dir.listFiles();
		if (files != null) {

			for (int count = 0; count < files.length; count++) {
				if (files[count].isDirectory()) {
					walkdir(files[count]);
				} else {
					if (files[count].getAbsolutePath().toLowerCase(Locale.getDefault()).endsWith(".doc") 
							|| files[count].getAbsolutePath().toLowerCase(Locale.getDefault()).endsWith(".docx")) {
						doc_names.add(files[count].getName());
						doc_paths.add(files[count].getAbsolutePath());
						
					} else if (files[count].getAbsolutePath().toLowerCase(Locale.getDefault()).endsWith(".pdf")) {
						doc_names.add(files[count].getName());
						doc_paths.add(files[count].getAbsolutePath());
						
					} else if (files[count].getAbsolutePath().toLowerCase(Locale.getDefault()).endsWith(".txt")) {
						doc_names.add(files[count].getName());
						doc_paths.add(files[count].getAbsolutePath());
						
					} else if (files[count].getAbsolutePath().toLowerCase(Locale.getDefault()).endsWith(".xls")
							|| files[count].getAbsolutePath().toLowerCase(Locale.getDefault()).endsWith(".xlsx")) {
						doc_names.add(files[count].getName());
						doc_paths.add(files[count].getAbsolutePath());
					} else if (files[count].getAbsolutePath().toLowerCase(Locale.getDefault()).endsWith(".ppt")
							|| files[count].getAbsolutePath().toLowerCase(Locale.getDefault()).endsWith(".pptx")) {
						doc_names.add(files[count].getName());
						doc_paths.add(files[count].getAbsolutePath());
					}
				}
			}
		}
	}
}
