package com.brivorio.birthdayreelmaker;

import android.view.View;

/**
 * Gives the bounds a layout's children are checked against: the parent's range and each child's
 * edges including decorations and margins.
 */
public interface BoundsCallback {
    int computeRange();

    int getLeftInset(View view);

    View getChildAt(int index);

    int getChildCount();

    int getRightInset(View view);
}
