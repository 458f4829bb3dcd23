package com.brivorio.birthdayreelmaker;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.brivorio.birthdayreelmaker.animatedcard.activity.GreetingAnimatedCardActivity;

/**
 * UI steps of the card editor. Kind 2 lays the photo slot list out as one horizontal row; kind 3,
 * after a slot was replaced, closes the image panel and reloads the animation so it shows the new
 * photo.
 */
public final class UiRunnable implements Runnable {
    public final GreetingAnimatedCardActivity activity;
    public final int kind;

    public UiRunnable(GreetingAnimatedCardActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 2) {
            activity.imageListView.setLayoutManager(new GridLayoutManager(activity.getApplicationContext(), 1, 0, false));
            return;
        }
        activity.galleryLayout.setVisibility(View.GONE);
        activity.loadAnimation(activity.themeDir.getAbsolutePath());
    }
}
