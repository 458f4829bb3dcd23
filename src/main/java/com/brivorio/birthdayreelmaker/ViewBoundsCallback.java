package com.brivorio.birthdayreelmaker;

import android.view.View;

/**
 * Gives the child views and bounds that a visibility check runs over (a copy of RecyclerView's
 * ViewBoundsCheck.Callback).
 */
public interface ViewBoundsCallback {
    View getChildAt(int index);

    int getChildCount();

    int getRemaining();

    int getDecoratedTop(View view);

    int getDecoratedBottom(View view);
}
