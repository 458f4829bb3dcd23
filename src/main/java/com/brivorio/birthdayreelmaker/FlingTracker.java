/*
 * Holds touch-tracking state for fling handling: the callback, two pools built with argument 4, a
 * velocity tracker and velocity and slop thresholds.
 */
package com.brivorio.birthdayreelmaker;

import android.content.Context;
import android.view.VelocityTracker;

public final class FlingTracker
{
    public final FlingCallback callback;
    public final DownloadErrorHandler pointerPool;
    public final DownloadErrorHandler eventPool;

    /**
     * The constructor does not create this, so it stays null until it is assigned elsewhere.
     */
    public VelocityTracker velocityTracker;
    public int activePointerId;
    public int flags;
    public final Context context;
    public final int[] velocityRange;
    public float maxFlingVelocity;
    public int touchSlop;

    public FlingTracker(Context context, FlingCallback callback) {
        this.pointerPool = new DownloadErrorHandler(4);
        this.eventPool = new DownloadErrorHandler(4);
        // The pointer id, the flags and the touch slop all start at -1 until real values are set.
        this.activePointerId = -1;
        this.flags = -1;
        this.touchSlop = -1;
        this.velocityRange = new int[]{Integer.MAX_VALUE, 0};
        this.context = context;
        this.callback = callback;
    }
}
