package com.brivorio.birthdayreelmaker;

import com.brivorio.birthdayreelmaker.activity.SelectMusicActivity;
import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;

/**
 * Keeps the cut of SelectMusicActivity (cutStart, cutEnd in ms) at the thumbs of the range bar.
 * Moving the left thumb by hand moves the preview there.
 */
public final class RangeChangeListener implements OnRangeChangedListener {
    public final SelectMusicActivity activity;

    public RangeChangeListener(SelectMusicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
        SelectMusicActivity activity = this.activity;
        int start = (int) leftValue;
        boolean startMoved = start != activity.cutStart;
        activity.cutStart = start;
        activity.cutEnd = (int) rightValue;
        view.setProgressDescription(SelectMusicActivity.formatDuration(activity.cutStart) + " - " + SelectMusicActivity.formatDuration(activity.cutEnd));
        if (isFromUser && startMoved && activity.mediaPlayer != null) {
            activity.mediaPlayer.seekTo(activity.cutStart);
        }
    }
}
