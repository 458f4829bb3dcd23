package com.brivorio.birthdayreelmaker;

import android.graphics.Bitmap;

/**
 * Takes a bitmap into a bitmap store.
 */
public interface BitmapSink {
    void encodeBitmap(Bitmap data, BitmapStore store);
}
