/*
 * Handles the main menu. Each tile gets its own listener with a fixed code, and onClick does one
 * of three things: opens an in-app screen, opens a web page whose address comes from remote
 * settings at tap time, or hands this app's store link to other apps.
 */
package com.brivorio.birthdayreelmaker;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.brivorio.birthdayreelmaker.activity.AllLanguageActivity;
import com.brivorio.birthdayreelmaker.activity.HomeActivity;
import com.brivorio.birthdayreelmaker.activity.MainActivity;
import com.brivorio.birthdayreelmaker.activity.WebActivity;

/**
 * Main menu tiles: 0 settings (language), 1 start (Home), 2 quiz and 3 games (web pages from the
 * remote settings "quizUrl" and "gamesUrl"), 4 rate us (store page), 5 share the app.
 */
public final class MainClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final int code;

    public MainClickListener(MainActivity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public final void onClick(View view) {
        // The rate and share branches use this link; the package name makes it point at this app's
        // own store listing.
        String storeUrl = "http://play.google.com/store/apps/details?id=" + activity.getPackageName();
        switch (code) {
            case 0:
                activity.startActivity(new Intent(activity, AllLanguageActivity.class));
                return;
            case 1:
                activity.startActivity(new Intent(activity, HomeActivity.class));
                return;
            case 2:
                // The URL is read when the tile is tapped, so the latest fetched remote value is
                // used.
                activity.startActivity(new Intent(activity, WebActivity.class)
                        .putExtra("url", RemoteConfig.getInstance().getString("quizUrl")));
                return;
            case 3:
                activity.startActivity(new Intent(activity, WebActivity.class)
                        .putExtra("url", RemoteConfig.getInstance().getString("gamesUrl")));
                return;
            case 4:
                try {
                    // Caught because the device may have no app that handles this view intent, and
                    // then startActivity throws ActivityNotFoundException.
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storeUrl)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            // Every code outside 0 to 4 shares the app.
            default:
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                // The message is the label, a colon, the app name, a blank line and then the store
                // link.
                intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.android_application) + ": " + activity.getString(R.string.app_name) + "\n\n" + storeUrl);
                // The chooser asks which app to share with each time instead of using a saved
                // default.
                activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.app_name)));
                return;
        }
    }
}
