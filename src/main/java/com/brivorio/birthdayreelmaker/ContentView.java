/*
 * Final BaseView subtype that adds no members of its own.
 */
package com.brivorio.birthdayreelmaker;

public final class ContentView extends BaseView {
}
