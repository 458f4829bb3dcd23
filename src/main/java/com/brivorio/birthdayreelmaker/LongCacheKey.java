/*
 * Feeds a Long option value into a Glide cache-key digest as eight big-endian bytes after the
 * option's key bytes, and reads shorts from a wrapped byte array.
 */
package com.brivorio.birthdayreelmaker;

import com.bumptech.glide.load.Option;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.MessageDigest;

public final class LongCacheKey
        implements Option.CacheKeyUpdater<Object>
{
    public final ByteBuffer buffer;

    public LongCacheKey()
    {
        // Eight bytes holds exactly one long, and a newly allocated buffer is big-endian by
        // default.
        this.buffer = ByteBuffer.allocate(8);
    }

    public LongCacheKey(byte[] bytes, int length)
    {
        this.buffer = (ByteBuffer) ByteBuffer.wrap(bytes).order(ByteOrder.BIG_ENDIAN).limit(length);
    }

    @Override
    public void update(byte[] bytes, Object value, MessageDigest digest)
    {
        Long cacheKey = (Long) value;
        digest.update(bytes);
        // The buffer is shared across calls, so the lock stops concurrent updates from mixing
        // bytes; resetting the position makes putLong always fill bytes 0 to 7.
        synchronized (this.buffer)
        {
            this.buffer.position(0);
            byte[] array = this.buffer.putLong(cacheKey).array();
            digest.update(array);
        }
    }

    public short readShortAt(int offset)
    {
        // Returns -1 when fewer than two bytes remain past offset; with limit 5 and offset 4 only
        // one byte remains, so the result is -1.
        return this.buffer.remaining() - offset >= 2 ? this.buffer.getShort(offset) : (short) -1;
    }
}
