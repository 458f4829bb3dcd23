package com.brivorio.birthdayreelmaker;

import java.io.IOException;

/**
 * Thrown when a ByteReader has no bytes left for the value asked for.
 */
public final class EndOfBufferException extends IOException {
    public EndOfBufferException() {
        super("Unexpectedly reached end of a file");
    }
}
