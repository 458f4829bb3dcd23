package com.brivorio.birthdayreelmaker;

/**
 * Creates a new, empty value (an object, a collection or a map).
 */
public interface ValueConstructor {
    Object newInstance();
}
