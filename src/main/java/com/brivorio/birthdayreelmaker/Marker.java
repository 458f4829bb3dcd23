/*
 * Empty interface; implementing it adds no methods to a type.
 */
package com.brivorio.birthdayreelmaker;

public interface Marker {}
