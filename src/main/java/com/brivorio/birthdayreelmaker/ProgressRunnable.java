package com.brivorio.birthdayreelmaker;

import com.brivorio.birthdayreelmaker.animatedcard.activity.GreetingAnimatedCardActivity;

/**
 * Shows the card export's overall progress (0 to 100) on the UI thread. Kind 0 reports the first
 * stage, any other kind the second, whose label it sets as well.
 */
public final class ProgressRunnable implements Runnable {
    public final GreetingAnimatedCardActivity activity;
    public final int progress;
    public final int kind;

    public ProgressRunnable(GreetingAnimatedCardActivity activity, int progress, int kind) {
        this.activity = activity;
        this.progress = progress;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind != 0) {
            activity.progressText.setText(activity.getString(R.string.processing_video_task) + " (2/2)");
        }
        activity.progressBar.setProgress(progress);
        activity.txtPercentage.setText(progress + "%");
    }
}
