package com.brivorio.birthdayreelmaker;

import android.view.View;
import android.widget.TextView;

/**
 * Song row of the device music list. The adapter assigns songName after inflating.
 */
public final class SongViewHolder extends BaseViewHolder {
    public TextView songName;

    public SongViewHolder(View itemView) {
        super(itemView);
    }
}
