package com.brivorio.birthdayreelmaker;

import android.os.Parcel;

/**
 * One back stack entry read back from a parcel.
 */
public class ParcelItem {
    public ParcelItem(Parcel in) {
    }
}
