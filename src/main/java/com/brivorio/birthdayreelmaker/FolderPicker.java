/*
 * One adapter serves two lists; the mode is fixed by whether folderContent is null, not by view
 * type, and images holds FolderItem objects in folder mode and ImageItem objects otherwise. The
 * creating code sets the public fields directly, and folderContent must be settled before the
 * first holders are made, because binding casts holders to the class the create step chose.
 */
package com.brivorio.birthdayreelmaker;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.brivorio.birthdayreelmaker.animatedcard.GalleryClass.models.FolderItem;
import com.brivorio.birthdayreelmaker.animatedcard.GalleryClass.models.FolderListContent;
import com.brivorio.birthdayreelmaker.animatedcard.GalleryClass.models.ImageItem;

import java.io.File;
import java.util.ArrayList;

/**
 * Two lists of the gallery picker. With folderContent set it lists the gallery folders (a tap
 * selects one, through ListItemClickListener kind 2); otherwise it is the strip of picked images
 * (a tap hands the position to callback, through DispatchingClickListener kind 17).
 */
public final class FolderPicker extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ArrayList images;
    public Activity activity;
    public Object callback;
    public Object folderContent;
    public Object folderSelectListener;

    @Override
    public final int getItemCount() {
        // A list not yet assigned counts as empty instead of throwing.
        return images == null ? 0 : images.size();
    }

    @Override
    public final long getItemId(int position) {
        // The id comes from the item object's identity, not its contents, so two equal items still
        // get different ids unless their identity hashes collide.
        return System.identityHashCode(images.get(position));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (folderContent != null) {
            View view = inflater.inflate(R.layout.item_folder, parent, false);
            FolderHolder holder = new FolderHolder(view);
            holder.cover = view.findViewById(R.id.folder_cover);
            holder.name = view.findViewById(R.id.folder_name);
            return holder;
        }
        View view = inflater.inflate(R.layout.popup_image_item, parent, false);
        // In the horizontal strip each picked image is a square as wide as the row is high.
        view.getLayoutParams().width = view.getLayoutParams().height;
        return new PopupImageViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (folderContent != null) {
            FolderHolder folderHolder = (FolderHolder) holder;
            FolderItem folder = (FolderItem) images.get(position);
            folderHolder.folderItem = folder;
            // A folder named Camera holding 12 images reads "Camera (12)".
            folderHolder.name.setText(folder.name + " (" + folder.mImages.size() + ")");
            // No cover is loaded for an empty folder, so a recycled row may still show the last
            // folder's cover.
            if (!folder.mImages.isEmpty()) {
                Glide.with(activity).load(new File(folder.mImages.get(0).path)).centerCrop().into(folderHolder.cover);
            }
            // Highlighting follows selectedFolderIndex, so rows must be rebound after it changes
            // for the accent to move.
            boolean selected = ((FolderListContent) folderContent).selectedFolderIndex == position;
            folderHolder.itemView.setBackgroundColor(selected ? ContextCompat.getColor(activity, R.color.colorAccent) : ContextCompat.getColor(activity, R.color.white));
            folderHolder.itemView.setOnClickListener(new ListItemClickListener(this, folderHolder, position));
            return;
        }
        PopupImageViewHolder imageHolder = (PopupImageViewHolder) holder;
        ImageItem image = (ImageItem) images.get(position);
        Glide.with(activity).load(new File(image.path)).centerCrop().into(imageHolder.image);
        imageHolder.itemView.setOnClickListener(new DispatchingClickListener(this, position, 17));
    }
}
