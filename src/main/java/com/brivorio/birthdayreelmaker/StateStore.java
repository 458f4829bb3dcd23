package com.brivorio.birthdayreelmaker;

/**
 * The store a MultiRoleCallback of a kind other than 1 and 19 wraps; it has no state of its own.
 */
public final class StateStore {
}
