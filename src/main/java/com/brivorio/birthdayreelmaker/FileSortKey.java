package com.brivorio.birthdayreelmaker;

import java.io.File;
import java.util.function.Function;

/**
 * Sort key of a saved creation: its last-modified time, so the newest file sorts last.
 */
public final class FileSortKey implements Function<File, Long> {

    @Override
    public Long apply(File file) {
        return file.lastModified();
    }
}
