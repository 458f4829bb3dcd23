package com.brivorio.birthdayreelmaker;

/**
 * An element stored under a key.
 */
public abstract class KeyedElement {
    public final ElementKey key;

    public KeyedElement(ElementKey key) {
        this.key = key;
    }
}
