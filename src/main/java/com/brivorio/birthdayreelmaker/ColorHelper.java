package com.brivorio.birthdayreelmaker;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * Reads a colour resource for the current theme.
 */
public final class ColorHelper {

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }
}
