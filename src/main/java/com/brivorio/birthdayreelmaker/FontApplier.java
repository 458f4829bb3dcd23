package com.brivorio.birthdayreelmaker;

import android.graphics.Typeface;

/**
 * Receives a font once it has been loaded.
 */
public interface FontApplier {
    void applyTypeface(Typeface typeface);
}
