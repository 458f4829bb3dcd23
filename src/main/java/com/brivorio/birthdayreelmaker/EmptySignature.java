/*
 * Provides one shared Glide cache key that adds nothing to the disk cache digest.
 */
package com.brivorio.birthdayreelmaker;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

public final class EmptySignature implements Key
{
    public static final EmptySignature EMPTY = new EmptySignature();

    /**
     * Writes no bytes, so the digest is left as it was before the call.
     */
    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest)
    {
    }

    @Override
    public String toString()
    {
        return "EmptySignature";
    }
}
