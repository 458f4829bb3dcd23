package com.brivorio.birthdayreelmaker;

/**
 * The loader a LoadRequest loads native libraries with.
 */
public interface NativeLoader {
}
