package com.brivorio.birthdayreelmaker;

/**
 * The value a ValueSupplier hands out.
 */
public interface Payload {
}
