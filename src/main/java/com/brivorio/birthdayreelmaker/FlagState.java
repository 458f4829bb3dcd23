package com.brivorio.birthdayreelmaker;

import android.os.Parcel;

/**
 * Saved state of a checkable view.
 */
public class FlagState extends ParcelableState {
    public boolean enabled;

    public FlagState(Parcel in) {
        super(in);
    }
}
