/*
 * Builds an alert with a watch-ad button and a cancel button, both handled by the dialog itself.
 * The confirm path goes through AdManager2, with a GreetingCardCallback for the activity stored in
 * callback.
 */
package com.brivorio.birthdayreelmaker;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.brivorio.birthdayreelmaker.animatedcard.activity.GreetingAnimatedCardActivity;
import com.brivorio.birthdayreelmaker.extra.MyApplication;

/**
 * Offers to remove the card's watermark by watching an ad; the watermark goes only once the ad has
 * been shown.
 */
public final class RewardDialog extends AlertDialog implements DialogInterface.OnClickListener {
    public final int kind;
    /**
     * Must be set before the positive button is pressed; it is both the activity the ad shows over
     * and the target of the result callback.
     */
    public GreetingAnimatedCardActivity callback;

    public RewardDialog(Activity activity, int kind) {
        super(activity);
        this.kind = kind;
        setTitle(activity.getString(R.string.remove_watermark));
        setMessage(activity.getString(R.string.watch_ad_remove_watermark));
        setButton(BUTTON_POSITIVE, activity.getString(R.string.watch_ad), this);
        setButton(BUTTON_NEGATIVE, activity.getString(android.R.string.cancel), this);
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Either button closes the dialog first; cancel does nothing more, so the watermark stays.
        dismiss();
        if (which == BUTTON_POSITIVE) {
            MyApplication.adShowCounter = MyApplication.adShowThreshold;
            AdManager2.getInstance().showInterstitial(callback, new GreetingCardCallback(callback, 2));
        }
    }
}
