package com.brivorio.birthdayreelmaker;

/**
 * Turns a loaded resource into another one under the given options.
 */
public interface ResourceTransformer {
    ResourceHolder transform(ResourceHolder resource, OptionSet options);
}
