package com.brivorio.birthdayreelmaker;

/**
 * The native loader and the logger a LoadRequest is built from.
 */
public final class LoaderConfig {
    public Object loader;
    public Object logger;
}
