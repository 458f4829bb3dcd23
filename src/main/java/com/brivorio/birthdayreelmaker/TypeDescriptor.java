package com.brivorio.birthdayreelmaker;

/**
 * A type an adapter is asked for, with its raw class.
 */
public final class TypeDescriptor {
    public final Class rawType;

    public TypeDescriptor(Class rawType) {
        this.rawType = rawType;
    }
}
