package com.brivorio.birthdayreelmaker;

import android.view.View;

/**
 * An animated progress value and the view that draws it.
 */
public class ProgressAnimationHolder {
    public float progress;
    public View view;
}
