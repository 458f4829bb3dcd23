/*
 * Builds an adaptive-bitmap Icon from a content Uri; the platform method it calls exists only from
 * API level 30.
 */
package com.brivorio.birthdayreelmaker;

import android.graphics.drawable.Icon;
import android.net.Uri;

public abstract class UriIconFactory {
    public static Icon uriToIcon(Uri uri) {
        return Icon.createWithAdaptiveBitmapContentUri(uri);
    }
}
