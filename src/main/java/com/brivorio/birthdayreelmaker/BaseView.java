package com.brivorio.birthdayreelmaker;

/**
 * Common supertype of ContentView.
 */
public class BaseView {
}
