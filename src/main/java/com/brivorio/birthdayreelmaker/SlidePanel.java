package com.brivorio.birthdayreelmaker;

import android.view.View;

/**
 * A panel whose view slides in or out; applySlide sets the offset and shown state of an item.
 */
public abstract class SlidePanel {
    public View slideView;

    public abstract void applySlide(float offset, boolean show, int index);
}
