package com.brivorio.birthdayreelmaker;

/**
 * Marks a screen whose list clicks open the next screen after an interstitial ad.
 */
public interface AdHost {
}
