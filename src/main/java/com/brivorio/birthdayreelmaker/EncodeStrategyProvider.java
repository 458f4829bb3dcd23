package com.brivorio.birthdayreelmaker;

/**
 * Tells how a resource is encoded under the given options.
 */
public interface EncodeStrategyProvider {
    int getEncodedSize(OptionSet options);
}
