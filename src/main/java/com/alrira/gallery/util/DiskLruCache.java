package com.alrira.gallery.util;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * A size-bounded cache of files in one directory. Each key holds valueCount values, stored in the
 * files "key.0", "key.1", ... An edit writes "key.N.tmp" files, and commit renames them over the
 * old values, so a reader never sees half-written data. When the total size grows beyond maxSize
 * the least recently used entries are deleted. The use order is kept in memory and, between runs,
 * in the files' modification times. A "version" file holds appVersion and valueCount; when either
 * changes, the old contents are thrown away.
 */
public final class DiskLruCache implements Closeable {

    private static final String VERSION_FILE = "version";
    private static final String TMP_SUFFIX = ".tmp";
    private static final Pattern KEY_PATTERN = Pattern.compile("[a-z0-9_-]{1,120}");

    private final File directory;
    private final int appVersion;
    private final int valueCount;
    private final long maxSize;
    private long size = 0;
    private boolean closed = false;
    /** Access-ordered, so iteration starts at the least recently used key. */
    private final LinkedHashMap<String, Entry> lruEntries = new LinkedHashMap<>(0, 0.75f, true);

    private DiskLruCache(File directory, int appVersion, int valueCount, long maxSize) {
        this.directory = directory;
        this.appVersion = appVersion;
        this.valueCount = valueCount;
        this.maxSize = maxSize;
    }

    /**
     * Opens the cache in directory, creating it when needed, and reads the entries already there.
     */
    public static DiskLruCache open(File directory, int appVersion, int valueCount, long maxSize) throws IOException {
        if (maxSize <= 0) {
            throw new IllegalArgumentException("maxSize <= 0");
        }
        if (valueCount <= 0) {
            throw new IllegalArgumentException("valueCount <= 0");
        }
        DiskLruCache cache = new DiskLruCache(directory, appVersion, valueCount, maxSize);
        if (!directory.exists() && !directory.mkdirs()) {
            throw new IOException("cannot create " + directory);
        }
        String version = appVersion + " " + valueCount;
        File versionFile = new File(directory, VERSION_FILE);
        if (!versionFile.exists() || !version.equals(readFully(new FileInputStream(versionFile)).trim())) {
            deleteContents(directory);
            FileOutputStream out = new FileOutputStream(versionFile);
            try {
                out.write(version.getBytes("UTF-8"));
            } finally {
                out.close();
            }
        }
        cache.readEntries();
        cache.trimToSize();
        return cache;
    }

    /**
     * Builds the entry list from the files: leftovers of unfinished edits and incomplete entries
     * are deleted, and the rest are ordered by their modification time.
     */
    private void readEntries() {
        File[] files = directory.listFiles();
        if (files == null)
            return;
        Map<String, Entry> found = new LinkedHashMap<>();
        for (File file : files) {
            String name = file.getName();
            if (name.equals(VERSION_FILE))
                continue;
            int dot = name.lastIndexOf('.');
            if (name.endsWith(TMP_SUFFIX) || dot <= 0) {
                file.delete();
                continue;
            }
            String key = name.substring(0, dot);
            int index;
            try {
                index = Integer.parseInt(name.substring(dot + 1));
            } catch (NumberFormatException e) {
                index = -1;
            }
            if (index < 0 || index >= valueCount || !KEY_PATTERN.matcher(key).matches()) {
                file.delete();
                continue;
            }
            Entry entry = found.get(key);
            if (entry == null) {
                entry = new Entry(key);
                found.put(key, entry);
            }
            entry.lengths[index] = file.length();
            entry.lastUsed = Math.max(entry.lastUsed, file.lastModified());
        }
        List<Entry> entries = new ArrayList<>();
        for (Entry entry : found.values()) {
            if (entry.isComplete()) {
                entries.add(entry);
            } else {
                entry.deleteFiles();
            }
        }
        java.util.Collections.sort(entries, (a, b) -> Long.compare(a.lastUsed, b.lastUsed));
        for (Entry entry : entries) {
            entry.readable = true;
            lruEntries.put(entry.key, entry);
            size += entry.totalLength();
        }
    }

    /**
     * Returns the values of key, or null when there is no complete entry for it. The streams are
     * opened here, so a later replace of the entry does not affect this snapshot.
     */
    public synchronized Snapshot get(String key) throws IOException {
        checkNotClosed();
        validateKey(key);
        Entry entry = lruEntries.get(key);
        if (entry == null || !entry.readable) {
            return null;
        }
        InputStream[] ins = new InputStream[valueCount];
        try {
            for (int i = 0; i < valueCount; i++) {
                ins[i] = new FileInputStream(entry.getCleanFile(i));
            }
        } catch (IOException e) {
            // A file was deleted behind the cache's back; the entry is dropped.
            for (InputStream in : ins) {
                closeQuietly(in);
            }
            removeEntry(entry);
            return null;
        }
        long now = System.currentTimeMillis();
        for (int i = 0; i < valueCount; i++) {
            entry.getCleanFile(i).setLastModified(now);
        }
        return new Snapshot(ins);
    }

    /**
     * Starts an edit of key. Returns null while another edit of the same key is open.
     */
    public synchronized Editor edit(String key) throws IOException {
        checkNotClosed();
        validateKey(key);
        Entry entry = lruEntries.get(key);
        if (entry == null) {
            entry = new Entry(key);
            lruEntries.put(key, entry);
        } else if (entry.currentEditor != null) {
            return null;
        }
        Editor editor = new Editor(entry);
        entry.currentEditor = editor;
        return editor;
    }

    private void removeEntry(Entry entry) {
        entry.deleteFiles();
        if (entry.readable)
            size -= entry.totalLength();
        lruEntries.remove(entry.key);
    }

    private synchronized void completeEdit(Editor editor, boolean success) throws IOException {
        Entry entry = editor.entry;
        if (entry.currentEditor != editor) {
            throw new IllegalStateException();
        }
        // A new entry needs every value; an existing one keeps the values that were not rewritten.
        if (success && !entry.readable) {
            for (int i = 0; i < valueCount; i++) {
                if (!entry.getDirtyFile(i).exists()) {
                    success = false;
                    break;
                }
            }
        }
        for (int i = 0; i < valueCount; i++) {
            File dirty = entry.getDirtyFile(i);
            if (!dirty.exists())
                continue;
            if (success) {
                File clean = entry.getCleanFile(i);
                if (clean.exists() && !clean.delete()) {
                    throw new IOException("cannot replace " + clean);
                }
                if (!dirty.renameTo(clean)) {
                    throw new IOException("cannot rename " + dirty);
                }
                if (entry.readable)
                    size -= entry.lengths[i];
                entry.lengths[i] = clean.length();
                if (entry.readable)
                    size += entry.lengths[i];
            } else {
                dirty.delete();
            }
        }
        entry.currentEditor = null;
        if (success && !entry.readable) {
            entry.readable = true;
            size += entry.totalLength();
        } else if (!entry.readable) {
            lruEntries.remove(entry.key);
        }
        trimToSize();
    }

    /**
     * Deletes least recently used entries until the cache fits in maxSize. Entries being edited
     * are skipped.
     */
    private void trimToSize() {
        Iterator<Entry> iterator = new ArrayList<>(lruEntries.values()).iterator();
        while (size > maxSize && iterator.hasNext()) {
            Entry entry = iterator.next();
            if (entry.currentEditor == null && entry.readable) {
                removeEntry(entry);
            }
        }
    }

    public synchronized boolean isClosed() {
        return closed;
    }

    /**
     * Writes are committed file by file, so flushing only has to bring the cache within its size.
     */
    public synchronized void flush() throws IOException {
        checkNotClosed();
        trimToSize();
    }

    /**
     * Aborts the open edits and closes the cache. The files stay on disk for the next open.
     */
    @Override
    public synchronized void close() throws IOException {
        if (closed)
            return;
        for (Entry entry : new ArrayList<>(lruEntries.values())) {
            if (entry.currentEditor != null) {
                entry.currentEditor.abort();
            }
        }
        trimToSize();
        closed = true;
    }

    /**
     * Closes the cache and deletes everything in its directory.
     */
    public void delete() throws IOException {
        close();
        deleteContents(directory);
        synchronized (this) {
            lruEntries.clear();
            size = 0;
        }
    }

    private void checkNotClosed() {
        if (closed) {
            throw new IllegalStateException("cache is closed");
        }
    }

    private void validateKey(String key) {
        if (key == null || !KEY_PATTERN.matcher(key).matches()) {
            throw new IllegalArgumentException("keys must match [a-z0-9_-]{1,120}: \"" + key + "\"");
        }
    }

    private static void deleteContents(File dir) throws IOException {
        File[] files = dir.listFiles();
        if (files == null)
            return;
        for (File file : files) {
            if (file.isDirectory()) {
                deleteContents(file);
            }
            if (!file.delete() && file.exists()) {
                throw new IOException("cannot delete " + file);
            }
        }
    }

    private static String readFully(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }

    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * The values of one entry as they were when get() was called.
     */
    public final class Snapshot implements Closeable {
        private final InputStream[] ins;

        private Snapshot(InputStream[] ins) {
            this.ins = ins;
        }

        /** A FileInputStream over value index; it is closed with the snapshot. */
        public InputStream getInputStream(int index) {
            return ins[index];
        }

        /** Reads value index as UTF-8 text. */
        public String getString(int index) throws IOException {
            return readFully(ins[index]);
        }

        @Override
        public void close() {
            for (InputStream in : ins) {
                closeQuietly(in);
            }
        }
    }

    /**
     * Writes the values of one entry. Nothing is visible to readers until commit.
     */
    public final class Editor {
        private final Entry entry;
        private boolean done;

        private Editor(Entry entry) {
            this.entry = entry;
        }

        public OutputStream newOutputStream(int index) throws IOException {
            synchronized (DiskLruCache.this) {
                if (entry.currentEditor != this || done) {
                    throw new IllegalStateException();
                }
                return new FileOutputStream(entry.getDirtyFile(index));
            }
        }

        /** Writes value index as UTF-8 text. */
        public void set(int index, String value) throws IOException {
            OutputStream out = newOutputStream(index);
            try {
                out.write(value.getBytes("UTF-8"));
            } finally {
                out.close();
            }
        }

        public void commit() throws IOException {
            if (done)
                return;
            done = true;
            completeEdit(this, true);
        }

        public void abort() throws IOException {
            if (done)
                return;
            done = true;
            completeEdit(this, false);
        }
    }

    private final class Entry {
        private final String key;
        private final long[] lengths;
        private boolean readable;
        private long lastUsed;
        private Editor currentEditor;

        private Entry(String key) {
            this.key = key;
            this.lengths = new long[valueCount];
            for (int i = 0; i < valueCount; i++) {
                lengths[i] = -1;
            }
        }

        private boolean isComplete() {
            for (long length : lengths) {
                if (length < 0)
                    return false;
            }
            return true;
        }

        private long totalLength() {
            long total = 0;
            for (long length : lengths) {
                total += Math.max(length, 0);
            }
            return total;
        }

        private File getCleanFile(int i) {
            return new File(directory, key + "." + i);
        }

        private File getDirtyFile(int i) {
            return new File(directory, key + "." + i + TMP_SUFFIX);
        }

        private void deleteFiles() {
            for (int i = 0; i < valueCount; i++) {
                getCleanFile(i).delete();
                getDirtyFile(i).delete();
            }
        }
    }
}
