package com.brivorio.birthdayreelmaker;

import java.io.IOException;

/**
 * Reads an image header byte by byte (a copy of Glide's image header reader).
 */
public interface HeaderReader {
    short getUInt8() throws IOException;

    int getUInt16() throws IOException;

    int read(byte[] buffer, int byteCount) throws IOException;

    long skip(long total) throws IOException;
}
