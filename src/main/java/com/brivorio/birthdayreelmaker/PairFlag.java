package com.brivorio.birthdayreelmaker;

/**
 * Saved scroll state of a list: anchor position, offset and layout direction flag.
 */
public class PairFlag {
    public int first;
    public int second;
    public boolean flag;
}
