/*
 * Handles one click according to the code given at construction, for both ImagesSelectorActivity
 * and ImagesSelectorViewActivity. Code 1 builds a new FolderDialog from the screen's folderList on
 * each click and stores it in folderDialog. Any code other than 0 and 1 takes the crop path.
 */
package com.brivorio.birthdayreelmaker;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import com.brivorio.birthdayreelmaker.animatedcard.GalleryClass.ImagesSelectorActivity;
import com.brivorio.birthdayreelmaker.animatedcard.GalleryClass.ImagesSelectorViewActivity;

/**
 * Clicks of the gallery screens: 0 back, 1 opens the folder list, 2 (picker only) crops the picks
 * into the theme's slots.
 */
public final class SelectorClickListener implements View.OnClickListener {
    public final Activity activity;
    public final int code;

    public SelectorClickListener(Activity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public final void onClick(View view) {
        switch (code) {
            case 0:
                activity.onBackPressed();
                return;
            case 1:
                // Any activity that is not the picker is cast to the viewer, so only these two
                // screens may use code 1.
                if (activity instanceof ImagesSelectorActivity) {
                    ImagesSelectorActivity selector = (ImagesSelectorActivity) activity;
                    selector.folderDialog = new FolderDialog(selector, selector.folderList, selector);
                    selector.folderDialog.show();
                } else {
                    ImagesSelectorViewActivity viewer = (ImagesSelectorViewActivity) activity;
                    viewer.folderDialog = new FolderDialog(viewer, viewer.folderList, viewer);
                    viewer.folderDialog.show();
                }
                return;
            default: {
                // This cast means codes other than 0 and 1 work only on the picker screen.
                ImagesSelectorActivity selector = (ImagesSelectorActivity) activity;
                if (selector.selectedImages.isEmpty()) {
                    Toast.makeText(selector, selector.getString(R.string.select_one_image), Toast.LENGTH_SHORT).show();
                    return;
                }
                // currentIndex is set back to 0 so processing starts with the first pick, whatever
                // an earlier run left there.
                selector.currentIndex = 0;
                selector.onImageProcessed(1);
            }
        }
    }
}
