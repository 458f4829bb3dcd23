package com.brivorio.birthdayreelmaker;

/**
 * Common supertype of cache keys.
 */
public class BaseKey {
}
