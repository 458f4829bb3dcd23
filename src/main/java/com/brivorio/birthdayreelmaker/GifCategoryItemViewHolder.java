package com.brivorio.birthdayreelmaker;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brivorio.birthdayreelmaker.autofittextview.AutofitTextView;

import pl.droidsonroids.gif.GifImageView;

/**
 * GIF frame cell of a category: its name and its animated thumbnail.
 */
public final class GifCategoryItemViewHolder extends RecyclerView.ViewHolder {
    public AutofitTextView tabName;
    public GifImageView tabImage;

    public GifCategoryItemViewHolder(View itemView) {
        super(itemView);
    }
}
