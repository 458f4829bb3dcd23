package com.brivorio.birthdayreelmaker;

/**
 * A loader built by a loader factory.
 */
public interface ModelHandler {
}
