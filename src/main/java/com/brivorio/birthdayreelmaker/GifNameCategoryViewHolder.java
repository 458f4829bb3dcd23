package com.brivorio.birthdayreelmaker;

import android.view.View;

/**
 * The category cell of CardViewHolder, under the name the GIF-with-name language grid uses.
 */
public final class GifNameCategoryViewHolder extends CardViewHolder {

    public GifNameCategoryViewHolder(View itemView) {
        super(itemView);
    }
}
