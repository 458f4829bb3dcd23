package com.brivorio.birthdayreelmaker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;

/**
 * Layout params that add per-child flags and fields for a parent layout to read and set. The
 * constructors only pass through to LinearLayoutCompat.LayoutParams.
 */
public final class ExtendedLayoutParams extends LinearLayoutCompat.LayoutParams {

    public boolean isDecor;
    public int childIndex;
    public int gravity;
    public boolean laidOut;
    public boolean measured;
    public boolean needsMeasure;

    public ExtendedLayoutParams(int width, int height) {
        super(width, height);
    }

    public ExtendedLayoutParams(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public ExtendedLayoutParams(ViewGroup.LayoutParams layoutParams) {
        super(layoutParams);
    }
}
