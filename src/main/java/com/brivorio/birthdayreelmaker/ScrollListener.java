package com.brivorio.birthdayreelmaker;

import androidx.recyclerview.widget.RecyclerView;

import com.brivorio.birthdayreelmaker.happybirthdaygif.activity.GIFLanguageAllActivity;

/**
 * Watches the GIF search results (kind 1): once the user drags the list, the search box gives up
 * its focus so the keyboard closes and the results can be seen.
 */
public final class ScrollListener extends RecyclerView.OnScrollListener {
    public final Object activity;
    public final int kind;

    public ScrollListener(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            ((GIFLanguageAllActivity) this.activity).searchView.clearFocus();
        }
    }
}
