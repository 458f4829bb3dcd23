/*
 * Holds the one animated image view of a search result cell; the adapter assigns it after
 * inflating.
 */
package com.brivorio.birthdayreelmaker;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import pl.droidsonroids.gif.GifImageView;

/**
 * One GIF of the search grid.
 */
public final class GifViewHolder extends RecyclerView.ViewHolder {
    public GifImageView imageView;

    public GifViewHolder(View itemView) {
        super(itemView);
    }
}
