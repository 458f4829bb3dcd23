package com.brivorio.birthdayreelmaker;

/**
 * Where a BitmapSink puts bitmaps.
 */
public interface BitmapStore {
}
