/*
 * Holds one RecyclerView item view with slots for a title, a subtitle and an image; the
 * constructor leaves all three unset, so the caller assigns them.
 */
package com.brivorio.birthdayreelmaker;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class CardViewHolder extends RecyclerView.ViewHolder {
    public TextView titleView;
    public TextView subtitleView;
    public ImageView imageView;

    public CardViewHolder(View itemView) {
        super(itemView);
    }
}
