package com.brivorio.birthdayreelmaker;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Image slot row of a theme: the slot's current image and its crop icon.
 */
public class LocalImageViewHolder extends RecyclerView.ViewHolder {
    public ImageView gallery;
    public View cropIcon;

    public LocalImageViewHolder(View itemView) {
        super(itemView);
    }
}
