/*
 * Serves as drawable constant state that pairs a shape appearance with its bounds and creates
 * RectDrawable instances from itself.
 */
package com.brivorio.birthdayreelmaker;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.google.android.material.shape.ShapeAppearanceModel;

public final class RectShapeDrawable extends BottomSheetDrawableState
{
    public final RectF bounds;

    public RectShapeDrawable(RectShapeDrawable state)
    {
        super(state);
        // The copy shares the same RectF object, so a change to one state's bounds also shows in
        // the other.
        this.bounds = state.bounds;
    }

    public RectShapeDrawable(ShapeAppearanceModel shape, RectF bounds)
    {
        super(shape);
        this.bounds = bounds;
    }

    @Override
    public Drawable newDrawable()
    {
        BottomSheetDrawable drawable = new RectDrawable(this);
        drawable.invalidateSelf();
        return drawable;
    }
}
