package com.brivorio.birthdayreelmaker;

import java.util.List;

/**
 * Saved state of a staggered grid.
 */
public class IntArrayListState {
    public int start, end;
    public int firstLength, secondLength;
    public int[] first, second;
    public boolean flagA, flagB, flagC;
    public List list;
}
