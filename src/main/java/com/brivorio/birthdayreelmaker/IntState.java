package com.brivorio.birthdayreelmaker;

import android.os.Parcel;

/**
 * Saved state holding one int.
 */
public class IntState extends ParcelableState {
    public int value;

    public IntState(Parcel in) {
        super(in);
    }
}
