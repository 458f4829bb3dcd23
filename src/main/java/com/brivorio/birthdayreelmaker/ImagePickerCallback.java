package com.brivorio.birthdayreelmaker;

/**
 * Marks the screen that hosts the image picker's album list and receives its taps.
 */
public interface ImagePickerCallback {
}
