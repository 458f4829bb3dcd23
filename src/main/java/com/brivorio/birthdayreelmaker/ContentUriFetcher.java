package com.brivorio.birthdayreelmaker;

import android.content.ContentResolver;
import android.net.Uri;

/**
 * Fetches the data behind a content uri through a ContentResolver; kind picks the data type.
 */
public final class ContentUriFetcher implements DataFetcher {
    public final int kind;
    public final Uri uri;
    public final ContentResolver contentResolver;

    public ContentUriFetcher(int kind, Uri uri, ContentResolver contentResolver) {
        this.kind = kind;
        this.uri = uri;
        this.contentResolver = contentResolver;
    }
}
