/*
 * Paints a filled rectangle over the drawable's bounds, leaving a hole where the shared state's
 * rectangle lies, with one anti-aliased Paint whose alpha and color filter callers can change.
 */
package com.brivorio.birthdayreelmaker;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;

/**
 * Fills its bounds except the cut-out rectangle of its RectShapeDrawable state.
 */
public final class RectDrawable extends BottomSheetDrawable {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RectDrawable(RectShapeDrawable state) {
        super(state);
    }

    @Override
    public void draw(Canvas canvas) {
        // Saving and restoring limits the clip to this draw, so the cut-out does not stay on the
        // canvas for later drawing.
        canvas.save();
        canvas.clipOutRect(((RectShapeDrawable) this.state).bounds);
        canvas.drawRect(getBounds(), this.paint);
        canvas.restore();
    }

    @Override
    public void setAlpha(int alpha) {
        this.paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
