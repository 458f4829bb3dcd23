package com.brivorio.birthdayreelmaker;

import java.io.IOException;

/**
 * Thrown when a header reader reaches the end of its stream.
 */
public final class EndOfFileException extends IOException {
    public EndOfFileException() {
        super("Unexpectedly reached end of a file");
    }
}
