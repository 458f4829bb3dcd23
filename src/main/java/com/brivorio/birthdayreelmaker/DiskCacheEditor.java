package com.brivorio.birthdayreelmaker;

/**
 * The edit in progress on a DiskCacheEntry.
 */
public final class DiskCacheEditor {
    public final DiskCacheEntry entry;

    public DiskCacheEditor(DiskCacheEntry entry) {
        this.entry = entry;
    }
}
