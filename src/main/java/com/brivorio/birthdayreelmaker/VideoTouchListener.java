package com.brivorio.birthdayreelmaker;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.brivorio.birthdayreelmaker.happybirthdaygif.activity.GIFCreationDetailsActivity;
import com.brivorio.birthdayreelmaker.happybirthdaygif.activity.GIFNameShareActivity;

/**
 * A tap on a saved video pauses it and shows the play sign, or plays it on and hides the sign:
 * kind 1 on the GIF creation screen, any other kind on the saved GIF-with-name screen.
 */
public final class VideoTouchListener implements View.OnTouchListener {
    public final Activity activity;
    public final int kind;

    public VideoTouchListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return true;
        }
        VideoView videoView;
        RelativeLayout playingStatusLayout;
        if (this.kind == 1) {
            videoView = ((GIFCreationDetailsActivity) this.activity).videoView;
            playingStatusLayout = ((GIFCreationDetailsActivity) this.activity).playingStatusLayout;
        } else {
            videoView = ((GIFNameShareActivity) this.activity).videoView;
            playingStatusLayout = ((GIFNameShareActivity) this.activity).playingStatusLayout;
        }
        if (videoView.isPlaying()) {
            videoView.pause();
            playingStatusLayout.setVisibility(View.VISIBLE);
        } else {
            videoView.start();
            playingStatusLayout.setVisibility(View.GONE);
        }
        return true;
    }
}
