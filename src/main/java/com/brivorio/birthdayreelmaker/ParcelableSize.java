package com.brivorio.birthdayreelmaker;

/**
 * A month of a year (a copy of Material's datepicker Month).
 */
public class ParcelableSize {
    public final int year;
    public final int month;

    public ParcelableSize(int year, int month) {
        this.year = year;
        this.month = month;
    }

    public static ParcelableSize create(int year, int month) {
        return new ParcelableSize(year, month);
    }
}
