package com.brivorio.birthdayreelmaker;

/**
 * State kept for a screen; created by a ModelFactory.
 */
public class StateModel {
}
