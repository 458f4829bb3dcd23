package com.brivorio.birthdayreelmaker;

import android.view.View;

import com.brivorio.birthdayreelmaker.happybirthdaygif.activity.GIFCreationDetailsActivity;

/**
 * The GIF creation screen's buttons, by mode: 0 and 5 go back, 1 to 3 share the file to
 * WhatsApp, Facebook or Instagram, 4 shares it through the chooser, and 6 deletes it after
 * asking.
 */
public final class DetailsClickListener implements View.OnClickListener {
    public final GIFCreationDetailsActivity activity;
    public final int mode;

    public DetailsClickListener(GIFCreationDetailsActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 1:
                ShareClickListener.share(activity, activity.filePath, "com.whatsapp");
                return;
            case 2:
                ShareClickListener.share(activity, activity.filePath, "com.facebook.katana");
                return;
            case 3:
                ShareClickListener.share(activity, activity.filePath, "com.instagram.android");
                return;
            case 4:
                ShareClickListener.share(activity, activity.filePath, null);
                return;
            case 6:
                ShareClickListener.confirmDelete(activity, activity.filePath);
                return;
            default:
                activity.getOnBackPressedDispatcher().onBackPressed();
                return;
        }
    }
}
