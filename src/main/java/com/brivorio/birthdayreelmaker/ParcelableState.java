package com.brivorio.birthdayreelmaker;

import android.os.Parcel;

/**
 * A view's saved state read back from a parcel.
 */
public class ParcelableState {
    public ParcelableState(Parcel in) {
    }
}
