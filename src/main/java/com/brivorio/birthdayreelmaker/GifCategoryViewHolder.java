package com.brivorio.birthdayreelmaker;

import android.view.View;

/**
 * The category cell of CardViewHolder, under the name the GIF language grid uses.
 */
public final class GifCategoryViewHolder extends CardViewHolder {

    public GifCategoryViewHolder(View itemView) {
        super(itemView);
    }
}
