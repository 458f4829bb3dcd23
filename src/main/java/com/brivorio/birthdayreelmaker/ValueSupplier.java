/*
 * Supplies a target object on request through its one method, getTarget.
 */
package com.brivorio.birthdayreelmaker;

public interface ValueSupplier {
    Object getTarget();
}
