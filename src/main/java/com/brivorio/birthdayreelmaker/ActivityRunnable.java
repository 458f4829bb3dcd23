package com.brivorio.birthdayreelmaker;

import android.view.View;

import com.brivorio.birthdayreelmaker.animatedcard.activity.GreetingAnimatedCardActivity;

/**
 * Opens the card editor's image panel in place of the text panel. The slot list is bound afresh,
 * so every thumbnail shows the slot file as it is now.
 */
public final class ActivityRunnable implements Runnable {
    public final GreetingAnimatedCardActivity activity;
    public final int kind;

    public ActivityRunnable(GreetingAnimatedCardActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        activity.textEditLayout.setVisibility(View.GONE);
        activity.imageListAdapter = new MultiTypeAdapter(activity.imageItems, activity.themeDir.getAbsolutePath(), new MultiRoleDelegate(activity, 15), 4);
        activity.imageListView.setAdapter(activity.imageListAdapter);
        activity.galleryLayout.setVisibility(View.VISIBLE);
    }
}
