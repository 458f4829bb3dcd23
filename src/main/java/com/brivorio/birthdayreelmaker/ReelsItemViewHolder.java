package com.brivorio.birthdayreelmaker;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A reel template row: its thumbnail, the progress shown while its zip downloads, and the lock
 * badge. The adapter that inflates the row assigns the views.
 */
public final class ReelsItemViewHolder extends RecyclerView.ViewHolder {
    public ImageView thumbnail;
    public ProgressBar progressBar;
    public RelativeLayout lockView;

    public ReelsItemViewHolder(View itemView) {
        super(itemView);
    }
}
