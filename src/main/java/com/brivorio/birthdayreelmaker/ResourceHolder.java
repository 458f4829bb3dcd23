package com.brivorio.birthdayreelmaker;

/**
 * Holds a loaded resource.
 */
public interface ResourceHolder {
    Object get();
}
