package com.brivorio.birthdayreelmaker;

/**
 * Listener type a SquareLayout accepts for aspect ratio updates.
 */
public interface AspectRatioListener {
}
