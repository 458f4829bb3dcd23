package com.brivorio.birthdayreelmaker;

import com.brivorio.birthdayreelmaker.activity.SelectMusicActivity;
import com.brivorio.birthdayreelmaker.animatedcard.GalleryClass.ImagesSelectorActivity;

/**
 * A main-thread step chosen by kind. Kind 15 shows the wait dialog of ImagesSelectorActivity. Any
 * other kind follows the cut preview of SelectMusicActivity: it shows the play position on the
 * range bar and stops the player at the cut end, repeating every 100 ms while it plays.
 */
public final class UiUpdateRunnable implements Runnable {
    public final int kind;
    public final Object host;

    public UiUpdateRunnable(Object host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public void run() {
        if (this.kind == 15) {
            ((ImagesSelectorActivity) this.host).progressDialog.show();
            return;
        }
        SelectMusicActivity activity = (SelectMusicActivity) this.host;
        if (activity.mediaPlayer == null || !activity.mediaPlayer.isPlaying()) {
            return;
        }
        int position = activity.mediaPlayer.getCurrentPosition();
        activity.rangeSeekBar.setProgressDescription(SelectMusicActivity.formatDuration(position));
        if (position >= activity.cutEnd) {
            activity.mediaPlayer.pause();
            activity.mediaPlayer.seekTo(activity.cutStart);
            activity.playPauseButton.setImageResource(R.drawable.play);
            return;
        }
        activity.mainHandler.postDelayed(this, 100);
    }
}
