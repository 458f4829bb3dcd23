/*
 * Declares an empty marker interface that adds no methods.
 */
package com.brivorio.birthdayreelmaker;

public interface ConfigMarker {
}
