package com.brivorio.birthdayreelmaker;

/**
 * Extra arguments for creating a state model.
 */
public class CreationArgs {
}
