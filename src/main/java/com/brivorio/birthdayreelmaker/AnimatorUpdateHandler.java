package com.brivorio.birthdayreelmaker;

import android.animation.ValueAnimator;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Routes one ValueAnimator to one of five targets. The mode fixes the type the target is cast to,
 * and any mode above 3 is treated as a TextInputLayout.
 */
public final class AnimatorUpdateHandler implements ValueAnimator.AnimatorUpdateListener {
    public final Object target;
    public final int mode;

    public AnimatorUpdateHandler(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.mode) {
            case 0:
                float value = (Float) valueAnimator.getAnimatedValue();
                BottomSheetDrawable drawable = ((BottomSheetBehavior<?>) this.target).i;
                // Redraws only when the drawable exists and its progress actually changed, which
                // avoids repeated invalidation.
                if (drawable != null) {
                    BottomSheetDrawableState bottomSheetDrawableState = drawable.state;
                    if (bottomSheetDrawableState.progress != value) {
                        bottomSheetDrawableState.progress = value;
                        drawable.dirty = true;
                        drawable.invalidateSelf();
                        break;
                    }
                }
                break;
            case 1:
                // Maps an animated fraction from 0 to 1 onto alpha 0–255; 0.5 gives 127 after
                // truncation.
                int alpha = (int) ((Float) valueAnimator.getAnimatedValue() * 255.0f);
                TabIndicatorHolder tabIndicatorHolder = (TabIndicatorHolder) this.target;
                tabIndicatorHolder.leftIcon.setAlpha(alpha);
                tabIndicatorHolder.rightIcon.setAlpha(alpha);
                tabIndicatorHolder.view.invalidate();
                break;
            case 2:
                ProgressAnimationHolder progressAnimationHolder = (ProgressAnimationHolder) this.target;
                progressAnimationHolder.progress = (Float) valueAnimator.getAnimatedValue();
                progressAnimationHolder.view.invalidate();
                break;
            case 3:
                ((TabLayout) this.target).scrollTo(((Integer) valueAnimator.getAnimatedValue()).intValue(), 0);
                break;
            default:
                ((TextInputLayout) this.target).A0.k(((Float) valueAnimator.getAnimatedValue()).floatValue());
                break;
        }
    }
}
