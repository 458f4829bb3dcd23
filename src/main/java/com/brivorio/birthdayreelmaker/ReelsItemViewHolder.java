package com.brivorio.birthdayreelmaker;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

/**
 * A reel template row: its thumbnail, the progress shown while its zip downloads, and the lock
 * badge. The adapter that inflates the row assigns the views.
 */
public final class ReelsItemViewHolder extends BaseViewHolder {
    public ImageView thumbnail;
    public ProgressBar progressBar;
    public RelativeLayout lockView;

    public ReelsItemViewHolder(View itemView) {
        super(itemView);
    }
}
