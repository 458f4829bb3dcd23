/*
 * Declares how to read an image's type and its orientation, each from either an InputStream or a
 * ByteBuffer. Orientation reads also take an ArrayPool, and any read may throw IOException.
 */
package com.brivorio.birthdayreelmaker;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Reads image information from a stream or a buffer.
 */
public interface ImageHeaderReader {
    ImageHeaderParser.ImageType getType(InputStream is) throws IOException;

    ImageHeaderParser.ImageType getType(ByteBuffer byteBuffer) throws IOException;

    int getOrientation(InputStream is, ArrayPool byteArrayPool) throws IOException;

    int getOrientation(ByteBuffer byteBuffer, ArrayPool byteArrayPool) throws IOException;
}
