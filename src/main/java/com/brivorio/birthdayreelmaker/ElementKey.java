package com.brivorio.birthdayreelmaker;

/**
 * The key a KeyedElement is found under.
 */
public interface ElementKey {
}
