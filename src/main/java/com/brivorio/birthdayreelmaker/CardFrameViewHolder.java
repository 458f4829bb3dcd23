/*
 * Holds the views of one card frame item in a RecyclerView list.
 */
package com.brivorio.birthdayreelmaker;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class CardFrameViewHolder extends RecyclerView.ViewHolder {

    public ProgressBar progressBar;
    public ImageView thumbnail;
    public RelativeLayout container;

    /**
     * Only passes itemView up; the three public fields stay null until a caller assigns them.
     */
    public CardFrameViewHolder(View itemView) {
        super(itemView);
    }
}
