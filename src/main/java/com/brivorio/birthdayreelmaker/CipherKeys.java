package com.brivorio.birthdayreelmaker;

import net.lingala.zip4j.crypto.engine.ZipCryptoEngine;

/**
 * The ZipCrypto key state that decryptData steps byte by byte.
 */
public final class CipherKeys extends ZipCryptoEngine {
}
