package com.brivorio.birthdayreelmaker;

/**
 * Element type of the default Creator's arrays.
 */
public class ParcelTarget {
}
