package com.brivorio.birthdayreelmaker;

import android.database.Cursor;
import android.net.Uri;

/**
 * Queries one content provider and releases it when done.
 */
public interface ProviderQuery {
    Cursor query(Uri uri, String[] projection, String[] selectionArgs);

    void close();
}
