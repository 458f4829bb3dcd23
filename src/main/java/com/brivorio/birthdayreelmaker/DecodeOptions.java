package com.brivorio.birthdayreelmaker;

/**
 * The keys of the decode options read from an OptionSet.
 */
public final class DecodeOptions {
    public static final String PREFERRED_CONFIG = "com.brivorio.birthdayreelmaker.DecodeOptions.PreferredConfig";
    public static final String ALLOW_HARDWARE = "com.brivorio.birthdayreelmaker.DecodeOptions.AllowHardware";
    public static final String COLOR_SPACE = "com.brivorio.birthdayreelmaker.DecodeOptions.ColorSpace";
}
