package com.brivorio.birthdayreelmaker;

/**
 * Converts values of one type to and from JSON.
 */
public abstract class ValueAdapter {
}
