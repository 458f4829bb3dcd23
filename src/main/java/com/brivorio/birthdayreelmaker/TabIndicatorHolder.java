package com.brivorio.birthdayreelmaker;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * The two icons of an indicator that fade together, and the view that draws them.
 */
public class TabIndicatorHolder {
    public Drawable leftIcon;
    public Drawable rightIcon;
    public View view;
}
