package com.brivorio.birthdayreelmaker;

/**
 * A deadline and a timeout for I/O; NONE has neither.
 */
public class Timeout {
    public static final Timeout NONE = new Timeout();
    public boolean hasDeadline;
    public long timeoutNanos;

    public Timeout clearDeadline() {
        this.hasDeadline = false;
        return this;
    }

    public Timeout clearTimeout() {
        this.timeoutNanos = 0;
        return this;
    }
}
