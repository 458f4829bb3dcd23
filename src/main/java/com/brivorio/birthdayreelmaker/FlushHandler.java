package com.brivorio.birthdayreelmaker;

/**
 * Writes out whatever is pending.
 */
public interface FlushHandler {
    void flush();
}
