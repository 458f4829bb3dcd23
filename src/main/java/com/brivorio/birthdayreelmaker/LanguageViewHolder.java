package com.brivorio.birthdayreelmaker;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Language row: its title and the layout whose background marks the selected row.
 */
public class LanguageViewHolder extends RecyclerView.ViewHolder {
    public TextView titleView;
    public RelativeLayout languageLayout;

    public LanguageViewHolder(View itemView) {
        super(itemView);
    }
}
