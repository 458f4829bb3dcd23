package com.brivorio.birthdayreelmaker;

/**
 * The colour space a decode asks for.
 */
public enum ColorSpaceName {
    SRGB,
    DISPLAY_P3
}
