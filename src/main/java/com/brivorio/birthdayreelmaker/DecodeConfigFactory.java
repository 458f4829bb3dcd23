package com.brivorio.birthdayreelmaker;

/**
 * Decides whether a decode may use hardware bitmaps.
 */
public final class DecodeConfigFactory {
    private static final DecodeConfigFactory INSTANCE = new DecodeConfigFactory();

    public static DecodeConfigFactory getInstance() {
        return INSTANCE;
    }

    /**
     * Hardware bitmaps need a known target size, the caller's permission, and no EXIF rotation
     * to apply afterwards.
     */
    public boolean isHardwareAllowed(int targetWidth, int targetHeight, boolean allowHardware, boolean exifOrientationRequired) {
        return allowHardware && !exifOrientationRequired && targetWidth > 0 && targetHeight > 0;
    }
}
