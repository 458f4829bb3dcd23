package com.brivorio.birthdayreelmaker;

/**
 * An action run after the interstitial step (HomeNavigator opens the chosen Home section).
 */
public interface ActionCallback {
    void navigate();
}
