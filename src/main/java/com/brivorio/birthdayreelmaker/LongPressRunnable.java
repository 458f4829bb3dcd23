/*
 * Runs one of two touch actions on a TouchForwarder's source view, chosen by kind. Kind 0 only
 * asks the parent to stop intercepting touches. Any other kind cancels pending work, then takes
 * over the gesture if the view is enabled, is not long-clickable and forwarding starts.
 */
package com.brivorio.birthdayreelmaker;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

public final class LongPressRunnable implements Runnable {
    public final int kind;
    public final TouchForwarder owner;

    public LongPressRunnable(TouchForwarder forwarder, int kind) {
        this.kind = kind;
        this.owner = forwarder;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                ViewParent parent = this.owner.sourceView.getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                    return;
                }
                return;
            }
            default: {
                TouchForwarder forwarder = this.owner;
                forwarder.cancelPending();
                View view = forwarder.sourceView;
                // If any condition fails nothing else happens. Otherwise the view gets a cancel,
                // its parent stops intercepting and forwarding is set.
                if (view.isEnabled() && !view.isLongClickable() && forwarder.startForwarding()) {
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                    long uptimeMillis = SystemClock.uptimeMillis();
                    // Send a cancel event so the source view drops its own touch handling
                    MotionEvent obtain = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0);
                    view.onTouchEvent(obtain);
                    obtain.recycle();
                    forwarder.forwarding = true;
                    return;
                }
                return;
            }
        }
    }
}
