package com.brivorio.birthdayreelmaker;

/**
 * The bitmap format a decode prefers.
 */
public enum PreferredConfig {
    PREFER_ARGB_8888,
    PREFER_RGB_565
}
