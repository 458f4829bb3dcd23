package com.brivorio.birthdayreelmaker;

import android.graphics.Typeface;

import com.airbnb.lottie.FontAssetDelegate;

import java.io.File;

/**
 * Finds the fonts of a theme animation in the theme folder: fonts/<family>.ttf or .otf, as Lottie
 * names them. A family the theme does not ship falls back to the default typeface.
 */
public final class ThemeFontAssetDelegate extends FontAssetDelegate {
    public final String themePath;
    public final int kind;

    public ThemeFontAssetDelegate(String themePath, int kind) {
        this.themePath = themePath;
        this.kind = kind;
    }

    @Override
    public final Typeface fetchFont(String fontFamily) {
        for (String extension : new String[]{".ttf", ".otf", ".TTF", ".OTF"}) {
            File font = new File(this.themePath, "fonts/" + fontFamily + extension);
            if (font.exists()) {
                try {
                    return Typeface.createFromFile(font);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        }
        return Typeface.DEFAULT;
    }
}
