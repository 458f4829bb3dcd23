/*
 * Holds three boolean flags and an integer mode, which start as false and zero.
 */
package com.brivorio.birthdayreelmaker;

public final class ToggleState {
    public boolean visible;
    public boolean locked;
    public boolean enabled;
    public int mode;
}
