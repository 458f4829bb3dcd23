package com.brivorio.birthdayreelmaker;

import android.util.Log;

/**
 * Log of the native-library lookup.
 */
public class LibraryLogger {

    public static void log(String format, Object[] args) {
        Log.d("LibraryLogger", String.format(format, args));
    }
}
