package com.brivorio.birthdayreelmaker;

import java.io.File;
import java.util.Comparator;

/**
 * Orders saved files oldest first by their last change, so a list read back to front starts with
 * the newest.
 */
public final class FileSortComparator implements Comparator<File> {
    public final int kind;

    public FileSortComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(File first, File second) {
        return Long.compare(first.lastModified(), second.lastModified());
    }
}
