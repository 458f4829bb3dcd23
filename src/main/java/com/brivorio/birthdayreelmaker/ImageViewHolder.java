/*
 * RecyclerView holder with public image, card and title view fields; the constructor only passes
 * the item view to the superclass, so callers must assign the fields.
 */
package com.brivorio.birthdayreelmaker;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;

public final class ImageViewHolder extends RecyclerView.ViewHolder {

    public ShapeableImageView imageView;
    public CardView cardView;
    public TextView titleView;

    public ImageViewHolder(View itemView) {
        super(itemView);
    }
}
