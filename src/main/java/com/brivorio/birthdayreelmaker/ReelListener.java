/*
 * Declares an interface that adds no members to BaseListener.
 */
package com.brivorio.birthdayreelmaker;

public interface ReelListener extends BaseListener {
}
