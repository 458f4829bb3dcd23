package com.brivorio.birthdayreelmaker;

import java.io.IOException;

/**
 * A failure while decrypting zip data.
 */
public final class ZipCipherException extends IOException {
    public ZipCipherException(String message) {
        super(message);
    }
}
