package com.alrira.Cache;

import android.content.Context;

import com.alrira.gallery.util.DiskLruCache;
import com.alrira.gallery.util.ImageCache;

import java.io.File;
import java.io.IOException;

import alrira.com.BuildConfig;

/**
 * Disk cache of server responses (JSON text), keyed by the request or a screen-specific name, in
 * the "json" folder of the app's cache directory. It lets screens show the last answer when they
 * are offline or when TimeStampUpdates says no refresh is due yet. Keys are stored under their MD5,
 * so any string can be a key. Least recently used answers are dropped beyond MAX_SIZE, and all of
 * them when the app version changes.
 */
public class SimpleDiskCache {

    private static final String CACHE_DIR = "json";
    private static final long MAX_SIZE = 20 * 1024 * 1024; // 20MB
    private static final int VALUE_INDEX = 0;

    /** Screens and repositories open the cache independently; they all share this instance. */
    private static SimpleDiskCache instance;

    private final DiskLruCache diskLruCache;

    private SimpleDiskCache(DiskLruCache diskLruCache) {
        this.diskLruCache = diskLruCache;
    }

    public static synchronized SimpleDiskCache open(Context context) throws IOException {
        if (instance == null || instance.diskLruCache.isClosed()) {
            File dir = new File(context.getApplicationContext().getCacheDir(), CACHE_DIR);
            instance = new SimpleDiskCache(DiskLruCache.open(dir, BuildConfig.VERSION_CODE, 1, MAX_SIZE));
        }
        return instance;
    }

    public boolean contains(String key) throws IOException {
        DiskLruCache.Snapshot snapshot = diskLruCache.get(toDiskKey(key));
        if (snapshot == null)
            return false;
        snapshot.close();
        return true;
    }

    /**
     * Returns the stored text, or null when nothing is stored under key.
     */
    public StringEntry getString(String key) throws IOException {
        DiskLruCache.Snapshot snapshot = diskLruCache.get(toDiskKey(key));
        if (snapshot == null)
            return null;
        try {
            return new StringEntry(snapshot.getString(VALUE_INDEX));
        } finally {
            snapshot.close();
        }
    }

    /**
     * Stores value under key, replacing what was there. While another thread writes the same key,
     * this write is skipped.
     */
    public void put(String key, String value) throws IOException {
        DiskLruCache.Editor editor = diskLruCache.edit(toDiskKey(key));
        if (editor == null)
            return;
        try {
            editor.set(VALUE_INDEX, value);
            editor.commit();
        } catch (IOException e) {
            editor.abort();
            throw e;
        }
    }

    private String toDiskKey(String key) {
        return ImageCache.hashKeyForDisk(key);
    }

    /**
     * One stored text.
     */
    public static class StringEntry {
        private final String string;

        public StringEntry(String string) {
            this.string = string;
        }

        public String getString() {
            return string;
        }
    }
}
