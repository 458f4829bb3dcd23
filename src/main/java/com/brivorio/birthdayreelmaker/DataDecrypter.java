package com.brivorio.birthdayreelmaker;

/**
 * Decrypts a range of a buffer in place and returns the number of bytes decrypted (a copy of
 * zip4j's Decrypter).
 */
public interface DataDecrypter {
    int decryptData(int start, byte[] buffer, int length) throws ZipCipherException;
}
