package com.brivorio.birthdayreelmaker;

import android.view.View;

import com.brivorio.birthdayreelmaker.autofittextview.AutofitTextView;

import pl.droidsonroids.gif.GifImageView;

/**
 * GIF frame cell of a category: its name and its animated thumbnail.
 */
public final class GifCategoryItemViewHolder extends BaseViewHolder {
    public AutofitTextView tabName;
    public GifImageView tabImage;

    public GifCategoryItemViewHolder(View itemView) {
        super(itemView);
    }
}
