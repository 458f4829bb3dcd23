/*
 * Static wrappers for three ImageDecoder settings: hardware or software allocation, and the
 * low-RAM memory policy, which lets the decoder trade quality for less memory.
 */
package com.brivorio.birthdayreelmaker;

import android.graphics.ImageDecoder;

/**
 * Sets the memory an ImageDecoder decodes into.
 */
public final class ImageDecoderCompat {

    public static void setHardwareAllocator(ImageDecoder decoder) {
        decoder.setAllocator(ImageDecoder.ALLOCATOR_HARDWARE);
    }

    public static void setSoftwareAllocator(ImageDecoder decoder) {
        decoder.setAllocator(ImageDecoder.ALLOCATOR_SOFTWARE);
    }

    public static void setLowRamPolicy(ImageDecoder decoder) {
        decoder.setMemorySizePolicy(ImageDecoder.MEMORY_POLICY_LOW_RAM);
    }
}
