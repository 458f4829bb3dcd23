package com.brivorio.birthdayreelmaker;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Album row of the picker drawer: folder name, image count and first image.
 */
public final class AlbumItemViewHolder extends RecyclerView.ViewHolder {
    public TextView albumName;
    public TextView albumCount;
    public ImageView albumImage;

    public AlbumItemViewHolder(View itemView) {
        super(itemView);
    }
}
