package com.brivorio.birthdayreelmaker;

import android.view.View;
import android.widget.ImageView;

/**
 * One saved creation in a grid, shown by its thumbnail.
 */
public class CreationViewHolder extends BaseViewHolder {
    public ImageView creationImage;

    public CreationViewHolder(View itemView) {
        super(itemView);
    }
}
