/*
 * Handles the template animation once it is parsed for the reel editor. A null result is ignored.
 * Otherwise the static shared preview view gets the composition, and the duration seek bar is
 * sized to its length.
 */
package com.brivorio.birthdayreelmaker;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.OnCompositionLoadedListener;
import com.brivorio.birthdayreelmaker.activity.ReelEditorActivity;

/**
 * Puts the parsed template animation into the editor's preview and reads its length.
 */
public final class CompositionLoadedListener implements OnCompositionLoadedListener {
    public final int code;
    public final ReelEditorActivity activity;

    public CompositionLoadedListener(ReelEditorActivity activity, int code) {
        this.code = code;
        this.activity = activity;
    }

    @Override
    public void onCompositionLoaded(LottieComposition composition) {
        if (composition == null) {
            return;
        }
        ReelEditorActivity.lottieView.setComposition(composition);
        // getDuration gives milliseconds as a float, and the cast drops the fraction. For example,
        // 4500.7 ms becomes 4500, the seek bar's max.
        this.activity.duration = (int) composition.getDuration();
        this.activity.durationSeekBar.setMax(this.activity.duration);
    }
}
