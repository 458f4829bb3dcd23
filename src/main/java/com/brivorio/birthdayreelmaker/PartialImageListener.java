package com.brivorio.birthdayreelmaker;

import android.graphics.ImageDecoder;

/**
 * Refuses partly decoded images, so an incomplete source fails the decode.
 */
public final class PartialImageListener implements ImageDecoder.OnPartialImageListener {
    @Override
    public final boolean onPartialImage(ImageDecoder.DecodeException e) {
        return false;
    }
}
