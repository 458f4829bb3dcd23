package com.brivorio.birthdayreelmaker;

/**
 * Told when a job completes or is cancelled, with the cause (null on normal completion).
 */
public abstract class CompletionHandler {
    public abstract void invokeOnce(Throwable cause);

    public abstract Object invoke(Object throwable);
}
