package com.brivorio.birthdayreelmaker;

/**
 * Told which image of the shown album was tapped.
 */
public interface ImageSelectionListener {
    void returnImage(int position);
}
