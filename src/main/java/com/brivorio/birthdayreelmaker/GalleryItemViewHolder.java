package com.brivorio.birthdayreelmaker;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Theme frame cell of the GIF-with-name list: the sticker image, the download progress bar and the
 * lock badge. The adapter assigns the views after inflating.
 */
public final class GalleryItemViewHolder extends RecyclerView.ViewHolder {
    public ImageView sticker;
    public ProgressBar progressBar;
    public RelativeLayout lockView;

    public GalleryItemViewHolder(View itemView) {
        super(itemView);
    }
}
