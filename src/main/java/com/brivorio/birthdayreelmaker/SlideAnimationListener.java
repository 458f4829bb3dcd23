/*
 * When a slide animation ends, resets the owner's slideView translation to zero and calls
 * applySlide with a zero offset and the stored show flag and index.
 */
package com.brivorio.birthdayreelmaker;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class SlideAnimationListener extends AnimatorListenerAdapter {
    public final SlidePanel owner;
    public final boolean show;
    public final int index;


    public SlideAnimationListener(SlidePanel owner, boolean show, int index) {
        super();

        this.owner = owner;
        this.show = show;
        this.index = index;
    }


    @Override
    public final void onAnimationEnd(Animator animator) {

        owner.slideView.setTranslationX(0.0F);
        owner.applySlide(0.0F, show, index);

    }
}
