package com.brivorio.birthdayreelmaker;

import java.security.MessageDigest;

/**
 * Adds an option's value to a cache key digest (a copy of Glide's Option.CacheKeyUpdater).
 */
public interface CacheKeyUpdater {
    void updateDigest(byte[] keyBytes, Object value, MessageDigest messageDigest);
}
