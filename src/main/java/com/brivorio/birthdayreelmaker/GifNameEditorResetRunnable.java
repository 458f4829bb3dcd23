package com.brivorio.birthdayreelmaker;

import android.view.View;

import com.brivorio.birthdayreelmaker.happybirthdaygif.activity.GIFNameViewActivity;

/**
 * Puts the GIF-with-name editor in its first state: the image and text panels closed, and the
 * save progress and the paused sign hidden.
 */
public final class GifNameEditorResetRunnable implements Runnable {
    public final GIFNameViewActivity activity;
    public final int kind;

    public GifNameEditorResetRunnable(GIFNameViewActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        activity.constImages.setVisibility(View.GONE);
        activity.consTexts.setVisibility(View.GONE);
        activity.progressViewLayout.setVisibility(View.GONE);
        activity.playViewLayout.setVisibility(View.GONE);
    }
}
