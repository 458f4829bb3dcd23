/*
 * Toggles the cut preview of SelectMusicActivity between playing and paused, sharing the
 * activity's mediaPlayer, mainHandler, playerHelper and cut bounds with RangeChangeListener and
 * the posted UiUpdateRunnable.
 */
package com.brivorio.birthdayreelmaker;

import android.view.View;

import com.brivorio.birthdayreelmaker.activity.SelectMusicActivity;

/**
 * Play/pause of the cut dialog preview. Playing starts at the cut start unless the player is
 * already inside the cut, and UiUpdateRunnable stops it at the cut end.
 */
public final class PlayPauseClickListener implements View.OnClickListener {
    public final int code;
    public final SelectMusicActivity activity;

    public PlayPauseClickListener(SelectMusicActivity activity, int code) {
        this.code = code;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        SelectMusicActivity activity = this.activity;
        // With no player loaded the tap does nothing, and the icon stays as it is.
        if (activity.mediaPlayer == null) {
            return;
        }
        if (activity.playerHelper != null) {
            // Removing the pending updater first keeps at most one UiUpdateRunnable posted,
            // whether this tap pauses or restarts playback.
            activity.mainHandler.removeCallbacks(activity.playerHelper);
        }
        if (activity.mediaPlayer.isPlaying()) {
            activity.mediaPlayer.pause();
            activity.playPauseButton.setImageResource(R.drawable.play);
            return;
        }
        int position = activity.mediaPlayer.getCurrentPosition();
        // Seeks only when outside [cutStart, cutEnd); with a cut of 5000 to 20000, a position of
        // 12000 resumes at 12000, while 20000 jumps back to 5000.
        if (position < activity.cutStart || position >= activity.cutEnd) {
            activity.mediaPlayer.seekTo(activity.cutStart);
        }
        activity.mediaPlayer.start();
        activity.playPauseButton.setImageResource(R.drawable.pause);
        activity.playerHelper = new UiUpdateRunnable(activity, 0);
        activity.mainHandler.post(activity.playerHelper);
    }
}
