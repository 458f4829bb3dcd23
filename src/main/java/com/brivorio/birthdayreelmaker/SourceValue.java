package com.brivorio.birthdayreelmaker;

/**
 * A raw response value handed to an OptionalMapper.
 */
public final class SourceValue {
}
