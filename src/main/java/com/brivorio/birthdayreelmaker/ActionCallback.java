package com.brivorio.birthdayreelmaker;

/**
 * This interface declares no methods, so implementing it adds no behaviour.
 */
public interface ActionCallback {
}
