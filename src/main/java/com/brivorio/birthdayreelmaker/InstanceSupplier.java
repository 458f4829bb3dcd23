/*
 * A single-method contract for something that produces an object on request.
 */
package com.brivorio.birthdayreelmaker;

public interface InstanceSupplier {
    Object createInstance();
}
