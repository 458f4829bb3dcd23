package com.brivorio.birthdayreelmaker;

/**
 * Gives the loader registered for a model class and the data class it loads into.
 */
public interface LoaderRegistry {
    DataLoader getLoader(Class modelClass, Class dataClass);
}
