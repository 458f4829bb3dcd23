/*
 * Bridges a ResumeHandler callback to a Continuation: invoke treats its argument as the failure
 * cause, fails the continuation with it, and returns UnitResult.INSTANCE.
 */
package com.brivorio.birthdayreelmaker;

public final class ContinuationResumer extends ResumeHandler {
    public final Continuation continuation;

    public ContinuationResumer(Continuation continuation) {
        this.continuation = continuation;
    }

    @Override
    public final Object invoke(Object obj) {
        // An argument that is not a Throwable makes this cast throw ClassCastException.
        resumeWithException((Throwable) obj);
        return UnitResult.INSTANCE;
    }

    @Override
    public final void resumeWithException(Throwable th) {
        continuation.fail(th);
    }
}
