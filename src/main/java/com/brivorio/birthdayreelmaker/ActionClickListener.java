/*
 * Handles clicks on the GIF viewer's action buttons, choosing behavior by the id fixed at
 * construction. Id 0 hands a back press to the activity's back dispatcher. Ids 1 to 4, and every
 * other id, write a target label into the activity's pendingPath and then start a new GifSaveTask
 * on the activity's imagePath. On each click the label is written before the task starts.
 */
package com.brivorio.birthdayreelmaker;

import android.view.View;

import com.brivorio.birthdayreelmaker.happybirthdaygif.activity.GIFViewActivity;

/**
 * Listener for action onclicks: 0 goes back, the others save the GIF for a share target.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final GIFViewActivity activity;
    /**
     * Selects the branch in onClick: 0 goes back, 1 to 4 each name a fixed target, and anything
     * else means share.
     */
    public final int actionId;

    public ActionClickListener(GIFViewActivity gifViewActivity, int i) {
        this.actionId = i;
        this.activity = gifViewActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0: {
                GIFViewActivity activity = this.activity;
                int i = GIFViewActivity.defaultValue;
                activity.getOnBackPressedDispatcher().onBackPressed();
                break;
            }
            case 1: {
                GIFViewActivity activity = this.activity;
                // Every save case sets pendingPath before it starts a new GifSaveTask on
                // activity.imagePath. Each click gets its own task instance.
                activity.pendingPath = "whatsapp";
                new GifSaveTask(activity).execute(activity.imagePath);
                break;
            }
            case 2: {
                GIFViewActivity activity = this.activity;
                activity.pendingPath = "facebook";
                new GifSaveTask(activity).execute(activity.imagePath);
                break;
            }
            case 3: {
                GIFViewActivity activity = this.activity;
                activity.pendingPath = "instagram";
                new GifSaveTask(activity).execute(activity.imagePath);
                break;
            }
            case 4: {
                GIFViewActivity activity = this.activity;
                activity.pendingPath = "download";
                new GifSaveTask(activity).execute(activity.imagePath);
                break;
            }
            // Any id outside 0 to 4, negatives included, lands here, so an unknown id still saves
            // and labels the result as a share.
            default: {
                GIFViewActivity activity = this.activity;
                activity.pendingPath = "share";
                new GifSaveTask(activity).execute(activity.imagePath);
                break;
            }
        }
    }
}
