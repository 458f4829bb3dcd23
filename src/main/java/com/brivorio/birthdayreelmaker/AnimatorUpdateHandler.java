/*
 * Applies each animation frame to one target: the animator's current value becomes an icon alpha,
 * a stored progress value or a horizontal scroll offset. The mode chosen at construction picks
 * which of these happens. A target of the wrong type for its mode fails with ClassCastException on
 * the first frame.
 */
package com.brivorio.birthdayreelmaker;

import android.animation.ValueAnimator;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Routes one ValueAnimator to one of three targets. The mode fixes the type the target is cast to;
 * mode 0 and modes above 3 do nothing.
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
                break;
            case 1:
                // The animated value must be a Float fraction; scaling by 255 and truncating to
                // int gives an alpha, so 0.5 becomes 127 and 1.0 becomes 255.
                int alpha = (int) ((Float) valueAnimator.getAnimatedValue() * 255.0f);
                TabIndicatorHolder tabIndicatorHolder = (TabIndicatorHolder) this.target;
                tabIndicatorHolder.leftIcon.setAlpha(alpha);
                tabIndicatorHolder.rightIcon.setAlpha(alpha);
                // Both icons share one alpha, and invalidating the holder's view makes it redraw
                // with the new value.
                tabIndicatorHolder.view.invalidate();
                break;
            case 2:
                ProgressAnimationHolder progressAnimationHolder = (ProgressAnimationHolder) this.target;
                // Only the raw value is stored here; the view reads it when it redraws after the
                // invalidate.
                progressAnimationHolder.progress = (Float) valueAnimator.getAnimatedValue();
                progressAnimationHolder.view.invalidate();
                break;
            // For this mode the animator must produce Integer values; each one becomes the strip's
            // x scroll offset, with y held at 0.
            case 3:
                ((TabLayout) this.target).scrollTo(((Integer) valueAnimator.getAnimatedValue()).intValue(), 0);
                break;
            default:
                break;
        }
    }
}
