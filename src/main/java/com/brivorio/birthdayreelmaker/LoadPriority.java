package com.brivorio.birthdayreelmaker;

/**
 * How urgently a load is wanted.
 */
public enum LoadPriority {
    IMMEDIATE,
    HIGH,
    NORMAL,
    LOW
}
