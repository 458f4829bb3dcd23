package com.brivorio.birthdayreelmaker;

import android.view.View;

/**
 * The same creation cell as CreationViewHolder, under the name the GIF creations list uses.
 */
public final class GifCreationViewHolder extends CreationViewHolder {

    public GifCreationViewHolder(View itemView) {
        super(itemView);
    }
}
