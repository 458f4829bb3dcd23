package com.brivorio.birthdayreelmaker;

import android.content.DialogInterface;
import android.view.WindowManager;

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
        // As in the editor's onResume.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
