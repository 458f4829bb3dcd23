package com.brivorio.birthdayreelmaker;

/**
 * Holds the Http2Connection whose frames it reads.
 */
public final class Http2Owner {
    public Object connection;
}
