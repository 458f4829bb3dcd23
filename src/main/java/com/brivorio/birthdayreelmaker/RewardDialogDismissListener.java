package com.brivorio.birthdayreelmaker;

import android.content.DialogInterface;

import com.brivorio.birthdayreelmaker.animatedcard.activity.GreetingAnimatedCardActivity;

/**
 * Keeps the card editor's screen on again after the watermark dialog closes.
 */
public final class RewardDialogDismissListener implements DialogInterface.OnDismissListener {
    public final GreetingAnimatedCardActivity activity;

    public RewardDialogDismissListener(GreetingAnimatedCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // 128 is FLAG_KEEP_SCREEN_ON, as in the editor's onResume.
        activity.getWindow().addFlags(128);
    }
}
