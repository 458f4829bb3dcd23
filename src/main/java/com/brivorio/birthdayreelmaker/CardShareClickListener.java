/*
 * Handles the taps on the card share screen, with one listener per button chosen by code. Codes 0
 * to 2 send the video at the screen's filePath to one app by package name, and 3 offers it through
 * the system chooser. Code 4 deletes the file and closes the screen, and any other code acts as a
 * back press. Every share wraps the file in a FileProvider content URI and grants read access to
 * it, adding the app name as text.
 */
package com.brivorio.birthdayreelmaker;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.brivorio.birthdayreelmaker.animatedcard.activity.GreetingAnimatedCardShareActivity;

import java.io.File;

/**
 * Buttons of the card share screen: 0 WhatsApp, 1 Facebook, 2 Instagram, 3 any app, 4 delete the
 * video, 5 back.
 */
public final class CardShareClickListener implements View.OnClickListener {
    public final GreetingAnimatedCardShareActivity activity;
    public final int code;

    public CardShareClickListener(GreetingAnimatedCardShareActivity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public final void onClick(View view) {
        switch (code) {
            case 0:
                share("com.whatsapp");
                return;
            case 1:
                share("com.facebook.katana");
                return;
            case 2:
                share("com.instagram.android");
                return;
            case 3:
                share(null);
                return;
            case 4: {
                File file = new File(activity.filePath);
                // The media store is told the file is gone, then the screen closes.
                if (file.exists() && file.delete()) {
                    // This broadcast is sent only when the file existed and was removed. A missing
                    // file or a failed delete skips the broadcast, but the screen still closes.
                    activity.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(file)));
                }
                activity.finish();
                return;
            }
            default:
                activity.getOnBackPressedDispatcher().onBackPressed();
        }
    }

    /**
     * Sends the video to one app, or through the chooser when packageName is null. A missing app
     * only shows a toast.
     */
    private void share(String packageName) {
        // The authority is the app's package name plus ".provider", which must match the provider
        // the app declares. Per FileProvider, a file outside that provider's configured paths
        // makes this call throw.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", new File(activity.filePath));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("video/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.android_application) + ": " + activity.getString(R.string.app_name)
                + "\n\nhttps://play.google.com/store/apps/details?id=" + activity.getPackageName());
        // Without this flag the receiving app could not open the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            if (packageName == null) {
                activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_video)));
            } else {
                // setPackage limits the intent to that one app, so an app that is not installed
                // raises ActivityNotFoundException instead of falling back to a chooser.
                intent.setPackage(packageName);
                activity.startActivity(intent);
            }
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, activity.getString(R.string.application_not_found), Toast.LENGTH_SHORT).show();
        }
    }
}
