/*
 * Routes touches by mode. In mode 0 the target is a DropdownHost: a press inside its showing popup
 * posts popupRunnable after 250 ms, and a release removes it, so releasing before 250 ms keeps it
 * from running. Any other mode treats the target as a GestureDetector, which sees events only
 * while the touched view is checked.
 */
package com.brivorio.birthdayreelmaker;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Checkable;
import android.widget.PopupWindow;

/**
 * A touch handler for popupwindows (mode 0) or for checkable views passing touches to a gesture detector.
 */
public final class TouchHandler implements View.OnTouchListener {
    public final int mode;
    public final Object target;

    public TouchHandler(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        if (this.mode != 0) {
            return ((Checkable) view).isChecked() ? ((GestureDetector) this.target).onTouchEvent(event) : false;
        }
        int action = event.getAction();
        int x = (int) event.getX();
        int y = (int) event.getY();
        DropdownHost host = (DropdownHost) this.target;
        // Action 0 is ACTION_DOWN and 1 below is ACTION_UP. Mode 0 always returns false, so the
        // event still reaches the view.
        if (action == 0) {
            PopupWindow popup = host.popup;
            // A press inside the showing popup schedules the host's runnable.
            if (popup != null && popup.isShowing() && x >= 0 && x < host.popup.getWidth() && y >= 0
                    && y < host.popup.getHeight()) {
                host.handler.postDelayed(host.popupRunnable, 250L);
                return false;
            }
        }
        if (action == 1) {
            host.handler.removeCallbacks(host.popupRunnable);
        }
        return false;
    }
}
