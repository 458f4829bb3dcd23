package com.brivorio.birthdayreelmaker;

/**
 * Receives a result value.
 */
public interface ResultListener {
    void accept(Object value);
}
