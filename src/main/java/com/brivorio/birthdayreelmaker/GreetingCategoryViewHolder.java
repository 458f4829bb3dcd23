package com.brivorio.birthdayreelmaker;

import android.view.View;

/**
 * The category cell of CardViewHolder, under the name the animated card grid uses.
 */
public final class GreetingCategoryViewHolder extends CardViewHolder {

    public GreetingCategoryViewHolder(View itemView) {
        super(itemView);
    }
}
