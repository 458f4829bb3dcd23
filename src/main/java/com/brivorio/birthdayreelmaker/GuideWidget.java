package com.brivorio.birthdayreelmaker;

/**
 * A guideline: a begin or end offset from the parent (-1 when unset) or a percent of the parent.
 */
public final class GuideWidget extends Widget {
    public float relativePercent = -1.0f;
    public int relativeBegin = -1;
    public int relativeEnd = -1;
    public int orientation;
}
