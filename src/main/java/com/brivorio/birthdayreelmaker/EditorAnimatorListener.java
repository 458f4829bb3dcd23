package com.brivorio.birthdayreelmaker;

import android.animation.Animator;
import android.view.View;

import com.brivorio.birthdayreelmaker.activity.ReelEditorActivity;

/**
 * Follows the editor preview: when the animation ends, the music stops at its start and the play
 * button shows again; when it repeats, the music restarts with it.
 */
public final class EditorAnimatorListener implements Animator.AnimatorListener {
    public final int code;
    public final ReelEditorActivity activity;

    public EditorAnimatorListener(ReelEditorActivity activity, int code) {
        this.code = code;
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (this.activity.mediaPlayer != null) {
            this.activity.mediaPlayer.pause();
            this.activity.mediaPlayer.seekTo(0);
        }
        this.activity.playButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        if (this.activity.mediaPlayer != null) {
            this.activity.mediaPlayer.seekTo(0);
        }
    }
}
