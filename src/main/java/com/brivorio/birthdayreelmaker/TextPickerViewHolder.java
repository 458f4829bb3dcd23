package com.brivorio.birthdayreelmaker;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One ready-made text in a text picker list.
 */
public class TextPickerViewHolder extends RecyclerView.ViewHolder {
    public TextView text;

    public TextPickerViewHolder(View itemView) {
        super(itemView);
    }
}
