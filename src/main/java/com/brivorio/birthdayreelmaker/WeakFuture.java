package com.brivorio.birthdayreelmaker;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Future that forwards to its delegate. The owner is held weakly, so the future does not keep it
 * alive.
 */
public final class WeakFuture implements ListenableFutureCompat {
    public final AbstractFuture delegate;
    public final WeakReference ownerRef;

    public WeakFuture(CompleterHolder owner) {
        AbstractFuture abstractFuture = new AbstractFuture(this);
        this.delegate = abstractFuture;
        this.ownerRef = new WeakReference(owner);
    }

    public final void addListener(Runnable listener, Executor executor) {
        this.delegate.addListener(listener, executor);
    }

    public final boolean cancel(boolean mayInterruptIfRunning) {
        CompleterHolder owner = (CompleterHolder) this.ownerRef.get();
        boolean cancelled = this.delegate.cancel(mayInterruptIfRunning);
        // Only a successful cancel clears the owner. If the owner was collected, there is nothing
        // to clear.
        if (cancelled && owner != null) {
            owner.completer = null;
            owner.future = null;
            owner.resultHolder.set(null);
        }
        return cancelled;
    }

    public final Object get() throws InterruptedException {
        return this.delegate.get();
    }

    public final boolean isCancelled() {
        // True only when the delegate holds a Cancellation.
        return this.delegate.value instanceof Cancellation;
    }

    public final boolean isDone() {
        return this.delegate.isDone();
    }

    public final String toString() {
        return this.delegate.toString();
    }

    @Override
    public final Object get(long timeout, TimeUnit unit) throws InterruptedException, TimeoutException {
        return this.delegate.get(timeout, unit);
    }
}
