package com.brivorio.birthdayreelmaker;

import android.view.View;

/**
 * The same language row as LanguageViewHolder, under the name the first-run language list uses.
 */
public final class LanguageListViewHolder extends LanguageViewHolder {

    public LanguageListViewHolder(View itemView) {
        super(itemView);
    }
}
