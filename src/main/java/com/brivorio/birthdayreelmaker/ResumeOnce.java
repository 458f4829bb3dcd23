/*
 * Forwards a completion cause to a CancellationHandler at most once across threads. The first
 * caller to flip _invoked from 0 to 1 with compare-and-set calls the handler, and later calls do
 * nothing. invoke casts its argument to Throwable and returns UnitResult.INSTANCE.
 */
package com.brivorio.birthdayreelmaker;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

/**
 * Passes the cause on to the handler at most once.
 */
public final class ResumeOnce extends CompletionHandler {
    public static final AtomicIntegerFieldUpdater invokedUpdater = AtomicIntegerFieldUpdater.newUpdater(ResumeOnce.class, "_invoked");

    public final CancellationHandler handler;
    private volatile int _invoked;

    public ResumeOnce(CancellationHandler handler) {
        super();
        this.handler = handler;
    }

    @Override
    public final void invokeOnce(Throwable cause) {
        if (invokedUpdater.compareAndSet(this, 0, 1)) {
            handler.handle(cause);
        }
    }

    @Override
    public final Object invoke(Object throwable) {
        invokeOnce((Throwable) throwable);
        return UnitResult.INSTANCE;
    }
}
