package com.brivorio.birthdayreelmaker;

/**
 * One native library load, made with the given loader and logger.
 */
public final class LoadRequest {
    public final NativeLoader loader;
    public final LibraryLogger logger;

    public LoadRequest(NativeLoader loader, LibraryLogger logger) {
        this.loader = loader;
        this.logger = logger;
    }
}
