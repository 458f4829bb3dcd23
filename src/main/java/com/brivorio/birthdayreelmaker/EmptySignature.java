package com.brivorio.birthdayreelmaker;

import java.security.MessageDigest;

public final class EmptySignature implements CacheKey
{
    /**
     * One shared instance. This class keeps no state.
     */
    public static final EmptySignature EMPTY = new EmptySignature();

    /**
     * Adds nothing, so the digest is unchanged by this signature.
     */
    @Override
    public void update(MessageDigest messageDigest)
    {
    }

    @Override
    public String toString()
    {
        return "EmptySignature";
    }
}
