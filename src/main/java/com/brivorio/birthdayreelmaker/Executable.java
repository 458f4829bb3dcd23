package com.brivorio.birthdayreelmaker;

/**
 * An action run once an ad has closed (or at once when no ad is shown).
 */
public interface Executable {
    void execute();
}
