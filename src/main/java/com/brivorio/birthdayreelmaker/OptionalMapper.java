package com.brivorio.birthdayreelmaker;

/**
 * Converts a response value (a copy of Retrofit's optional converter role).
 */
public interface OptionalMapper {
    Object toOptional(Object value);
}
