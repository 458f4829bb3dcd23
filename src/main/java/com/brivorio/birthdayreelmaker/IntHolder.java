package com.brivorio.birthdayreelmaker;

import android.os.Parcel;

/**
 * Saved state holding a value that may be null.
 */
public class IntHolder extends ParcelableState {
    public Integer value;

    public IntHolder(Parcel in) {
        super(in);
    }
}
