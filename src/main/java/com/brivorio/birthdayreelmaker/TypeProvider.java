package com.brivorio.birthdayreelmaker;

import java.lang.reflect.Type;

/**
 * Holds a reflected type.
 */
public interface TypeProvider {
    Type getType();
}
