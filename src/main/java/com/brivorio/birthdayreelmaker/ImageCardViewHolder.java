package com.brivorio.birthdayreelmaker;

import android.view.View;
import android.widget.ImageView;

/**
 * Image cell with a tick and a dimming overlay, both shown only for a clicked image.
 */
public final class ImageCardViewHolder extends BaseViewHolder {
    public ImageView thumbnail;
    public ImageView checkedIcon;
    public ImageView overlay;

    public ImageCardViewHolder(View itemView) {
        super(itemView);
    }
}
