package com.brivorio.birthdayreelmaker;

import android.view.View;

/**
 * The same slot row as LocalImageViewHolder, under the name the animated card list uses.
 */
public final class ImageItemViewHolder extends LocalImageViewHolder {

    public ImageItemViewHolder(View itemView) {
        super(itemView);
    }
}
