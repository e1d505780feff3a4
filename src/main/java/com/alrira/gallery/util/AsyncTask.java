package com.alrira.gallery.util;

/**
 * The background task type of the gallery, image-loading and upload code. It is the platform
 * android.os.AsyncTask: doInBackground runs on a worker thread, onPreExecute and onPostExecute on
 * the main thread, and execute() runs tasks one after another.
 */
public abstract class AsyncTask<Params, Progress, Result> extends android.os.AsyncTask<Params, Progress, Result> {
}
