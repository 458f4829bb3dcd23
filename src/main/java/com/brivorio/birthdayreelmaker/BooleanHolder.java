/*
 * Holds a single boolean fixed at construction.
 */
package com.brivorio.birthdayreelmaker;

public final class BooleanHolder {
    public final boolean enabled;


    public BooleanHolder(boolean enabled) {
        this.enabled = enabled;
    }



}
