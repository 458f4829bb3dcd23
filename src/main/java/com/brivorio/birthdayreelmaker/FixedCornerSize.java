package com.brivorio.birthdayreelmaker;

/**
 * A corner size of a fixed number of pixels.
 */
public class FixedCornerSize {
    public final int size;

    public FixedCornerSize(int size) {
        this.size = size;
    }
}
