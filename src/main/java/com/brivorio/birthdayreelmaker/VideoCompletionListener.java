package com.brivorio.birthdayreelmaker;

import android.app.Activity;
import android.media.MediaPlayer;
import android.view.View;

import com.brivorio.birthdayreelmaker.happybirthdaygif.activity.GIFCreationDetailsActivity;
import com.brivorio.birthdayreelmaker.happybirthdaygif.activity.GIFNameShareActivity;

/**
 * Shows the play sign when a saved video has played to its end: kind 0 on the GIF creation
 * screen, any other kind on the saved GIF-with-name screen.
 */
public final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    public final Activity activity;
    public final int kind;

    public VideoCompletionListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        if (this.kind == 0) {
            ((GIFCreationDetailsActivity) this.activity).playingStatusLayout.setVisibility(View.VISIBLE);
        } else {
            ((GIFNameShareActivity) this.activity).playingStatusLayout.setVisibility(View.VISIBLE);
        }
    }
}
