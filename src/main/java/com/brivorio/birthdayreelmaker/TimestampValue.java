/*
 * Parcelable wrapper for one long, compared and hashed by that value. writeToParcel stores only
 * the long.
 */
package com.brivorio.birthdayreelmaker;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class TimestampValue implements Parcelable {
    public static final Parcelable.Creator<TimestampValue> CREATOR = new ParcelCreator(6);
    public final long value;

    public TimestampValue(long value) {
        this.value = value;
    }

    @Override
    public final int describeContents() {
        // No file descriptors are written, so the content flags are 0.
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TimestampValue)) {
            return false;
        }
        return this.value == ((TimestampValue) obj).value;
    }

    @Override
    public final int hashCode() {
        // Equal values give equal hashes. Arrays.hashCode computes 31 plus the Long hash, so value
        // 5 gives 36.
        return Arrays.hashCode(new Object[]{Long.valueOf(this.value)});
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeLong(this.value);
    }
}
