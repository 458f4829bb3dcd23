package com.brivorio.birthdayreelmaker;

/**
 * Common supertype of ReelListener.
 */
public interface BaseListener {
}
