package com.brivorio.birthdayreelmaker;

import android.os.Handler;

import java.util.TimerTask;

/**
 * Timer tick that hands the runnable to the handler's thread.
 */
public final class SliderTimerTask extends TimerTask {
    public final Handler handler;
    public final Runnable runnable;

    public SliderTimerTask(Handler handler, Runnable runnable) {
        this.handler = handler;
        this.runnable = runnable;
    }

    @Override
    public final void run() {
        handler.post(runnable);
    }
}
