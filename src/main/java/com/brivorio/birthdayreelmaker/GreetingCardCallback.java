/*
 * Serves GreetingAnimatedCardActivity in three roles: execute runs an action chosen by type, apply
 * turns FFmpeg encoding statistics into progress updates, and accept starts a crop of an image
 * returned from a picker. In execute, type 0 opens a music picker chosen by remote config. Type 1
 * stops the preview and starts the first of two processing stages. Any other value hides the
 * watermark layout.
 */
package com.brivorio.birthdayreelmaker;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.widget.FrameLayout;

import androidx.activity.result.ActivityResult;

import com.arthenica.mobileffmpeg.Statistics;
import com.arthenica.mobileffmpeg.StatisticsCallback;
import com.brivorio.birthdayreelmaker.activity.SelectMusicActivity;
import com.brivorio.birthdayreelmaker.activity.SelectSongActivity;
import com.brivorio.birthdayreelmaker.animatedcard.activity.GreetingAnimatedCardActivity;
import com.brivorio.birthdayreelmaker.happybirthdaygif.model.ImageWidthHeight;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.nio.charset.StandardCharsets;

public final class GreetingCardCallback implements Executable, StatisticsCallback, ResultCallback {

    public final int type;
    public final GreetingAnimatedCardActivity activity;

    public GreetingCardCallback(GreetingAnimatedCardActivity act, int type) {
        this.type = type;
        this.activity = act;
    }

    @Override
    public final void execute() {
        GreetingAnimatedCardActivity activity = this.activity;
        switch (type) {
            case 0: {
                Intent intent;
                // A "Yes" flag, in any case, opens SelectSongActivity. Otherwise the flag must
                // match "No" under RemoteConfig.hasValue for SelectMusicActivity to open, and if
                // neither holds, nothing starts.
                if (RemoteConfig.getInstance().getString("showMusicAds").equalsIgnoreCase("Yes")) {
                    intent = new Intent(activity, SelectSongActivity.class);
                } else {
                    if (!RemoteConfig.hasValue("showMusicAds", "No")) {
                        return;
                    }
                    intent = new Intent(activity, SelectMusicActivity.class);
                }
                activity.startActivity(intent);
                return;
            }
            case 1: {
                activity.animationView.pauseAnimation();
                activity.animationView.setVisibility(View.GONE);
                MediaPlayer mediaPlayer = activity.mediaPlayer;
                if (mediaPlayer != null) {
                    mediaPlayer.isPlaying();
                    activity.mediaPlayer.stop();
                }
                activity.progressLayout.setVisibility(View.VISIBLE);
                FrameLayout adContainer = (FrameLayout) activity.findViewById(R.id.flAdPlaceHolder);
                AdManager2.getInstance().loadAd(activity, adContainer, "Yes");
                activity.progressText.setText(activity.getString(R.string.processing_video_task) + " (1/2)");
                // The next step runs through CardActivityRunnable with mode 1 on the UI thread,
                // and the "(1/2)" label marks it as the first of two stages.
                activity.runOnUiThread(new CardActivityRunnable(activity, 1));
                return;
            }
            default:
                activity.removeWatermarkLayout.setVisibility(View.GONE);
                // firstLaunch is static, so clearing it affects every instance of the activity in
                // this process.
                GreetingAnimatedCardActivity.firstLaunch = false;
                return;
        }
    }

    @Override
    public final void apply(Statistics statistics) {
        GreetingAnimatedCardActivity activity = this.activity;
        // Float division keeps fractions, so getTime 4500 with videoDuration 9000 gives 50 percent
        // and progress 25. A videoDuration of 0 yields Infinity, which the int cast turns into
        // Integer.MAX_VALUE, then it is capped to 100 and halved to 50.
        int percent = (int) ((float) statistics.getTime() / activity.videoDuration * 100.0F);
        // The encoding pass covers the first half of the overall progress.
        int progress = (percent >= 100 ? 100 : percent) / 2;
        // Posting to the main looper lets ProgressRunnable touch views on the UI thread, after a
        // 100 ms delay.
        new Handler(Looper.getMainLooper()).postDelayed(new ProgressRunnable(activity, progress, 0), 100L);
    }

    @Override
    public final void accept(Object obj) {
        ActivityResult result = (ActivityResult) obj;
        GreetingAnimatedCardActivity activity = this.activity;
        // Cancelled picks and results without a Uri are ignored.
        if (result.getResultCode() == Activity.RESULT_OK) {
            Uri data = result.getData().getData();
            if (data != null) {
                try {
                    // The crop target is themeDir, then a path segment decoded from Base64 at
                    // runtime, then the file name of the slot at selectedImageIndex. Any failure,
                    // including a bad index, is only logged.
                    activity.applyCropOptions(UCrop.of(data,
                            Uri.fromFile(new File(activity.themeDir.getAbsolutePath()
                            + new String(Base64.decode("L2ltYWdlcy8=", 0), StandardCharsets.UTF_8)
                            + ((ImageWidthHeight) activity.imageItems.get(activity.selectedImageIndex)).getFileName())))).start(activity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
