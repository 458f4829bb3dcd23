/*
 * Holds a static array of two attribute resource IDs.
 */
package com.brivorio.birthdayreelmaker;

public abstract class ThemeAttrs {
    public final static int[] attributeIds = new int[]{
            2130969122, 2130969329
    };
}
