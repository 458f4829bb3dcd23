package com.brivorio.birthdayreelmaker;

import android.app.Activity;

/**
 * What an editor image slot tap needs: the editor that starts the picker and the request code its
 * result comes back under.
 */
public final class ReelEditorHolder {
    public final Activity activity;
    public final int requestCode;

    public ReelEditorHolder(Activity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }
}
