package com.brivorio.birthdayreelmaker;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Image cell with a tick and a dimming overlay, both shown only for a clicked image.
 */
public final class ImageCardViewHolder extends RecyclerView.ViewHolder {
    public ImageView thumbnail;
    public ImageView checkedIcon;
    public ImageView overlay;

    public ImageCardViewHolder(View itemView) {
        super(itemView);
    }
}
