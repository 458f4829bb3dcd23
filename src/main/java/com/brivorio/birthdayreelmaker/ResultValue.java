package com.brivorio.birthdayreelmaker;

/**
 * A result value passed through a ValueMapper.
 */
public class ResultValue {
}
