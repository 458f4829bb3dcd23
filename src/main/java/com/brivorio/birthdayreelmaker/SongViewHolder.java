package com.brivorio.birthdayreelmaker;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Song row of the device music list. The adapter assigns songName after inflating.
 */
public final class SongViewHolder extends RecyclerView.ViewHolder {
    public TextView songName;

    public SongViewHolder(View itemView) {
        super(itemView);
    }
}
