package com.brivorio.birthdayreelmaker;

import android.app.Activity;

/**
 * Carries the image picker screen to an album tap (DispatchingClickListener kind 0).
 */
public final class PickerHolder {
    public final Activity activity;

    public PickerHolder(Activity activity) {
        this.activity = activity;
    }
}
