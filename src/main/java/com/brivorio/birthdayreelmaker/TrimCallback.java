package com.brivorio.birthdayreelmaker;

import android.app.Activity;

import com.arthenica.mobileffmpeg.ExecuteCallback;
import com.brivorio.birthdayreelmaker.activity.SelectMusicActivity;
import com.brivorio.birthdayreelmaker.extra.MyApplication;

/**
 * Runs when the FFmpeg trim of the chosen song ends. On success the clip becomes the music the
 * editors play (MyApplication.cachedPath, with musicChosen set for the greeting card and musicTitle
 * holding the title the reel editor shows) and the picker returns RESULT_OK.
 */
public final class TrimCallback implements ExecuteCallback {
    public final SelectMusicActivity activity;
    public final String outputPath;
    public final String title;
    public final int kind;

    public TrimCallback(SelectMusicActivity activity, String outputPath, String title, int kind) {
        this.activity = activity;
        this.outputPath = outputPath;
        this.title = title;
        this.kind = kind;
    }

    @Override
    public void apply(long executionId, int returnCode) {
        // 0 is FFmpeg's success code; on any other code the picker stays open.
        if (returnCode != 0) {
            return;
        }
        MyApplication.cachedPath = this.outputPath;
        MyApplication.musicTitle = this.title;
        MyApplication.musicChosen = true;
        this.activity.setResult(Activity.RESULT_OK);
        this.activity.finish();
    }
}
