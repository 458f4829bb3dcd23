/*
 * Records the left and top position of a RecyclerView item view. The one-int constructor presets
 * only left.
 */
package com.brivorio.birthdayreelmaker;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ViewBounds {
    public int left;
    public int top;

    public ViewBounds(int left) {
        this.left = left;
    }

    /**
     * Overwrites both fields from the current layout position of the holder's item view.
     */
    public void captureBounds(RecyclerView.ViewHolder currentHolder) {
        View view = currentHolder.itemView;
        this.left = view.getLeft();
        this.top = view.getTop();
        view.getRight();
        view.getBottom();
    }

    public ViewBounds() {}
}
