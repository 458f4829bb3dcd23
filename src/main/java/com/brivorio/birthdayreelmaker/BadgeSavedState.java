/*
 * Holds a badge's saved settings as plain public fields that callers fill in after construction.
 */
package com.brivorio.birthdayreelmaker;

import java.util.Locale;

/**
 * Saved state of a badge (a copy of Material's BadgeState.State).
 */
public class BadgeSavedState {
    /**
     * Only the badge resource id is fixed at construction. Until assigned, the boxed Integer,
     * Boolean, String and Locale fields are null and the int fields are zero.
     */
    public final int badgeResId;
    public int alpha, maxCharacters, number, numberWidth, numberHeight, contentDescriptionRes;
    public Integer backgroundColor, badgeTextColor, borderColor, foregroundColor, shadowColor;
    public Integer horizontalOffset, verticalOffset, paddingStart, paddingEnd, paddingTop, paddingBottom;
    public Integer horizontalInset, verticalInset, badgeWidth, badgeHeight, badgeRadius, badgeCornerRadius;
    public String text, contentDescriptionText, contentDescriptionQuantity;
    public Boolean visible, autoVisible;
    public Locale locale;

    public BadgeSavedState(int badgeResId) {
        this.badgeResId = badgeResId;
    }
}
