package com.brivorio.birthdayreelmaker;

/**
 * A label with a text.
 */
public class TextHolder {
    public String label;
    public String text;
}
