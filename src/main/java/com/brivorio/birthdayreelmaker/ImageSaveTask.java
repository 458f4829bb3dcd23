package com.brivorio.birthdayreelmaker;

import android.app.Activity;
import android.os.Looper;

import com.brivorio.birthdayreelmaker.animatedcard.GalleryClass.ImagesSelectorActivity;

/**
 * One step of the picker's save loop: fits the pick at currentIndex into its slot, and the
 * activity starts the next step. After the last pick the task runs once more on the UI thread,
 * closes the progress dialog and ends like the last crop does (slot copies, ad, editor).
 */
public final class ImageSaveTask extends Thread {
    public final ImagesSelectorActivity activity;

    public ImageSaveTask(ImagesSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (activity.currentIndex < activity.selectedImages.size()) {
            activity.saveProcessedImage();
        } else if (Looper.myLooper() != Looper.getMainLooper()) {
            activity.runOnUiThread(this);
        } else {
            activity.progressDialog.dismiss();
            // onActivityResult moves currentIndex past the last pick and then finishes.
            activity.currentIndex = activity.selectedImages.size() - 1;
            activity.onActivityResult(0, Activity.RESULT_OK, null);
        }
    }
}
