/*
 * Keeps one key's record in a DiskCache. For each value index it holds a clean file and a
 * temporary file in the cache directory, plus the recorded length; it also holds a readable flag
 * and an editor. All arrays are sized by the cache's valueCount.
 */
package com.brivorio.birthdayreelmaker;

import java.io.File;

/**
 * One cache entry: its key, the lengths of its values, and the clean and temporary file of each value.
 */
public final class DiskCacheEntry {
    public final DiskCache cache;
    public final File[] cleanFiles;
    public DiskCacheEditor editor;
    public final File[] dirtyFiles;
    public final String key;
    public final long[] lengths;
    public boolean readable;

    public DiskCacheEntry(DiskCache cache, String key) {
        this.cache = cache;
        this.key = key;
        this.lengths = new long[cache.valueCount];
        this.cleanFiles = new File[cache.valueCount];
        this.dirtyFiles = new File[cache.valueCount];
        StringBuilder sb = new StringBuilder(key);
        sb.append('.');
        int length = sb.length();
        for (int i = 0; i < cache.valueCount; i++) {
            sb.append(i);
            this.cleanFiles[i] = new File(cache.directory, sb.toString());
            sb.append(".tmp");
            this.dirtyFiles[i] = new File(cache.directory, sb.toString());
            // Trimming back to the "key." prefix lets each index reuse the builder; for key abc
            // and two values this yields abc.0, abc.0.tmp, abc.1 and abc.1.tmp.
            sb.setLength(length);
        }
    }

    /**
     * Puts a space before every length, so {12, 0} becomes " 12 0" and zero values give an empty
     * string.
     */
    public final String joinLengths() {
        StringBuilder sb = new StringBuilder();
        for (long length : this.lengths) {
            sb.append(' ');
            sb.append(length);
        }
        return sb.toString();
    }
}
