package com.brivorio.birthdayreelmaker;

/**
 * Marks a screen that a list adapter holds as its activity (GIFCreationActivity).
 */
public interface ActivityCallback {
}
