package com.brivorio.birthdayreelmaker;

/**
 * Told when a back action is enabled or disabled.
 */
public interface BackPressStateListener {
}
