package com.brivorio.birthdayreelmaker;

import android.view.View;

/**
 * Posted after a measure pass that changed the view's aspect; clears posted so the next change can
 * post it again.
 */
public final class RelayoutTask implements Runnable {
    public final View view;
    public boolean posted;

    public RelayoutTask(View view) {
        this.view = view;
    }

    @Override
    public final void run() {
        this.posted = false;
    }
}
