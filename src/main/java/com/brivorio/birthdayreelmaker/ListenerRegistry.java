/*
 * Lets the holder of change listeners drop one it had registered.
 */
package com.brivorio.birthdayreelmaker;

public interface ListenerRegistry {
    void removeListener(ChangeListener listener);
}
