package com.brivorio.birthdayreelmaker;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.brivorio.birthdayreelmaker.happybirthdaygif.activity.GIFCreationActivity;
import com.brivorio.birthdayreelmaker.happybirthdaygif.activity.GIFNameShareActivity;

import java.io.File;

/**
 * The saved GIF-with-name screen's buttons, by mode: 0 goes back, 1 to 3 share the file to
 * WhatsApp, Facebook or Instagram, 4 shares it through the chooser, 5 goes back to the GIF
 * creations list, and 6 deletes the file after asking.
 */
public final class ShareClickListener implements View.OnClickListener {
    public final GIFNameShareActivity activity;
    public final int mode;

    public ShareClickListener(GIFNameShareActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                activity.getOnBackPressedDispatcher().onBackPressed();
                return;
            case 1:
                share(activity, activity.filePath, "com.whatsapp");
                return;
            case 2:
                share(activity, activity.filePath, "com.facebook.katana");
                return;
            case 3:
                share(activity, activity.filePath, "com.instagram.android");
                return;
            case 4:
                share(activity, activity.filePath, null);
                return;
            case 5: {
                Intent intent = new Intent(activity, GIFCreationActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
                activity.finish();
                return;
            }
            default:
                confirmDelete(activity, activity.filePath);
                return;
        }
    }

    /**
     * Sends the file at path with the app's store link to the app with packageName, or through
     * the chooser when packageName is null. A missing app shows a toast.
     */
    public static void share(Activity activity, String path, String packageName) {
        try {
            Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", new File(path));
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("*/*");
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.android_application)
                    + " : " + activity.getString(R.string.app_name)
                    + "\n\nhttps://play.google.com/store/apps/details?id=" + activity.getPackageName());
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (packageName != null) {
                intent.setPackage(packageName);
                activity.startActivity(intent);
            } else {
                activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.app_name)));
            }
        } catch (ActivityNotFoundException e) {
            DialogUtil.createErrorToast(activity, activity.getString(R.string.application_not_found)).show();
        } catch (Exception e) {
            DialogUtil.createErrorToast(activity, activity.getString(R.string.some_error)).show();
        }
    }

    /**
     * Asks before deleting the file at path; on yes the file is deleted, the gallery is told, and
     * the screen closes.
     */
    public static void confirmDelete(final Activity activity, final String path) {
        new AlertDialog.Builder(activity)
                .setMessage(R.string.delete_creation)
                .setNegativeButton(android.R.string.no, null)
                .setPositiveButton(android.R.string.yes, (dialog, which) -> {
                    File file = new File(path);
                    file.delete();
                    activity.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(file)));
                    activity.finish();
                })
                .show();
    }
}
