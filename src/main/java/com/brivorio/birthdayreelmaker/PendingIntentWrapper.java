/*
 * Holds a PendingIntent and a boolean flag, both final and set only in the constructor; it is a
 * ParcelTarget subtype.
 */
package com.brivorio.birthdayreelmaker;

import android.app.PendingIntent;

/**
 * A pending intent with one flag.
 */
public class PendingIntentWrapper extends ParcelTarget {
    public final PendingIntent pendingIntent;
    public final boolean flag;

    public PendingIntentWrapper(PendingIntent pendingIntent, boolean flag) {
        this.pendingIntent = pendingIntent;
        this.flag = flag;
    }
}
