package com.brivorio.birthdayreelmaker;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Grid cell holding one image. Unlike the other holders it looks up its own view.
 */
public final class PopupImageViewHolder extends RecyclerView.ViewHolder {
    public ImageView image;

    public PopupImageViewHolder(View itemView) {
        super(itemView);
        this.image = (ImageView) itemView.findViewById(R.id.image);
    }
}
