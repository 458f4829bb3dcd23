/*
 * Carries an IntentSender with an optional fill-in intent, a flag mask and flag values, and writes
 * them into a Parcel. CREATOR, a ParcelCreator built with argument 12, is what reads instances
 * back.
 */
package com.brivorio.birthdayreelmaker;

import android.content.Intent;
import android.content.IntentSender;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public final class IntentSenderRequest implements Parcelable
{
    public final IntentSender intentSender;
    public final Intent fillInIntent;
    public final int flagsMask;
    public final int flagValues;

    public IntentSenderRequest(
            IntentSender intentSender,
            Intent fillInIntent,
            int flagsMask,
            int flagValues) {
        // Only intentSender is checked, so a null fillInIntent is accepted and written as a null
        // parcelable.
        Objects.requireNonNull(intentSender, "intentSender");
        this.intentSender = intentSender;
        this.fillInIntent = fillInIntent;
        this.flagsMask = flagsMask;
        this.flagValues = flagValues;
    }


    @Override
    public int describeContents() {
        // Returning 0 reports no special contents such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {
        Objects.requireNonNull(dest, "dest");
        // The write order (sender, fill-in intent, mask, values) must match the order in which the
        // reader reads them back.
        dest.writeParcelable(intentSender, i);
        dest.writeParcelable(fillInIntent, i);
        dest.writeInt(flagsMask);
        dest.writeInt(flagValues);
    }

    public static final Creator<IntentSenderRequest> CREATOR = new ParcelCreator(12);
}
