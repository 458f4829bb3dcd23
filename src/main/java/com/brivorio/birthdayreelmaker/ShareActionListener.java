/*
 * Handles the buttons of the two saved-reel screens by a fixed code: codes 0 to 3 send the
 * screen's file through share(), 4 deletes it after a dialog, and every other code acts as back.
 * The file path is read from the host at each click, so it follows the activity's current field.
 * share() builds one ACTION_SEND intent and either pins it to a package or wraps it in a chooser.
 */
package com.brivorio.birthdayreelmaker;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import com.brivorio.birthdayreelmaker.activity.MyCreationViewActivity;
import com.brivorio.birthdayreelmaker.activity.ReelSaveActivity;

import java.io.File;

/**
 * Buttons of the saved-reel screens (ReelSaveActivity, MyCreationViewActivity): 0 WhatsApp,
 * 1 Facebook, 2 Instagram, 3 any app (share sheet), 4 delete the file after a confirmation,
 * 5 back.
 */
public final class ShareActionListener implements View.OnClickListener {
    public final int code;
    public final BaseActivity2 activity;

    public ShareActionListener(BaseActivity2 activity, int code) {
        this.code = code;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        BaseActivity2 activity = this.activity;
        // The host must be a ReelSaveActivity or a MyCreationViewActivity; any other BaseActivity2
        // fails the cast with a ClassCastException before a code is handled.
        String path = activity instanceof ReelSaveActivity ? ((ReelSaveActivity) activity).finalVideo : ((MyCreationViewActivity) activity).filePath;
        switch (this.code) {
            case 0:
                share(path, "com.whatsapp");
                return;
            case 1:
                share(path, "com.facebook.katana");
                return;
            case 2:
                share(path, "com.instagram.android");
                return;
            case 3:
                share(path, null);
                return;
            case 4:
                new AlertDialog.Builder(activity)
                        .setMessage(activity.getString(R.string.delete_creation))
                        .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                            // The file is deleted first, then the path is rescanned so the media
                            // store drops it, and then the screen that showed it is finished.
                            new File(path).delete();
                            MediaScannerConnection.scanFile(activity, new String[]{path}, null, null);
                            activity.finish();
                        })
                        .setNegativeButton(android.R.string.cancel, null)
                        .show();
                return;
            default:
                activity.getOnBackPressedDispatcher().onBackPressed();
        }
    }

    /**
     * Shares the file through the app's FileProvider, with the app's store link as text. A missing
     * target app shows a message.
     */
    public final void share(String path, String packageName) {
        Uri uri = FileProvider.getUriForFile(this.activity, this.activity.getPackageName() + ".provider", new File(path));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(path.endsWith(".mp4") ? "video/*" : "image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.putExtra(Intent.EXTRA_TEXT, this.activity.getString(R.string.android_application) + ": https://play.google.com/store/apps/details?id=" + this.activity.getPackageName());
        // Without this grant the receiving app could not read the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (packageName == null) {
            this.activity.startActivity(Intent.createChooser(intent, this.activity.getString(R.string.share_video)));
            return;
        }
        intent.setPackage(packageName);
        // With a package set, startActivity throws ActivityNotFoundException when that app is
        // missing, and the catch shows that as a dialog.
        try {
            this.activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            DialogUtil.create(this.activity, this.activity.getString(R.string.application_not_found)).show();
        }
    }
}
