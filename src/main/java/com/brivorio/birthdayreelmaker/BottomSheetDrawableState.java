package com.brivorio.birthdayreelmaker;

import android.graphics.drawable.Drawable;

/**
 * Shared state of a shape drawable with its interpolation progress (a copy of Material's).
 */
public abstract class BottomSheetDrawableState extends Drawable.ConstantState {
    public float progress = 1.0f;

    public BottomSheetDrawableState(Object source) {
        if (source instanceof BottomSheetDrawableState) {
            this.progress = ((BottomSheetDrawableState) source).progress;
        }
    }

    @Override
    public int getChangingConfigurations() {
        return 0;
    }
}
