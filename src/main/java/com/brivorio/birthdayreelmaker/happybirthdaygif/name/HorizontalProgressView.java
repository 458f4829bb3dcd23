/*
 * Gives a determinate horizontal progress bar whose range is fixed at 0 to 100.
 */
package com.brivorio.birthdayreelmaker.happybirthdaygif.name;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The horizontal bar that shows export progress, from 0 to 100.
 */
public class HorizontalProgressView extends ProgressBar {

    public HorizontalProgressView(Context context) {
        this(context, null);
    }

    public HorizontalProgressView(Context context, AttributeSet attrs) {
        // The platform's horizontal style is passed as the default style attribute, so this
        // ProgressBar draws as a bar rather than the default spinner.
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setIndeterminate(false);
        setMax(100);
    }
}
