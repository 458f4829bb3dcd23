package com.brivorio.birthdayreelmaker;

import android.view.View;
import android.widget.TextView;

/**
 * One ready-made text in a text picker list.
 */
public class TextPickerViewHolder extends BaseViewHolder {
    public TextView text;

    public TextPickerViewHolder(View itemView) {
        super(itemView);
    }
}
