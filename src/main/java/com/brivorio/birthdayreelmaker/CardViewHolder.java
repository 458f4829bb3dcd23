package com.brivorio.birthdayreelmaker;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class CardViewHolder extends BaseViewHolder {
    public TextView titleView;
    public TextView subtitleView;
    public ImageView imageView;

    /**
     * The constructor leaves all three views null. Assign them before use.
     */
    public CardViewHolder(View itemView) {
        super(itemView);
    }
}
