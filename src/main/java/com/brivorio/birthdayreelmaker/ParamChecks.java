package com.brivorio.birthdayreelmaker;

/**
 * Argument checks.
 */
public final class ParamChecks {

    /**
     * Throws a NullPointerException naming the parameter when value is null.
     */
    public static void checkNotNull(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }
}
