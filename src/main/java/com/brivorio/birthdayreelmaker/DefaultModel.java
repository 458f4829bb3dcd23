package com.brivorio.birthdayreelmaker;

/**
 * The state model created when no other kind applies.
 */
public class DefaultModel extends StateModel {
}
