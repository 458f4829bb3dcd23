package com.brivorio.birthdayreelmaker;

/**
 * Creates the state model for a class, with or without creation arguments.
 */
public interface ModelFactory {
    StateModel createFactory(Class cls);

    StateModel createFactoryWithArgs(Class cls, CreationArgs args);
}
