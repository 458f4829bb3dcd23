package com.brivorio.birthdayreelmaker;

/**
 * A full-span item of a staggered grid with the gaps of its spans.
 */
public class IntArrayState {
    public int first;
    public int second;
    public boolean flag;
    public int[] values;
}
