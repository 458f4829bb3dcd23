package com.brivorio.birthdayreelmaker;

/**
 * Builds a loader from the loaders a registry already knows. Implementers build one kind: a
 * DataLoader (createLoader) or a ModelHandler (createHandler); the other kind is none.
 */
public interface LoaderFactory {
    default DataLoader createLoader(LoaderRegistry registry) {
        return null;
    }

    default ModelHandler createHandler(LoaderRegistry registry) {
        return null;
    }
}
