/*
 * Downloads images over HTTP into a dedicated disk LRU cache in an "http" subdirectory, then
 * decodes a sampled bitmap from the cached file rather than from the network stream. Construction
 * only checks connectivity and works out the directory; the cache itself is opened when
 * initDiskCacheInternal runs. Until then, processBitmap blocks on mHttpDiskCacheLock, which also
 * guards the clear, flush and close hooks. Each of those hooks first runs the parent's version,
 * then acts on the http cache.
 */
package com.alrira.gallery.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Log;

import com.alrira.model.StringsModel;
import com.alrira.utils.Utils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ImageFetcher extends ImageResizer {
    private static final String TAG = "ImageFetcher";
    /**
     * 10 * 1024 * 1024 = 10,485,760 bytes. This is both the cache's size cap and the free space
     * the directory must exceed before the cache is opened.
     */
    private static final int HTTP_CACHE_SIZE = 10 * 1024 * 1024; // 10MB
    private static final String HTTP_CACHE_DIR = "http";
    private static final int IO_BUFFER_SIZE = 8 * 1024;

    private File mHttpCacheDir;
    private DiskLruCache mHttpDiskCache;
    private static final int DISK_CACHE_INDEX = 0;
    /**
     * Starts true so processBitmap waits for initHttpDiskCache, and is set back to true in
     * clearCacheInternal before reopening.
     */
    private boolean mHttpDiskCacheStarting = true;
    /**
     * Guards mHttpDiskCache and mHttpDiskCacheStarting, and is the monitor used for
     * wait/notifyAll.
     */
    private final Object mHttpDiskCacheLock = new Object();

    public ImageFetcher(Context context, int imageWidth, int imageHeight) {
	super(context, imageWidth, imageHeight);
	init(context);
    }

    public ImageFetcher(Context context, int imageSize) {
	super(context, imageSize);
	init(context);
    }

    /**
     * When there is no active network, only a toast is shown and construction still goes on; the
     * directory is not created here.
     */
    private void init(Context context) {
	checkConnection(context);
	mHttpCacheDir = ImageCache.getDiskCacheDir(context, HTTP_CACHE_DIR);
    }

    @Override
    protected void initDiskCacheInternal() {
	super.initDiskCacheInternal();
	initHttpDiskCache();
    }

    /**
     * If usable space is 10 MB or less, or open throws, mHttpDiskCache stays null and
     * processBitmap later returns null without downloading. The flag is cleared and waiters are
     * woken in every case, so they never block for good.
     */
    private void initHttpDiskCache() {
	if (!mHttpCacheDir.exists()) {
	    mHttpCacheDir.mkdirs();
	}
	synchronized (mHttpDiskCacheLock) {
	    if (ImageCache.getUsableSpace(mHttpCacheDir) > HTTP_CACHE_SIZE) {
		try {
		    // App version 1 and one value per entry, read and written at DISK_CACHE_INDEX 0.
		    mHttpDiskCache = DiskLruCache.open(mHttpCacheDir, 1, 1,
			    HTTP_CACHE_SIZE);
		} catch (IOException e) {
		    mHttpDiskCache = null;
		}
	    }
	    mHttpDiskCacheStarting = false;
	    mHttpDiskCacheLock.notifyAll();
	}
    }

    @Override
    protected void clearCacheInternal() {
	super.clearCacheInternal();
	// Acts only on an open cache: it deletes it and reopens an empty one. The nested
	// initHttpDiskCache can re-enter this lock because Java monitors are reentrant.
	synchronized (mHttpDiskCacheLock) {
	    if (mHttpDiskCache != null && !mHttpDiskCache.isClosed()) {
		try {
		    mHttpDiskCache.delete();
		} catch (IOException e) {
		    e.printStackTrace();
		}
		mHttpDiskCache = null;
		mHttpDiskCacheStarting = true;
		initHttpDiskCache();
	    }
	}
    }

    @Override
    protected void flushCacheInternal() {
	super.flushCacheInternal();
	synchronized (mHttpDiskCacheLock) {
	    if (mHttpDiskCache != null) {
		try {
		    mHttpDiskCache.flush();
		} catch (IOException e) {
		    e.printStackTrace();
		}
	    }
	}
    }

    @Override
    protected void closeCacheInternal() {
	super.closeCacheInternal();
	synchronized (mHttpDiskCacheLock) {
	    if (mHttpDiskCache != null) {
		try {
		    if (!mHttpDiskCache.isClosed()) {
			mHttpDiskCache.close();
			mHttpDiskCache = null;
		    }
		} catch (IOException e) {
		    e.printStackTrace();
		}
	    }
	}
    }

    private void checkConnection(Context context) {
	final ConnectivityManager cm = (ConnectivityManager) context
		.getSystemService(Context.CONNECTIVITY_SERVICE);
	final NetworkInfo networkInfo = cm.getActiveNetworkInfo();
	if (networkInfo == null || !networkInfo.isConnectedOrConnecting()) {
	    Utils.showToast(context, StringsModel.getStrings().optString(
		    StringsModel.network_alert_message));
	}
    }

    /**
     * The key is a hash of the URL. On a miss, an editor streams the download into the entry, then
     * commits on success or aborts on failure, and the entry is read again. If edit returns null,
     * the second get can still miss and the result is null. Only the descriptor is taken under the
     * lock; decoding runs outside it.
     */
    private Bitmap processBitmap(String data) {
	final String key = ImageCache.hashKeyForDisk(data);
	FileDescriptor fileDescriptor = null;
	FileInputStream fileInputStream = null;
	DiskLruCache.Snapshot snapshot;
	synchronized (mHttpDiskCacheLock) {
	    // Wait until the http disk cache has been initialized
	    while (mHttpDiskCacheStarting) {
		try {
		    mHttpDiskCacheLock.wait();
		} catch (InterruptedException localInterruptedException) {
		}
	    }
	    if (mHttpDiskCache != null) {
		try {
		    snapshot = mHttpDiskCache.get(key);
		    if (snapshot == null) {
			DiskLruCache.Editor editor = mHttpDiskCache.edit(key);
			if (editor != null) {
			    if (downloadUrlToStream(data,
				    editor.newOutputStream(DISK_CACHE_INDEX))) {
				editor.commit();
			    } else {
				editor.abort();
			    }
			}
			snapshot = mHttpDiskCache.get(key);
		    }
		    if (snapshot != null) {
			fileInputStream = ((FileInputStream) snapshot
				.getInputStream(DISK_CACHE_INDEX));
			fileDescriptor = fileInputStream.getFD();
		    }
		} catch (IOException e) {
		    Log.e(TAG, "processBitmap - " + e);
		} catch (IllegalStateException e) {
		    Log.e(TAG, "processBitmap - " + e);
		} finally {
		    // The stream is closed here only when no descriptor was obtained; otherwise it must
		    // stay open until decoding finishes.
		    if (fileDescriptor == null && fileInputStream != null) {
			try {
			    fileInputStream.close();
			} catch (IOException localIOException3) {
			}
		    }
		}
	    }
	}
	Bitmap bitmap = null;
	if (fileDescriptor != null) {
	    bitmap = decodeSampledBitmapFromDescriptor(fileDescriptor,
		    mImageWidth, mImageHeight, getImageCache());
	}
	if (fileInputStream != null) {
	    try {
		fileInputStream.close();
	    } catch (IOException localIOException5) {
	    }
	}
	return bitmap;
    }

    @Override
    protected Bitmap processBitmap(Object data) {
	return processBitmap(String.valueOf(data));
    }

    /**
     * Copies the body byte by byte through 8 KB buffers and returns true only when the whole body
     * was copied. Closing the BufferedOutputStream also closes the stream passed in.
     */
    public boolean downloadUrlToStream(String urlString,
	    OutputStream outputStream) {
	disableConnectionReuseIfNecessary();
	HttpURLConnection urlConnection = null;
	BufferedOutputStream out = null;
	BufferedInputStream in = null;
	try {
	    final URL url = new URL(urlString);
	    urlConnection = (HttpURLConnection) url.openConnection();
	    in = new BufferedInputStream(urlConnection.getInputStream(),
		    IO_BUFFER_SIZE);
	    out = new BufferedOutputStream(outputStream, IO_BUFFER_SIZE);
	    int b;
	    while ((b = in.read()) != -1) {
		out.write(b);
	    }
	    return true;
	} catch (IOException e) {
	    Log.e(TAG, "Error in downloadBitmap - " + e);
	} finally {
	    if (urlConnection != null) {
		urlConnection.disconnect();
	    }
	    try {
		if (out != null) {
		    out.close();
		}
		if (in != null) {
		    in.close();
		}
	    } catch (final IOException localIOException2) {
	    }
	}
	return false;
    }

    public static void disableConnectionReuseIfNecessary() {
	// Sets the property only on API levels below 8.
	if (Build.VERSION.SDK_INT < 8) {
	    System.setProperty("http.keepAlive", "false");
	}
    }
}
