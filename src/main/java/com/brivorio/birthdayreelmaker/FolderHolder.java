package com.brivorio.birthdayreelmaker;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivorio.birthdayreelmaker.animatedcard.GalleryClass.models.FolderItem;

/**
 * A row of the gallery folder list: the folder it shows, with its cover and name views, which
 * the adapter assigns.
 */
public final class FolderHolder extends RecyclerView.ViewHolder {
    public FolderItem folderItem;
    public ImageView cover;
    public TextView name;

    public FolderHolder(View itemView) {
        super(itemView);
    }
}
