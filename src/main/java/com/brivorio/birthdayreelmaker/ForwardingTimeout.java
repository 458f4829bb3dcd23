package com.brivorio.birthdayreelmaker;

/**
 * A Timeout that stands for another one; delegate can be swapped.
 */
public final class ForwardingTimeout extends Timeout {
    public Timeout delegate;

    public ForwardingTimeout(Timeout delegate) {
        this.delegate = delegate;
    }
}
