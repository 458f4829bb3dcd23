package com.brivorio.birthdayreelmaker;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One saved creation in a grid, shown by its thumbnail.
 */
public class CreationViewHolder extends RecyclerView.ViewHolder {
    public ImageView creationImage;

    public CreationViewHolder(View itemView) {
        super(itemView);
    }
}
