/*
 * Receives the Throwable behind a cancellation through handle.
 */
package com.brivorio.birthdayreelmaker;

public interface CancellationHandler {
    void handle(Throwable cause);
}
