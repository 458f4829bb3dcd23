package com.brivorio.birthdayreelmaker;

import com.google.gson.internal.UnsafeAllocator;

/**
 * Holds the shared allocator that creates instances without calling a constructor.
 */
public final class InstanceFactory {
    public static final UnsafeAllocator shared = UnsafeAllocator.INSTANCE;
}
