package com.brivorio.birthdayreelmaker;

/**
 * The target a FlingTracker flings.
 */
public interface FlingCallback {
}
