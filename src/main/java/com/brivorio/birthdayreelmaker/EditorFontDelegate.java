package com.brivorio.birthdayreelmaker;

import android.graphics.Typeface;

import com.airbnb.lottie.FontAssetDelegate;
import com.brivorio.birthdayreelmaker.activity.ReelEditorActivity;

import java.io.File;

/**
 * Fonts of the template texts: res/fonts/&lt;family&gt;.ttf (or .otf) of the template folder, else
 * the system font of that family name.
 */
public final class EditorFontDelegate extends FontAssetDelegate {
    public final int code;
    public final ReelEditorActivity activity;

    public EditorFontDelegate(ReelEditorActivity activity, int code) {
        this.code = code;
        this.activity = activity;
    }

    @Override
    public Typeface fetchFont(String fontFamily) {
        for (String extension : new String[]{".ttf", ".otf"}) {
            File file = new File(this.activity.templateDir + "/res/fonts/" + fontFamily + extension);
            if (file.exists()) {
                return Typeface.createFromFile(file);
            }
        }
        return Typeface.create(fontFamily, Typeface.NORMAL);
    }
}
