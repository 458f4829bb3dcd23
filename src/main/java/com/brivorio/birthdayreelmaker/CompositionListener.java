/*
 * The two editors share one show step. It sets the composition, makes it repeat without end and
 * rebuilds a TextDelegate from the editor's textItems. Playback starts only when that editor's
 * flag is true. onResult casts the held activity by kind, so kind must match the activity's class
 * or the cast throws.
 */
package com.brivorio.birthdayreelmaker;

import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieListener;
import com.airbnb.lottie.TextDelegate;
import com.brivorio.birthdayreelmaker.animatedcard.activity.GreetingAnimatedCardActivity;
import com.brivorio.birthdayreelmaker.happybirthdaygif.activity.GIFNameViewActivity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Receives a parsed theme animation and puts it on the editor's animation view: kind 0 for the
 * GIF-with-name editor, any other kind for the animated card editor. The texts edited so far are
 * applied again, the loading view is hidden, and the animation loops.
 */
public final class CompositionListener implements LottieListener<LottieComposition> {
    /**
     * Held as Object because the two editor classes are used through separate casts. kind alone
     * decides which cast is made.
     */
    public final Object activity;
    public final int kind;

    public CompositionListener(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onResult(LottieComposition composition) {
        switch (this.kind) {
            case 0: {
                GIFNameViewActivity activity = (GIFNameViewActivity) this.activity;
                show(activity.lottieView, composition, activity.textItems, activity.animationEnabled);
                activity.progressBarThemesLayout.setVisibility(View.GONE);
                return;
            }
            default: {
                GreetingAnimatedCardActivity activity = (GreetingAnimatedCardActivity) this.activity;
                show(activity.animationView, composition, activity.textItems, activity.autoPlay);
                activity.themeProgressLayout.setVisibility(View.GONE);
                return;
            }
        }
    }

    /**
     * Works on any LottieAnimationView. A new TextDelegate replaces any earlier one, so only the
     * pairs in textItems at this moment take effect.
     */
    private static void show(LottieAnimationView view, LottieComposition composition, ArrayList textItems, boolean play) {
        view.setComposition(composition);
        view.setRepeatCount(LottieDrawable.INFINITE);
        TextDelegate delegate = new TextDelegate(view);
        // Each item is a HashMap whose oText is the text as it appears in the animation and whose
        // nText is what replaces it. For example, oText "HAPPY" with nText "Happy 30th" draws
        // Happy 30th wherever the animation has HAPPY.
        for (int i = 0; i < textItems.size(); i++) {
            delegate.setText((String) ((HashMap) textItems.get(i)).get("oText"), (String) ((HashMap) textItems.get(i)).get("nText"));
        }
        view.setTextDelegate(delegate);
        // When play is false, the composition is set but the animation is not started here.
        if (play) {
            view.playAnimation();
        }
    }
}
