/*
 * Does a blocking MediaStore query and a file check per row, then posts the result to the UI
 * thread, and serves two gallery screens chosen by the activity's type. Each image is added twice:
 * to the all-images folder and to a folder for its parent directory. After the scan the all-images
 * folder is selected and a TaskRunner of kind 2 or 3 takes it to the screen.
 */
package com.brivorio.birthdayreelmaker;

import android.app.Activity;
import android.database.Cursor;
import android.provider.MediaStore;

import com.brivorio.birthdayreelmaker.animatedcard.GalleryClass.ImagesSelectorActivity;
import com.brivorio.birthdayreelmaker.animatedcard.GalleryClass.ImagesSelectorViewActivity;
import com.brivorio.birthdayreelmaker.animatedcard.GalleryClass.models.FolderItem;
import com.brivorio.birthdayreelmaker.animatedcard.GalleryClass.models.FolderListContent;
import com.brivorio.birthdayreelmaker.animatedcard.GalleryClass.models.ImageItem;

import java.io.File;

/**
 * Scans the device images, newest first, into the gallery screen's folder list. The first folder
 * holds every image under the screen's initial title, so it is the one shown at first; the grid is
 * filled on the UI thread.
 */
public final class ImageLoadRunnable implements Runnable {
    public final Activity activity;
    public final int kind;

    public ImageLoadRunnable(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Any activity that is not an ImagesSelectorActivity is cast to
        // ImagesSelectorViewActivity, so only those two screens may be passed.
        boolean picker = activity instanceof ImagesSelectorActivity;
        FolderListContent folderList = picker ? ((ImagesSelectorActivity) activity).folderList : ((ImagesSelectorViewActivity) activity).folderList;
        String allImages = activity.getString(R.string.select_Images);
        FolderItem allFolder = folderList.getFolder(allImages, allImages);
        try {
            // Columns are read by position: 0 is the file path, 1 the display name, 2 the time
            // added.
            Cursor cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{"_data", "_display_name", "date_added"}, null, null, "date_added DESC");
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String path = cursor.getString(0);
                    // Rows whose file is gone are skipped.
                    if (path == null || !new File(path).exists()) {
                        continue;
                    }
                    ImageItem image = new ImageItem(cursor.getString(1), path, cursor.getLong(2));
                    allFolder.mImages.add(image);
                    // For example, /storage/emulated/0/DCIM/Camera/a.jpg goes to the folder looked
                    // up by /storage/emulated/0/DCIM/Camera and titled Camera.
                    File parent = new File(path).getParentFile();
                    folderList.getFolder(parent.getAbsolutePath(), parent.getName()).mImages.add(image);
                }
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This runs even when the cursor was null or empty, so the screen then opens on an empty
        // all-images folder.
        folderList.setSelectedFolder(allFolder, 0);
        // Kind 2 serves the picker screen and kind 3 the view screen.
        activity.runOnUiThread(new TaskRunner(activity, allFolder, picker ? 2 : 3));
    }
}
