package com.brivorio.birthdayreelmaker;

/**
 * The bounds of a date picker: start, end and opening month, a validator and the first day of the
 * week (a copy of Material's CalendarConstraints).
 */
public class MediaItemBundle {
    public final ParcelableSize start, end, openAt;
    public final TimestampValue validator;
    public final int firstDayOfWeek;

    public MediaItemBundle(ParcelableSize start, ParcelableSize end, TimestampValue validator, ParcelableSize openAt, int firstDayOfWeek) {
        this.start = start;
        this.end = end;
        this.validator = validator;
        this.openAt = openAt;
        this.firstDayOfWeek = firstDayOfWeek;
    }
}
