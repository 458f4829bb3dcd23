package com.brivorio.birthdayreelmaker;

import android.database.Cursor;
import android.net.Uri;

/**
 * Queries the media store for the thumbnail of an image (a copy of Glide's ThumbnailQuery).
 */
public interface ThumbnailQuery {
    Cursor queryThumbnail(Uri uri);
}
