package com.brivorio.birthdayreelmaker;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Song category tab: its name, the indicator under the selected tab, and its icon.
 */
public final class SongCategoryViewHolder extends RecyclerView.ViewHolder {
    public TextView tabName;
    public View tabIndicator;
    public ImageView mainImage;

    public SongCategoryViewHolder(View itemView) {
        super(itemView);
    }
}
