package com.brivorio.birthdayreelmaker;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Reel category cell: its name, its category text and its icon.
 */
public final class CategoryViewHolder extends RecyclerView.ViewHolder {
    public TextView tabName;
    public TextView categoryName;
    public ImageView tabImage;

    public CategoryViewHolder(View itemView) {
        super(itemView);
    }
}
