/*
 * Cancels all registered Cancellable listeners at once, holding a private lock so the flag and the
 * list change together.
 */
package com.brivorio.birthdayreelmaker;

import java.util.ArrayList;
import java.util.Iterator;

public final class TaskCanceller {
    public final ArrayList listeners;
    public boolean cancelled;
    public final Object lock;

    public TaskCanceller(TaskQueue queue, TaskOptions options) {
        this.lock = new Object();
        this.listeners = new ArrayList();
    }

    /**
     * Sets cancelled, cancels each listener in list order, then empties the list, so a second call
     * cancels nothing.
     */
    public final void cancelAll() {
        synchronized (this.lock) {
            this.cancelled = true;
            Iterator it = this.listeners.iterator();
            while (it.hasNext()) {
                ((Cancellable) it.next()).cancel();
            }
            this.listeners.clear();
        }
    }
}
