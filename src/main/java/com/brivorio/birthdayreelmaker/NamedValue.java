package com.brivorio.birthdayreelmaker;

/**
 * A fragment's name with the request code it was launched with.
 */
public class NamedValue {
    public String name;
    public int value;
}
