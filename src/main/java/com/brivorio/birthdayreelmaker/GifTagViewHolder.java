package com.brivorio.birthdayreelmaker;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Search tag chip: the tag text and its icon.
 */
public final class GifTagViewHolder extends RecyclerView.ViewHolder {
    public AppCompatTextView tagName;
    public ImageView tabImage;

    public GifTagViewHolder(View itemView) {
        super(itemView);
    }
}
