package com.brivorio.birthdayreelmaker;

import android.view.View;

import pl.droidsonroids.gif.GifImageView;

/**
 * One GIF of the search grid.
 */
public final class GifViewHolder extends BaseViewHolder {
    public GifImageView imageView;

    public GifViewHolder(View itemView) {
        super(itemView);
    }
}
