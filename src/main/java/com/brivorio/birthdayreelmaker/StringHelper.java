package com.brivorio.birthdayreelmaker;

/**
 * String joining helper.
 */
public final class StringHelper {

    /**
     * Appends both parts to the builder and returns the whole text.
     */
    public static String append(StringBuilder sb, String first, String second) {
        sb.append(first);
        sb.append(second);
        return sb.toString();
    }
}
