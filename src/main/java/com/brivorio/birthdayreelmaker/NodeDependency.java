package com.brivorio.birthdayreelmaker;

/**
 * Something that depends on a DependencyPoint and is updated when the point resolves.
 */
public interface NodeDependency {
}
