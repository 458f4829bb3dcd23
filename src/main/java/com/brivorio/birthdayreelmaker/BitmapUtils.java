package com.brivorio.birthdayreelmaker;

import android.app.Activity;
import android.graphics.Bitmap;

/**
 * Bitmap helpers of the gallery picker.
 */
public final class BitmapUtils {

    /**
     * Returns a drawable (mutable) copy of bitmap with the same size, to draw the fitted photo on.
     */
    public static Bitmap createCanvasBitmap(Bitmap bitmap, Activity activity) {
        return bitmap.copy(Bitmap.Config.ARGB_8888, true);
    }
}
