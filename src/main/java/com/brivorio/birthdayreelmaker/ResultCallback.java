/*
 * Single-method callback that hands one untyped result to its receiver.
 */
package com.brivorio.birthdayreelmaker;

public interface ResultCallback {
    void accept(Object result);
}
