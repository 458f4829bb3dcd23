/*
 * Row holder that exposes a title, a shaped thumbnail and a card; the constructor only passes the
 * view up, so these fields start null until binding code fills them.
 */
package com.brivorio.birthdayreelmaker;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;

public final class AlbumViewHolder extends RecyclerView.ViewHolder {
    public TextView titleText;
    public ShapeableImageView thumbnail;
    public CardView cardView;

    public AlbumViewHolder(View view) {
        super(view);
    }
}
