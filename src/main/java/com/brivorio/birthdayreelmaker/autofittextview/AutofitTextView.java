/*
 * Both constructors end in the two-argument one, which sets a one-line limit and turns on uniform
 * auto-sizing with default bounds.
 */
package com.brivorio.birthdayreelmaker.autofittextview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.TextViewCompat;

/**
 * Text view whose text shrinks to fit its width (uniform auto-size).
 */
public class AutofitTextView extends AppCompatTextView {

    public AutofitTextView(Context context) {
        this(context, null);
    }

    public AutofitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With a single line, long text shrinks to fit the width instead of wrapping.
        setMaxLines(1);
        setAutoSizeTextTypeWithDefaults(TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
    }
}
