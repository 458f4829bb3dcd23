package com.brivorio.birthdayreelmaker;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Reel category cell: its name, its category text and its icon.
 */
public final class CategoryViewHolder extends BaseViewHolder {
    public TextView tabName;
    public TextView categoryName;
    public ImageView tabImage;

    public CategoryViewHolder(View itemView) {
        super(itemView);
    }
}
