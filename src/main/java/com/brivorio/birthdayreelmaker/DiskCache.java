package com.brivorio.birthdayreelmaker;

import java.io.File;

/**
 * A cache kept in files of one directory, with valueCount values per entry.
 */
public final class DiskCache {
    public final File directory;
    public final int valueCount;

    public DiskCache(File directory, int valueCount) {
        this.directory = directory;
        this.valueCount = valueCount;
    }
}
