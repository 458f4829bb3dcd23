/*
 * Both codes act on the single SelectMusicActivity passed in, and code 1 reads its player,
 * handler, button and dialog fields.
 */
package com.brivorio.birthdayreelmaker;

import android.view.View;

import com.brivorio.birthdayreelmaker.activity.SelectMusicActivity;

/**
 * Code 0 leaves the music screen. Code 1 closes the cut dialog and stops its preview.
 */
public final class PlayClickListener implements View.OnClickListener {
    public final int code;
    public final SelectMusicActivity activity;

    public PlayClickListener(SelectMusicActivity activity, int code) {
        this.code = code;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        SelectMusicActivity activity = this.activity;
        if (this.code == 0) {
            activity.finish();
            return;
        }
        // Pausing only when the player exists and is playing avoids calling pause on an idle or
        // missing player.
        if (activity.mediaPlayer != null && activity.mediaPlayer.isPlaying()) {
            activity.mediaPlayer.pause();
        }
        if (activity.playerHelper != null) {
            // This stops any pending run of playerHelper from firing after the dialog closes.
            activity.mainHandler.removeCallbacks(activity.playerHelper);
        }
        // The button goes back to the play icon to match the paused player.
        activity.playPauseButton.setImageResource(R.drawable.play);
        activity.cutDialog.dismiss();
    }
}
