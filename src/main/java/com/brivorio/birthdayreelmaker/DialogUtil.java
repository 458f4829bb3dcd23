/*
 * Builds toasts without showing them, so callers must call show on the result. createErrorToast is
 * createCustomToast with no icon, a red background and white text. createCustomToast builds a
 * horizontal LinearLayout by hand and sets it as the view of a bare Toast.
 */
package com.brivorio.birthdayreelmaker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Short messages shown as toasts: a plain one, an error one and one with an icon and colours.
 */
public final class DialogUtil {
    /**
     * One condensed sans-serif face shared by every custom toast's text. It is a public static
     * field, so reassigning it changes toasts built afterwards.
     */
    public static Typeface typeface = Typeface.create("sans-serif-condensed", Typeface.NORMAL);

    public static Toast create(Context context, String message) {
        return Toast.makeText(context, message, Toast.LENGTH_SHORT);
    }

    public static Toast createErrorToast(Context context, String message) {
        return createCustomToast(context, message, null, Color.parseColor("#D50000"), Color.WHITE);
    }

    /**
     * A toast of the message in textColor on a rounded tintColor background, after the icon when
     * one is given.
     */
    public static Toast createCustomToast(Context context, String message, Drawable icon, int tintColor, int textColor) {
        Toast toast = new Toast(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        // Gives 12dp in pixels, truncated. At a density of 2.75 it is 33px, and the corner radius
        // below is twice that, 66px.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(tintColor);
        background.setCornerRadius(padding * 2);
        layout.setBackground(background);
        if (icon != null) {
            ImageView iconView = new ImageView(context);
            iconView.setImageDrawable(icon);
            // Only the right side is padded, so the icon keeps one padding gap from the text that
            // follows.
            iconView.setPadding(0, 0, padding, 0);
            layout.addView(iconView);
        }
        TextView textView = new TextView(context);
        textView.setText(message);
        textView.setTextColor(textColor);
        textView.setTypeface(typeface);
        layout.addView(textView);
        toast.setView(layout);
        toast.setDuration(Toast.LENGTH_SHORT);
        return toast;
    }
}
