package com.brivorio.birthdayreelmaker;

import android.graphics.drawable.Drawable;

/**
 * A shape drawable whose state may change; dirty asks for its path to be rebuilt (a copy of
 * Material's).
 */
public abstract class BottomSheetDrawable extends Drawable {
    public BottomSheetDrawableState state;
    public boolean dirty;

    public BottomSheetDrawable(BottomSheetDrawableState state) {
        this.state = state;
    }

    @Override
    public ConstantState getConstantState() {
        return state;
    }
}
