package com.brivorio.birthdayreelmaker;

/**
 * Bytes read from a Source.
 */
public final class Buffer {
}
