package com.brivorio.birthdayreelmaker;

/**
 * Loads uris with the fetchers its factory builds.
 */
public final class UriModelLoader implements DataLoader {
    public final UriFetcherFactory factory;

    public UriModelLoader(UriFetcherFactory factory) {
        this.factory = factory;
    }
}
