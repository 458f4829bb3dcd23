package com.brivorio.birthdayreelmaker;

import android.view.View;

/**
 * The same text row as TextPickerViewHolder, under the name the animated card list uses.
 */
public final class TextPickerDefaultViewHolder extends TextPickerViewHolder {

    public TextPickerDefaultViewHolder(View itemView) {
        super(itemView);
    }
}
