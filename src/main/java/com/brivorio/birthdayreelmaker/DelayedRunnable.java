/*
 * A Runnable posted for delayed start-up work. run hands the stored context to ProfileInstaller,
 * which writes the app's install profile.
 */
package com.brivorio.birthdayreelmaker;

import android.content.Context;

import androidx.profileinstaller.ProfileInstaller;

/**
 * Delayed start-up work: kind 1 writes the app's install profile.
 */
public final class DelayedRunnable implements Runnable {
    public final Context context;
    public final int kind;

    public DelayedRunnable(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public final void run() {
        ProfileInstaller.writeProfile(context);
    }
}
