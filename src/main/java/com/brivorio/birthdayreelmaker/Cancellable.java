/*
 * Lets a running operation be stopped by calling cancel.
 */
package com.brivorio.birthdayreelmaker;

public interface Cancellable {
    void cancel();
}
