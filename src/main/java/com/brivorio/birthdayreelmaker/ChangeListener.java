package com.brivorio.birthdayreelmaker;

/**
 * A listener kept in a ListenerRegistry.
 */
public interface ChangeListener {
}
