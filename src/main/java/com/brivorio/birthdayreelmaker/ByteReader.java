package com.brivorio.birthdayreelmaker;

/**
 * Reads unsigned values and byte runs from the start of some data, moving forward as it reads.
 */
public interface ByteReader {
    int getUInt16() throws EndOfBufferException;

    short getUInt8() throws EndOfBufferException;

    int read(byte[] buffer, int byteCount);

    long skip(long count);
}
