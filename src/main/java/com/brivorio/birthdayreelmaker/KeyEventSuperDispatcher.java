package com.brivorio.birthdayreelmaker;

import android.view.KeyEvent;

/**
 * Interface for interacting with {@link KeyEvent} dispatching logic.
 */
public interface KeyEventSuperDispatcher {
    /**
     * Dispatches the key event to the super implementation.
     */
    boolean superDispatchKeyEvent(KeyEvent event);
}
