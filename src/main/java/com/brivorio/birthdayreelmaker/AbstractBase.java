/*
 * Declares an empty abstract class with no fields or methods.
 */
package com.brivorio.birthdayreelmaker;

public abstract class AbstractBase {
}
