package com.brivorio.birthdayreelmaker;

import android.view.View;

/**
 * The native ad cell of ShimmerViewHolder, under the name the GIF search grid uses.
 */
public final class AdViewHolder extends ShimmerViewHolder {

    public AdViewHolder(View itemView) {
        super(itemView);
    }
}
